/*
 * Suspension frame for FlowSource.collect that keeps the collector, sender and last result between
 * suspensions; on resume it stores the result, sets label's sign bit and calls collect again with
 * itself.
 */
package app.belnolin;

import continuation.Resumable;
import frames.SuspendFrame;

public final class ChannelSendContinuation extends SuspendFrame {
    public final FlowSource owner;
    public ValueCollector collector;
    public FlowSource sender;
    public Object result;
    public int label;

    public ChannelSendContinuation(FlowSource owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
