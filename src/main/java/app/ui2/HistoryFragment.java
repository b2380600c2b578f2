/*
 * Each list page reads its history type in onCreate, builds its views in onCreateView and wires
 * them in onViewCreated: an adapter over an empty list, a BackgroundTask of kind 1 prepared on the
 * main thread and run through a new cached thread pool, the scroll listener and historyReceiver.
 * historyType is shared by deleteAll, onResume and the clear broadcast, and the receiver
 * registration made in onViewCreated is undone in onDestroyView. Deleting all goes through a
 * confirm dialog before deleteAll runs.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.qrcode.util.QrUtilsKt;
import app.runner.HistoryChangeReceiver;
import app.util.HistoryDatabase;
import prefs.PrefUtils;
import tasks.MainThreadRunnable;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Shows one history list, chosen by the "type" argument, and keeps it in step with the four
 * history broadcasts registered in onViewCreated.
 */
public class HistoryFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public HistoryAndTemplateAdapter adapter;
    public View deleteAllButton;
    public TextView emptyView;
    /**
     * Set once in onCreate; HistoryPagerAdapter passes 1 for created codes and 0 for scanned ones.
     */
    public int historyType;
    /**
     * One receiver per fragment, registered in each onViewCreated and unregistered in
     * onDestroyView, so the two calls must stay paired.
     */
    public final HistoryChangeReceiver historyReceiver = new HistoryChangeReceiver(11, this);
    public boolean loaded;

    /**
     * Static and given the fragment explicitly; it needs adapter, emptyView and deleteAllButton to
     * be set, so it only works after onViewCreated. With 0 items the message shows and the delete
     * button hides, otherwise the reverse.
     */
    public static void updateEmptyState(HistoryFragment fragment) {
        if (fragment.adapter.getItemCount() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.deleteAllButton.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.deleteAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes every history row of this fragment's type, then its image folder (BackgroundTask 0),
     * and tells the open lists with ACTION_CLEAR_HISTORY.
     */
    public final void deleteAll() {
        Context context = requireContext();
        HistoryDatabase.getInstance(context).deleteHistory(historyType);
        // A new cached pool is made on each call, and the task is wrapped in a MainThreadRunnable
        // with a main-looper Handler.
        Executors.newCachedThreadPool().execute(
                new MainThreadRunnable(new Handler(Looper.getMainLooper()), new BackgroundTask(0, this)));
        // This fragment's own historyReceiver also listens for ACTION_CLEAR_HISTORY, so it gets
        // this broadcast too while its view exists; the history_type extra carries which list was
        // cleared.
        Intent intent = new Intent("ACTION_CLEAR_HISTORY");
        intent.putExtra("history_type", historyType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The key is only updated here, never created; while it is absent, HistoryHomeFragment
        // falls back to 1 and opens the created page.
        if (requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE).contains("last_history_type_showed")) {
            PrefUtils.putInt(historyType, requireContext(), "last_history_type_showed");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with an empty list.
        ArrayList list = new ArrayList<>();
        adapter = new HistoryAndTemplateAdapter(this, list);
        recyclerView.setAdapter(adapter);

        final LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);

        Handler handler = new Handler(Looper.getMainLooper());

        Executor executor = Executors.newCachedThreadPool();
        BackgroundTask task = new BackgroundTask(1, this);

        // onPreExecute runs on the main thread before the task is queued; an exception from either
        // step is only printed, and the receiver and scroll listener are still set up below.
        try {
            task.onPreExecute();
            executor.execute(new MainThreadRunnable(handler, task));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ADD_HISTORY");
        intentFilter.addAction("ACTION_DELETE_HISTORY");
        intentFilter.addAction("ACTION_UPDATE_HISTORY");
        intentFilter.addAction("ACTION_CLEAR_HISTORY");
        // Register the history receiver with the local broadcast manager
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(historyReceiver, intentFilter);
        recyclerView.addOnScrollListener(new HistoryScrollListener(this, manager));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the type is 0, the scanned list's type.
        historyType = args != null ? args.getInt("type") : 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = inflated.findViewById(R.id.recHistory);
        emptyView = inflated.findViewById(R.id.tvNoti);
        deleteAllButton = inflated.findViewById(R.id.fabDeleteAll);
        // deleteAll runs only from the confirm dialog's callback, not directly on tap.
        deleteAllButton.setOnClickListener(v -> QrUtilsKt.showConfirmDialog(requireContext(),
                R.string.confirm_delete_all_mess, R.string.delete, (dialog, which) -> deleteAll()));
        return inflated;
    }

    @Override
    public final void onDestroyView() {
        // Unregister the history receiver from the local broadcast manager
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(historyReceiver);
        super.onDestroyView();
    }
}
