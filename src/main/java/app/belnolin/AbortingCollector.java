/*
 * Collector that keeps only one value: emit stores the value into the shared holder, then throws
 * AbortFlowException carrying this collector to stop the upstream flow.
 */
package app.belnolin;

import continuation.Resumable;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import refs.ValueHolder;

public final class AbortingCollector implements ValueCollector {
    public final ValueHolder ref;

    public AbortingCollector(ValueHolder ref) {
        this.ref = ref;
    }

    @Override
    public final Object emit(Object obj, Resumable continuation) {
        this.ref.value = obj;

        throw new AbortFlowException(this);
    }
}
