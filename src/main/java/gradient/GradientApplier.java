/*
 * Repaints an image view with a gradient-coloured frame. It draws the frame drawable into a new
 * bitmap the size of the view, paints a gradient over it in SRC_IN mode so colour lands only where
 * the frame has pixels, and sets that bitmap on the view. Run after layout, it uses the view's
 * size; before layout it falls back to the drawable's intrinsic size. gradientType picks the
 * direction.
 */
package gradient;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.qrcode.gradient.GradientType;

/**
 * Paints the frame drawable frameResId with a start-to-end gradient of the given type, keeping
 * the drawable's shape (its alpha), and shows the result in view. Frame id 0 (no frame) does
 * nothing.
 */
public final class GradientApplier implements Runnable {
    public final int frameResId;
    public final int startColor;
    public final int endColor;
    public final ImageView view;
    public final GradientType gradientType;

    public GradientApplier(int frameResId, int startColor, int endColor, ImageView view, GradientType gradientType) {
        this.frameResId = frameResId;
        this.startColor = startColor;
        this.endColor = endColor;
        this.view = view;
        this.gradientType = gradientType;
    }

    @Override
    public final void run() {
        // Id 0 skips the resource lookup. A null drawable also ends the run, leaving the view's
        // image unchanged.
        Drawable frame = frameResId == 0 ? null : ContextCompat.getDrawable(view.getContext(), frameResId);
        if (frame == null) {
            return;
        }
        // A drawable without an intrinsic size reports -1, so the floor of 1 keeps createBitmap
        // from getting a zero or negative size.
        int width = view.getWidth() > 0 ? view.getWidth() : Math.max(1, frame.getIntrinsicWidth());
        int height = view.getHeight() > 0 ? view.getHeight() : Math.max(1, frame.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame.setBounds(0, 0, width, height);
        // The frame must be in the bitmap before the gradient is drawn: SRC_IN keeps the
        // destination's alpha and takes its colour from the shader.
        frame.draw(canvas);
        Shader shader;
        // LINEAR runs left to right, TOP_BOTTOM top to bottom, DIAGONAL1 top-left to bottom-right
        // and DIAGONAL2 top-right to bottom-left. Any other type is radial from the centre, e.g.
        // 200x100 gives a radius of 100. CLAMP repeats the end colour past the gradient's end.
        switch (gradientType) {
            case LINEAR:
                shader = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case TOP_BOTTOM:
                shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case DIAGONAL1:
                shader = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case DIAGONAL2:
                shader = new LinearGradient(width, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f, startColor, endColor, Shader.TileMode.CLAMP);
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);
        view.setImageBitmap(bitmap);
    }
}
