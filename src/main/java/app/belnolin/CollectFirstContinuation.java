/*
 * Suspension frame for FlowOps.collectFirst that keeps the value holder and AbortingCollector
 * between suspensions; on resume it stores the result, sets label's sign bit and re-enters
 * collectFirst with itself.
 */
package app.belnolin;

import continuation.Resumable;
import flows.FlowOps;
import frames.SuspendFrame;
import refs.ValueHolder;

public final class CollectFirstContinuation extends SuspendFrame {
    public ValueHolder ref;
    public AbortingCollector collector;
    public Object result;
    public int label;

    public CollectFirstContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.collectFirst(null, this);
    }
}
