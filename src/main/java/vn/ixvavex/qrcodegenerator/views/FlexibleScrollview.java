/*
 * Wraps ScrollView with a switch that DraggableTextview flips during drags: while off, it never
 * intercepts its children's touches and refuses ACTION_DOWN.
 */
package vn.ixvavex.qrcodegenerator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FlexibleScrollview extends ScrollView {
    public boolean scrollingEnabled = true;

    public FlexibleScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollingEnabled)
            return super.onInterceptTouchEvent(ev);

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN means the rest of that gesture is not delivered to this
                // view.
                return scrollingEnabled && super.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
