package future;

public final class Waiter {
    public static final Waiter sentinel = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    /**
     * Records the calling thread through whichever helper AbstractFuture holds.
     */
    public Waiter() {
        AbstractFuture.helper.x(this, Thread.currentThread());
    }

    // Creates a waiter without recording the current thread, as used for the sentinel.
    public Waiter(int ignored) {}
}
