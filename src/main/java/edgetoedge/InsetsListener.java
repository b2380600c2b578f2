/*
 * Once set on a view as its window-insets listener, it replaces the view's padding with the
 * current system-bar insets on every inset pass. It returns the insets unchanged, so child views
 * still receive them.
 */
package edgetoedge;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge screens draw behind the system bars: this pads the view by the system bars' insets
 * so that its content stays clear of them. kind tells the callers apart (1, 2 code viewer; 3, 4
 * creation completed; the odd one on API 30+, the even one below).
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding overwrites all four sides, so padding set in the layout does not survive.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
