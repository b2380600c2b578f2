package app.ui2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.runner.DeleteHistoryClickListener;
import prefs.PrefUtils;
import tasks.MainThreadRunnable;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Shows one history list, chosen by the "type" argument, and keeps it in step with the four
 * history broadcasts registered in H.
 */
public class HistoryFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public HistoryAndTemplateAdapter adapter;
    public View deleteAllButton;
    public TextView emptyView;
    public int historyType;
    public final DeleteHistoryClickListener historyReceiver = new DeleteHistoryClickListener(11, this);
    public boolean loaded;

    /**
     * Needs adapter, emptyView and deleteAllButton already set. An empty list shows the empty view
     * and hides delete-all; any item reverses both.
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

    @Override
    public final void D() {
        b0 = true;
        // The last shown type is only overwritten once the key already exists in "PREF".
        // HistoryHomeFragment reads it back to pick its start page.
        if (M().getSharedPreferences("PREF", Context.MODE_PRIVATE).contains("last_history_type_showed")) {
            PrefUtils.putInt(historyType, M(), "last_history_type_showed");
        }
    }

    @Override
    public final void F() {
        b0 = true;
    }

    @Override
    public final void H(final View view) {
        // The adapter starts with an empty list so the view has an adapter before the background
        // task loads anything.
        ArrayList list = new ArrayList<>();
        adapter = new HistoryAndTemplateAdapter(this, list);
        recyclerView.setAdapter(adapter);

        M();
        final LinearLayoutManager manager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(manager);

        Handler handler = new Handler(Looper.getMainLooper());

        Executor executor = Executors.newCachedThreadPool();
        BackgroundTask task = new BackgroundTask(1, this);

        // onPreExecute runs on this thread before the task is handed to the executor. A failure in
        // either is printed and swallowed, so the receiver below is still registered.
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
        j1.b_2 broadcastManager = j1.b_2.a(M());
        DeleteHistoryClickListener receiver = historyReceiver;
        // Registration and removal in y both lock broadcastManager.b. Map b goes from receiver to
        // its records and map c from action to records. Registering twice adds a second record.
        synchronized (broadcastManager.b) {
            j1.a_2 record = new j1.a_2(receiver, intentFilter);
            ArrayList records = (ArrayList) broadcastManager.b.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            // The same record is added under every action in the filter, so y must remove it from
            // each action list.
            for (int i = 0; i < intentFilter.countActions(); i++) {
                String action = intentFilter.getAction(i);
                ArrayList actionRecords = (ArrayList) broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        recyclerView.j(new HistoryScrollListener(this, manager));
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        Bundle args = E;
        // With no arguments the fragment falls back to type 0.
        historyType = args != null ? args.getInt("type") : 0;
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        View inflated = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = inflated.findViewById(R.id.recHistory);
        emptyView = inflated.findViewById(R.id.tvNoti);
        deleteAllButton = inflated.findViewById(R.id.fabDeleteAll);
        deleteAllButton.setOnClickListener(new com.google.android.material.datepicker.m_2(7, this));
        return inflated;
    }

    @Override
    public final void y() {
        // Unregister the history receiver from the local broadcast manager
        j1.b_2 broadcastManager = j1.b_2.a(M());
        DeleteHistoryClickListener receiver = historyReceiver;
        HashMap receivers = broadcastManager.b;
        // Same lock as registration, so a removal never sees a half-built entry.
        synchronized (receivers) {
            ArrayList records = (ArrayList) broadcastManager.b.remove(receiver);
            if (records != null) {
                // Both loops run backwards, so removing by index does not skip the next element.
                for (int i = records.size() - 1; i >= 0; i--) {
                    j1.a_2 record = (j1.a_2) records.get(i);
                    // Each dropped record is flagged d = true before it leaves the maps.
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList actionRecords = (ArrayList) broadcastManager.c.get(action);
                        if (actionRecords != null) {
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                j1.a_2 other = (j1.a_2) actionRecords.get(k);
                                // Identity match: only records of this exact receiver instance are
                                // removed.
                                if (other.b == receiver) {
                                    other.d = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action left with no records is dropped from c, so no empty lists
                            // remain.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
        b0 = true;
    }
}
