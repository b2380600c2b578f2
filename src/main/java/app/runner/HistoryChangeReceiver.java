/*
 * Filters history broadcasts by type. For a match, it resets the fragment's loaded flag and starts
 * a BackgroundTask on a new cached pool with a main-looper handler.
 */
package app.runner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import app.ui2.BackgroundTask;
import app.ui2.HistoryFragment;
import tasks.MainThreadRunnable;

/**
 * Kind 11: the history receiver of one HistoryFragment (owner). A history broadcast for the
 * fragment's type (ACTION_ADD/DELETE/UPDATE/CLEAR_HISTORY, extra history_type) reloads its first
 * page, and paging starts again from there.
 */
public final class HistoryChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public HistoryChangeReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // owner must be a HistoryFragment, or this cast throws.
        HistoryFragment fragment = (HistoryFragment) owner;
        // A broadcast without the extra reads as -1. ClearHistoryTask sends TYPE_ALL, so that
        // clear reaches only a fragment whose historyType equals TYPE_ALL.
        if (intent.getIntExtra("history_type", -1) != fragment.historyType) {
            return;
        }
        fragment.loaded = false;
        Executors.newCachedThreadPool().execute(
                new MainThreadRunnable(new Handler(Looper.getMainLooper()), new BackgroundTask(1, fragment)));
    }
}
