/*
 * A Throwable with a message and an integer state; the no-argument form uses a fixed message and
 * state 3.
 */
package future;

/**
 * Throwable that records no stack trace; the state selects which variant it stands for.
 */
public final class FutureFailureException extends Throwable {
    public final int state;

    public FutureFailureException() {
        super("Failure occurred while trying to finish a future.");
        state = 3;
    }

    public FutureFailureException(String string, int i) {
        super(string);
        state = i;
    }

    /**
     * It returns this without calling super, so no stack walk happens at construction; every state
     * value, including unknown ones, takes the same path.
     */
    @Override
    public final Throwable fillInStackTrace() {
        switch (state) {
            case 0:
                synchronized (this) {
                    return this;
                }
            case 1:
                synchronized (this) {
                    return this;
                }
            case 2:
                synchronized (this) {
                    return this;
                }
            default:
                synchronized (this) {
                    return this;
                }
        }
    }

}
