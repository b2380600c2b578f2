/*
 * Static string helpers: finding a substring forwards or backwards with optional case folding,
 * testing for blank text, comparing regions, replacing every occurrence, slicing by an inclusive
 * range, and taking the text after the last dot. U is the entry point for searches. It hands a
 * plain case-sensitive String search to String.indexOf and everything else to V. V steps through
 * candidate offsets and compares each one with Z or a0. W and b0 both build on U.
 */
package qa;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class g_2 extends e_2 {
    /**
     * Returns the index of the last char, or -1 for an empty sequence.
     */
    public static final int T(CharSequence charSequence) {
        q5.a_2.g("<this>", charSequence);
        return charSequence.length() - 1;
    }

    public static final int U(int startIndex, CharSequence charSequence, String str, boolean ignoreCase) {
        q5.a_2.g("<this>", charSequence);
        q5.a_2.g("string", str);
        // Only a case-sensitive search in a String uses String.indexOf; for example, U(0,
        // "abcabc", "ca", false) returns 2.
        return (ignoreCase || !(charSequence instanceof String)) ? V(charSequence, str, startIndex, charSequence.length(), ignoreCase, false) : ((String) charSequence).indexOf(str, startIndex);
    }

    // Searches for other inside charSequence, forwards or, when last is set, backwards.
    public static final int V(CharSequence charSequence, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
        na.a_2 range;
        if (!last) {
            // A forward search clamps startIndex up to 0 and endIndex down to the length, so
            // out-of-range bounds narrow the search instead of throwing.
            if (startIndex < 0) {
                startIndex = 0;
            }
            int length = charSequence.length();
            if (endIndex > length) {
                endIndex = length;
            }
            range = new na.c_2(startIndex, endIndex, 1);
        } else {
            // A backward search clamps startIndex down to the last index and endIndex up to 0,
            // then steps by -1.
            int lastIndex = T(charSequence);
            if (startIndex > lastIndex) {
                startIndex = lastIndex;
            }
            if (endIndex < 0) {
                endIndex = 0;
            }
            range = new na.a_2(startIndex, endIndex, -1);
        }
        if ((charSequence instanceof String) && (other instanceof String)) {
            int step = range.B;
            int lastValue = range.A;
            int index = range.z;
            // Returns -1 at once for an empty span: a positive step whose start is past the end, a
            // negative step whose end is past the start, or a zero step.
            if ((step <= 0 || index > lastValue) && (step >= 0 || lastValue > index)) {
                return -1;
            }
            while (true) {
                String str = (String) other;
                // Compares the whole of other against the text starting at index.
                if (Z(index, other.length(), str, (String) charSequence, ignoreCase)) {
                    return index;
                }
                // The end value is inclusive; it is tested before the search gives up.
                if (index == lastValue) {
                    return -1;
                }
                index += step;
            }
        } else {
            int step = range.B;
            int lastValue = range.A;
            int index = range.z;
            if ((step <= 0 || index > lastValue) && (step >= 0 || lastValue > index)) {
                return -1;
            }
            while (true) {
                // The same candidate test as above, done char by char for any CharSequence.
                if (a0(other, charSequence, index, other.length(), ignoreCase)) {
                    return index;
                }
                if (index == lastValue) {
                    return -1;
                }
                index += step;
            }
        }
    }

    public static int W(CharSequence charSequence, String str, int startIndex, int mask) {
        // Bit 2 of mask resets startIndex to 0, so W(s, "x", 5, 2) searches from the start; the
        // search is always case-sensitive.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return U(startIndex, charSequence, str, false);
    }

    public static final boolean X(String str) {
        q5.a_2.g("<this>", str);
        // An empty string counts as blank.
        if (str.length() != 0) {
            na.a_2 indices = new na.c_2(0, str.length() - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                na.b_2 it = indices.iterator();
                while (it.B) {
                    char charAt = str.charAt(it.b());
                    // A char counts as blank if either test accepts it, so a no-break space, which
                    // isWhitespace rejects but isSpaceChar accepts, still counts.
                    if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static c_2 Y(String str, String[] delimiters, boolean ignoreCase, int limit) {
        // A negative limit throws IllegalArgumentException; a limit of 0 is accepted.
        if (limit < 0) {
            String message = androidx.activity.result.d_2.h("Limit must be non-negative, but was ", limit);
            throw new IllegalArgumentException(message.toString());
        }
        List asList = Arrays.asList(delimiters);
        q5.a_2.f("asList(...)", asList);
        // Arrays.asList gives a fixed-size list backed by the delimiters array; it goes to f_2
        // with ignoreCase, and c_2 also receives the limit.
        return new c_2(str, 0, limit, new f_2(0, asList, ignoreCase));
    }

    public static final boolean Z(int otherOffset, int length, String str, String other, boolean ignoreCase) {
        q5.a_2.g("<this>", str);
        q5.a_2.g("other", other);
        // str is matched from its own start against other at otherOffset; regionMatches returns
        // false instead of throwing when a region runs out of bounds.
        return !ignoreCase ? str.regionMatches(0, other, otherOffset, length) : str.regionMatches(ignoreCase, 0, other, otherOffset, length);
    }

    public static final boolean a0(CharSequence charSequence, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        q5.a_2.g("<this>", charSequence);
        q5.a_2.g("other", other);
        // Out-of-range input returns false instead of throwing: a negative offset, a length longer
        // than charSequence, or a region running past the end of other.
        if (otherOffset < 0 || charSequence.length() - length < 0 || otherOffset > other.length() - length) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            char charAt = charSequence.charAt(index);
            char otherChar = other.charAt(otherOffset + index);
            if (charAt != otherChar) {
                if (ignoreCase) {
                    // Chars that differ still match if their upper-case forms are equal, or if
                    // those upper-case forms lower-case to the same char.
                    char upperCase = Character.toUpperCase(charAt);
                    char otherUpperCase = Character.toUpperCase(otherChar);
                    if (upperCase == otherUpperCase || Character.toLowerCase(upperCase) == Character.toLowerCase(otherUpperCase)) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    public static String b0(String targets, String oldValue, String replacement) {
        int index = U(0, targets, oldValue, false);
        // When oldValue never occurs, the input string itself is returned.
        if (index < 0) {
            return targets;
        }
        int length = oldValue.length();
        // An empty oldValue would match at the same index forever, so the step is at least 1;
        // replacing "" in "ab" with "-" gives "-a-b-".
        int searchStep = length >= 1 ? length : 1;
        int remainingLength = targets.length() - length;
        int capacity = replacement.length() + remainingLength;
        // The input contains oldValue, so this sum is negative only if the int overflowed;
        // OutOfMemoryError is thrown then.
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int copyStart = 0;
        do {
            sb.append(targets, copyStart, index);
            sb.append(replacement);
            copyStart = index + length;
            // A match at the very end can only come from an empty oldValue; stopping there keeps
            // the next search from starting past the text.
            if (index >= targets.length()) {
                break;
            }
            // The next search starts after the current match, so matches never overlap, and a
            // result of -1 ends the loop.
            index = U(index + searchStep, targets, oldValue, false);
        } while (index > 0);
        // Copies the text after the last match.
        sb.append((CharSequence) targets, copyStart, targets.length());
        String result = sb.toString();
        q5.a_2.f("toString(...)", result);
        return result;
    }

    public static final String c0(CharSequence charSequence, na.c_2 intRange) {
        q5.a_2.g("<this>", charSequence);
        q5.a_2.g("range", intRange);
        // Both ends of the range are inclusive, so the end gets +1 for subSequence; a range from 1
        // to 3 on "hello" gives "ell".
        return charSequence.subSequence(Integer.valueOf(intRange.z), Integer.valueOf(intRange.A).intValue() + 1).toString();
    }

    public static String d0(String s, String missingDelimiterValue) {
        q5.a_2.g("<this>", s);
        q5.a_2.g("missingDelimiterValue", missingDelimiterValue);
        // Searches backwards from the last index for '.'; "photo.png" gives "png", and text with
        // no dot returns the fallback.
        int lastIndexOf = s.lastIndexOf('.', T(s));
        if (lastIndexOf != -1) {
            missingDelimiterValue = s.substring(lastIndexOf + 1, s.length());
            q5.a_2.f("substring(...)", missingDelimiterValue);
        }
        return missingDelimiterValue;
    }
}
