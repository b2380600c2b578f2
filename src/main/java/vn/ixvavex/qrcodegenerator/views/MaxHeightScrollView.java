/*
 * Caps a NestedScrollView's height at maxHeight pixels. The cap is read from a styleable attribute
 * at construction, with 200 as the fallback. onMeasure turns the height spec into AT_MOST the cap,
 * so content shorter than the cap still wraps.
 */
package vn.ixvavex.qrcodegenerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import resources.StyleableAttrs;

public class MaxHeightScrollView extends NestedScrollView {
    public int maxHeight = 200;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.maxHeightScrollView);
        // Index 0 is the first attribute of StyleableAttrs.maxHeightScrollView; the fallback of
        // 200 is pixels, not dp.
        maxHeight = ta.getDimensionPixelSize(0, 200);
        ta.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height never exceeds maxHeight, even if the parent offers more, nor what a bounded
        // parent offers.
        int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight
                : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
        // With maxHeight 200 and an EXACTLY 500 spec, limit is 200; with EXACTLY 150, limit is
        // 150. With UNSPECIFIED, limit is 200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
