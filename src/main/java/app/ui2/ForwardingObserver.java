/*
 * Adapts a Kotlin one-argument function into a LiveData observer by passing each new value to it.
 * Equality and hash code follow the wrapped callback, so two wrappers around the same function
 * compare equal.
 */
package app.ui2;

public final class ForwardingObserver implements androidx.lifecycle.Observer {

    public final kotlin.jvm.functions.Function1 callback;

    public ForwardingObserver(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof androidx.lifecycle.Observer && obj instanceof ForwardingObserver)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.callback, ((ForwardingObserver) obj).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

}
