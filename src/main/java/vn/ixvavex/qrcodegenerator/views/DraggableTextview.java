/*
 * Makes a text view draggable around a stored center point while keeping short taps as clicks.
 * Touch down turns off scrolling on an attached FlexibleScrollview so a drag is not taken as a
 * scroll, then records the time and the finger offset. Moves after a 200 ms hold reposition the
 * view, clamped around centerX and centerY. Lifting within 100 ms fires the stored click listener,
 * and both up and cancel turn scrolling back on.
 */
package vn.ixvavex.qrcodegenerator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import qr.app.core.views.DraggableInitRunnable;

public class DraggableTextview extends AppCompatTextView {
    public FlexibleScrollview scrollView;
    /**
     * Reference point that bounds dragging: x stays within half the view's width of centerX, and y
     * within half its height of centerY.
     */
    public float centerX, centerY;
    public long touchDownTime;
    public float touchOffsetX, touchOffsetY;
    public OnClickListener clickListener;

    public DraggableTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runnable to prepare the view
        post(new DraggableInitRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollView != null)
                    scrollView.setScrollingEnabled(false);

                touchDownTime = System.currentTimeMillis();
                // Offset from finger to view edge keeps the grab point under the finger; view x
                // 100 with rawX 150 gives -50, so a finger at 200 puts x at 150.
                touchOffsetX = getX() - event.getRawX();
                touchOffsetY = getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Holding for over 200 ms is needed before any move, so quick taps never nudge the
                // view.
                if (System.currentTimeMillis() - touchDownTime > 200) {
                    float x = event.getRawX() + touchOffsetX;
                    float y = event.getRawY() + touchOffsetY;

                    // Uses integer halves; width 80 and centerX 300 clamp x to the range 260 to
                    // 340.
                    if (x < centerX - getWidth() / 2)
                        x = centerX - getWidth() / 2;
                    else if (x > centerX + getWidth() / 2)
                        x = centerX + getWidth() / 2;
                    if (y < centerY - getHeight() / 2)
                        y = centerY - getHeight() / 2;
                    else if (y > centerY + getHeight() / 2)
                        y = centerY + getHeight() / 2;
                    // A zero duration sets the position at once through the view animator.
                    animate()
                            .x(x)
                            .y(y)
                            .setDuration(0)
                            .start();
                }
                break;

            case MotionEvent.ACTION_UP:
                // A press between 100 and 200 ms neither moves the view nor counts as a click.
                if (System.currentTimeMillis() - touchDownTime < 100 && clickListener != null)
                    clickListener.onClick(this);
                if (scrollView != null)
                    scrollView.setScrollingEnabled(true);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (scrollView != null)
                    scrollView.setScrollingEnabled(true);
                break;

            default:
                // Other actions, such as extra pointers, are reported as unhandled.
                return false;
        }

        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is only stored and not passed to super, so a click comes only from the
        // timing check in onTouchEvent.
        clickListener = listener;
    }

    public void setScrollView(FlexibleScrollview scrollView) {
        this.scrollView = scrollView;
    }
}
