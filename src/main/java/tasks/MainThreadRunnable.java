/*
 * Splits an AsyncCall, once this is submitted to an executor, into its background part and its
 * completion. The result captured on the worker thread is posted to handler. cancelled is read
 * only in that posted block, so a cancel during call() still leads to onCancelled instead of
 * onPostExecute.
 */
package tasks;

import android.os.Handler;

import app.async.AsyncCall;

/**
 * Runs a job's call() on the executor thread that runs this, then hands its result to the job
 * on the handler's thread. A job that throws is logged and gets no callback.
 */
public final class MainThreadRunnable implements Runnable {
    public final Handler handler;
    public final AsyncCall task;

    public MainThreadRunnable(Handler handler, AsyncCall task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        final Object result;
        try {
            result = task.call();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        handler.post(() -> {
            if (task.cancelled) {
                task.onCancelled();
            } else {
                task.onPostExecute(result);
            }
        });
    }
}
