/*
 * A long sequence whose step is fixed at 1, iterated through LongProgressionIterator, which gets
 * its start, end and step.
 */
package app.range;

import java.util.Iterator;

public abstract class LongProgression implements Iterable {
    public final long start;
    public final long end;
    public final long step;

    public LongProgression(long start, long end) {
        this.start = start;
        if (start < end) {
            // Align the end with the last element reachable from the start with a step of 1
            long endMod = end % 1L;
            long endRemainder = endMod < 0L ? endMod + 1L : endMod;
            long startMod = start % 1L;
            // With a step of 1, every remainder modulo 1 is 0, so the difference is 0. For
            // example, start 3 and end 7 keep end at 7.
            long difference = (endRemainder - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
            end -= difference < 0L ? difference + 1L : difference;
        }
        this.end = end;
        this.step = 1L;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Each call creates a fresh iterator, so separate loops do not share position.
        return new LongProgressionIterator(this.start, this.end, this.step);
    }
}
