package app.ui2;

/**
 * Equality and hash follow the wrapped callback, so two wrappers around equal callbacks count as
 * the same observer.
 */
public final class ForwardingObserver implements androidx.lifecycle.b0_2 {

    public final ja.l_2 callback;

    public ForwardingObserver(w0.r_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object p0) {
        callback.h(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof androidx.lifecycle.b0_2 && obj instanceof ForwardingObserver)) {
            return false;
        }
        return q5.a_2.a(this.callback, ((ForwardingObserver) obj).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

}
