/*
 * Suspension frame for running a CoroutineBlock that keeps a StateSlot and the last result between
 * suspensions; on resume it stores the result, sets label's sign bit and runs the same block again
 * with itself.
 */
package app.belnolin;

import continuation.Resumable;
import coroutine.CoroutineBlock;
import flowslots.StateSlot;
import frames.SuspendFrame;

public final class FlowToContinuation extends SuspendFrame {
    public final CoroutineBlock flow;
    public StateSlot state;
    public Object result;
    public int label;

    public FlowToContinuation(CoroutineBlock flow, Resumable continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.run(null, this);
    }
}
