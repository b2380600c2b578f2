/*
 * Animates a view's two-color, top-to-bottom gradient background from an old pair of colors toward
 * a new pair, building a new drawable on every animator frame.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class GradientAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Both switch branches run the same blend, so every value of kind gives the same background.
     */
    public final int kind;
    /**
     * This is the starting pair, with index 0 for the top and index 1 for the bottom. When it is
     * null, each end starts at its target color and the background does not change during the
     * animation.
     */
    public final int[] colors;
    public final int startColor;
    public final int endColor;
    public final View view;

    public GradientAnimationListener(int startColor, int endColor, int kind, View view, int[] colors) {
        this.kind = kind;
        this.colors = colors;
        this.startColor = startColor;
        this.endColor = endColor;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            default:
                float fraction = valueAnimator.getAnimatedFraction();
                // Each end blends linearly by the animated fraction. At 0.5 each end is halfway
                // between its old and new color, and at 1 the top equals startColor and the bottom
                // equals endColor.
                int[] gradientColors = new int[]{ColorUtils.blendARGB(this.colors != null ? this.colors[0] : this.startColor, this.startColor, fraction), ColorUtils.blendARGB(this.colors != null ? this.colors[1] : this.endColor, this.endColor, fraction)};
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColors);
                this.view.setBackground(gradientDrawable);
                return;
            case 0:
        }
        float fraction = valueAnimator.getAnimatedFraction();
        int[] gradientColors = new int[]{ColorUtils.blendARGB(this.colors != null ? this.colors[0] : this.startColor, this.startColor, fraction), ColorUtils.blendARGB(this.colors != null ? this.colors[1] : this.endColor, this.endColor, fraction)};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColors);
        this.view.setBackground(gradientDrawable);
    }
}
