/*
 * Single-method interface for passing a failure's Throwable back to a caller.
 */
package callback;

public interface ErrorCallback {
    void onError(Throwable error);
}
