/*
 * Static helper that reports whether a TextView scrolls horizontally.
 */
package app.scanresult;

import android.widget.TextView;

public abstract class ViewUtil {
    public static boolean isScrollable(TextView view) {
        return view.isHorizontallyScrollable();
    }

}
