/*
 * Suspension frame for FlowOps.consumeFlow that keeps a value holder between suspensions; on
 * resume it stores the result, sets label's sign bit and calls consumeFlow with itself and two
 * nulls.
 */
package app.belnolin;

import continuation.Resumable;
import flows.FlowOps;
import frames.SuspendFrame;
import refs.ValueHolder;

public final class ConsumeAsFlowContinuation extends SuspendFrame {
    public ValueHolder ref;
    public Object result;
    public int label;

    public ConsumeAsFlowContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.consumeFlow(this, null, null);
    }
}
