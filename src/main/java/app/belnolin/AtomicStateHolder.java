/*
 * Slot holding one volatile state object, read and changed atomically through the shared static
 * updater bound to the _state field.
 */
package app.belnolin;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flowslots.SlotBase;

public final class AtomicStateHolder extends SlotBase {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder.class, Object.class, "_state");
    private volatile Object _state;
}
