package app.ui2;

import c8.w_2;

/**
 * This holds only the index given at construction and declares no methods.
 */
public final class IndexedCallback implements w_2 {
    public final int index;

    public IndexedCallback(int i) {
        this.index = i;
    }
}
