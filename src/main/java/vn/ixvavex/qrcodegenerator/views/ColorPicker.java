/*
 * Holds a fixed palette of color resource ids and tracks the picked entry through selectedView,
 * whose Integer tag is an index into that palette. The constructor hands this picker to a
 * ColorPickerLayoutListener on the view tree observer, which is called after layout passes.
 * getCurrentColor resolves the tag to a resource id, falling back to index 0 when nothing is
 * selected. Measure, layout and draw only delegate to LinearLayout.
 */
package vn.ixvavex.qrcodegenerator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import qr.app.core.views.ColorPickerLayoutListener;
import vn.ixvavex.qrcodegenerator.R;

public class ColorPicker extends LinearLayout {
    public ColorPickerListener colorListener;
    /**
     * Order matters: each selected view's tag indexes this array, so reordering changes which
     * color a view maps to.
     */
    public int colorResIds[] = new int[] {
            R.color.black,
            R.color.deep_purple,
            R.color.purple,
            R.color.indigo,
            R.color.blue_grey,
            R.color.blue,
            R.color.blue_light,
            R.color.pink,
            R.color.red,
            R.color.orange,
            R.color.yellow,
            R.color.teal,
            R.color.green,
            R.color.brown
    };
    public ImageView selectedView;
    public static final int DEFAULT_INDEX = 0;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ColorPickerLayoutListener(this));
    }

    public void setOnColorPickerListener(ColorPickerListener listener)
    { this.colorListener = listener; }

    /**
     * Get the current picked color
     *
     * @return the color resource id
     */
    public int getCurrentColor() {
        // With no selection yet the first entry is returned; the result is a resource id, not a
        // resolved ARGB value.
        if (selectedView == null)
            return colorResIds[DEFAULT_INDEX];

        // The tag must be a non-null Integer within 0 to 13, or unboxing or the array access
        // throws.
        return colorResIds[(Integer) selectedView.getTag()];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface ColorPickerListener {
        void onColorPicked(int color);
    }
}
