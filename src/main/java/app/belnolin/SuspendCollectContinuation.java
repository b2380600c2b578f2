/*
 * Suspension frame for SuspendCollector.emit that keeps the other collector and the last result
 * between suspensions; on resume it stores the result, sets label's sign bit and calls emit again
 * with itself.
 */
package app.belnolin;

import continuation.Resumable;
import frames.SuspendFrame;

public final class SuspendCollectContinuation extends SuspendFrame {
    public final SuspendCollector owner;
    public SuspendCollector other;
    public Object result;
    public int label;

    public SuspendCollectContinuation(SuspendCollector owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
