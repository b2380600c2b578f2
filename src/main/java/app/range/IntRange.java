/*
 * An int range compared, hashed and printed by its first and last bounds, with EMPTY built from
 * start 1 and end 0. Every empty range counts as equal to every other.
 */
package app.range;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Bounds are compared only when at least one side is non-empty. So 5..3 equals 9..1,
            // because both are empty.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression range = (IntRange) other;
                if (this.first != range.first) {
                    return false;
                }
                if (this.last != range.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean contains(int value) {
        // Only the bounds are checked and the step is not, so any value between first and last
        // counts.
        return this.first <= value && value <= this.last;
    }

    @Override // java.lang.Object
    public int hashCode() {
        if (isEmpty()) {
            // All empty ranges share -1, which matches equals treating them as equal.
            return -1;
        }
        // For example, 2..5 hashes to 2*31 + 5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.first + ".." + this.last;
    }
}
