/*
 * Suspension frame for SuspendChannel.send that keeps the source channel, the value being sent and
 * the last result; on resume it stores the result, sets label's sign bit and calls send again with
 * itself.
 */
package app.belnolin;

import continuation.Resumable;
import frames.SuspendFrame;

public final class SuspendAwaitContinuation extends SuspendFrame {
    public final SuspendChannel owner;
    public SuspendChannel source;
    public Object value;
    public Object result;
    public int label;

    public SuspendAwaitContinuation(SuspendChannel owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.send(null, this);
    }
}
