/*
 * Walks from min toward max by step and hands out boxed ints. The hasMore flag records whether the
 * end value is still to come. remove always throws, because the sequence is read-only.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
    public final int step;
    public boolean hasMore;
    public int nextValue;
    public final int end;

    public IntRangeIterator(int min, int max, int step) {
        this.step = step;
        this.end = max;
        boolean hasElements = true;
        // There are no elements when the step points away from max. That is a positive step with
        // min > max, or a non-positive step with min < max. For example, (5, 3, 1) is empty.
        if (step > 0 ? min > max : min < max) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // When there are no elements, nextValue is parked at max, so the first nextInt call sees
        // the end value with hasMore false and throws.
        this.nextValue = hasElements ? min : max;
    }

    @Override // java.util.Iterator
    public Object next() {
        return nextElement();
    }

    public final Object nextElement() {
        return nextInt();
    }

    public final int nextInt() {
        int value = this.nextValue;
        // The end value is returned once and clears hasMore, and a later call throws. For example,
        // (1, 3, 1) yields 1, 2, 3 and then throws.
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
