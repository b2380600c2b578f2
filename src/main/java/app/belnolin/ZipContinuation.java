/*
 * Suspension frame for ZipOwner.run that keeps the source, collector, collect scope, current value
 * and atomic state holder between suspensions; on resume it stores the result, sets label's sign
 * bit and calls run again with itself.
 */
package app.belnolin;

import continuation.Resumable;
import frames.SuspendFrame;
import jobs.CollectScope;

public final class ZipContinuation extends SuspendFrame {
    public final ZipOwner owner;
    public ZipOwner source;
    public ValueCollector collector;
    public CollectScope scope;
    public Object value;
    public AtomicStateHolder state;
    public Object result;
    public int label;

    public ZipContinuation(ZipOwner zipOwner, Resumable continuation) {
        super(continuation);
        this.owner = zipOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
