/*
 * Block that runs against a collector and a continuation and returns an Object result.
 */
package app.belnolin;

import continuation.Resumable;

public interface SuspendBlock {
    Object run(ValueCollector collector, Resumable continuation);
}
