/*
 * Base class for a background job: subclasses implement call and may override the hooks, while the
 * volatile cancelled flag is read and written across threads.
 */
package app.async;

/**
 * A background job run by tasks.MainThreadRunnable: onPreExecute runs on the caller's thread,
 * call on an executor thread, then onPostExecute, or onCancelled once cancelled is set, on the
 * main thread.
 */
public abstract class AsyncCall {
    public volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract Object call() throws Exception;

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }
}
