/*
 * A long interval with step 1 whose equality, hash and text use its start and end. All empty
 * intervals (start > end) compare equal and hash alike.
 */
package app.range;

public final class LongRange extends LongProgression {
    static {
        new LongRange(1L, 0L);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        long start = this.start;
        long end = this.end;
        // Two empty ranges are equal whatever their bounds, so 5..2 equals 9..0.
        if (start > end) {
            LongProgression emptyRange = (LongRange) other;
            if (emptyRange.start > emptyRange.end) {
                return true;
            }
        }
        LongProgression range = (LongRange) other;
        return start == range.start && end == range.end;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long start = this.start;
        long end = this.end;
        if (start > end) {
            // All empty ranges hash to -1, which keeps hashCode consistent with equals.
            return -1;
        }
        // Each bound is folded by XOR with its upper 32 bits. For example, 0..1 gives 31*0 + 1 =
        // 1.
        return (int) ((31 * (start ^ (start >>> 32))) + ((end >>> 32) ^ end));
    }

    @Override // java.lang.Object
    public String toString() {
        return this.start + ".." + this.end;
    }

    public LongRange(long start, long end) {
        super(start, end);
    }
}
