/*
 * Receiver of flow values; emit takes one value and the continuation to resume.
 */
package app.belnolin;

import continuation.Resumable;

public interface ValueCollector {
    Object emit(Object value, Resumable continuation);
}
