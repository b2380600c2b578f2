/*
 * Yields boxed longs from first toward last by step. hasMore tracks whether the last value is
 * still due, and remove always throws, because the sequence is read-only.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator {
    public final long step;
    public boolean hasMore;
    public long nextValue;
    public final long end;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // The sequence is empty when the step points away from last: first > last for a positive
        // step, or first < last otherwise.
        if (step > 0L ? first > last : first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // An empty iterator starts at last with hasMore false, so nextAsObject throws on its first
        // call.
        this.nextValue = hasElements ? first : last;
    }

    @Override // java.util.Iterator
    public Object next() {
        return nextAsObject();
    }

    public final Object nextAsObject() {
        long value = this.nextValue;
        // Reaching the end value returns it once and clears hasMore. For example, (2, 4, 1) yields
        // 2, 3, 4 and then throws.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public void remove() {
        throwReadOnly();
        throw null;
    }
}
