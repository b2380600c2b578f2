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
        Drawable frame = frameResId == 0 ? null : ContextCompat.getDrawable(view.getContext(), frameResId);
        if (frame == null) {
            return;
        }
        int w = view.getWidth() > 0 ? view.getWidth() : Math.max(1, frame.getIntrinsicWidth());
        int h = view.getHeight() > 0 ? view.getHeight() : Math.max(1, frame.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame.setBounds(0, 0, w, h);
        frame.draw(canvas);
        Shader shader;
        switch (gradientType) {
            case LINEAR:
                shader = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case TOP_BOTTOM:
                shader = new LinearGradient(0, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case DIAGONAL1:
                shader = new LinearGradient(0, 0, w, h, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case DIAGONAL2:
                shader = new LinearGradient(w, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new RadialGradient(w / 2f, h / 2f, Math.max(w, h) / 2f, startColor, endColor, Shader.TileMode.CLAMP);
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, w, h, paint);
        view.setImageBitmap(bitmap);
    }
}
