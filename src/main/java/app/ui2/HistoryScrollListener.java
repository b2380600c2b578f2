/*
 * Pages in more history as the list scrolls. When the last item becomes fully visible, it queries
 * the page keyed by the last shown entry's timestamp and appends it with date headers. A leading
 * header that repeats the previous last entry's date is dropped. The shared loaded flag on the
 * fragment stops further queries once a short page or an empty list is seen.
 */
package app.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;

public final class HistoryScrollListener extends RecyclerView.OnScrollListener {

    public final HistoryFragment fragment;
    public final LinearLayoutManager layoutManager;

    public HistoryScrollListener(HistoryFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager;
        HistoryFragment historyFragment = this.fragment;
        // Once loaded is set, later scrolls do no database work. A null layout manager also skips
        // paging.
        if (historyFragment.loaded || (linearLayoutManager = this.layoutManager) == null) {
            return;
        }
        // Load the next page once the last item is fully visible
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == historyFragment.adapter.getItemCount() - 1) {
            History lastHistory = historyFragment.adapter.getLastHistory();
            if (lastHistory != null) {
                // This query runs inside the scroll callback, so every scroll event at the bottom
                // of the list can trigger one query until loaded is set.
                ArrayList page = HistoryDatabase.getInstance(historyFragment.requireContext()).queryPage(historyFragment.historyType, lastHistory.timeStamp);
                HistoryAndTemplateAdapter historyAndTemplateAdapter = historyFragment.adapter;
                if (!page.isEmpty()) {
                    ArrayList items = historyAndTemplateAdapter.buildItemsWithDateHeaders(page);
                    // Read before addAll, so this is the entry that was last before the new page
                    // arrives.
                    History previousLast = historyAndTemplateAdapter.getLastHistory();
                    if (previousLast != null) {
                        ((Calendar) historyAndTemplateAdapter.calendar).setTimeInMillis(previousLast.timeStamp);
                        // The first built item is compared with the date label of the previous
                        // last entry. If both fall on the same day, the header is removed so that
                        // day is not shown twice.
                        if (historyAndTemplateAdapter.formatDateLabel().equals(((History) items.get(0)).shortTitle)) {
                            items.remove(0);
                        }
                    }
                    ((List) historyAndTemplateAdapter.items).addAll(items);
                    historyAndTemplateAdapter.notifyDataSetChanged();
                    HistoryFragment.updateEmptyState((HistoryFragment) historyAndTemplateAdapter.owner);
                }
                // 25 is treated as a full page. A 12-row page sets loaded, while a 25-row page
                // keeps paging, so a history of exactly 25 needs one more empty query to stop.
                if (page.size() < 25) {
                    historyFragment.loaded = true;
                    return;
                }
                return;
            }
            // With no history entry in the adapter, there is nothing to page from, so paging
            // stops.
            historyFragment.loaded = true;
        }
    }
}
