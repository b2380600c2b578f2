// Stand-in for the colour picker library's com.mrudultora.colorpicker.ColorPickerView
// (com.github.mrudultora:Colorpicker is not served by any registry): the saturation/value square of
// one hue, saturation growing left to right and value falling top to bottom. Only setHue is called.
package com.mrudultora.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private final float[] hsv = {0f, 1f, 1f};

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (w == 0 || h == 0) return;
        Shader value = new LinearGradient(0f, 0f, 0f, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0f, 0f, w, 0f, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0f, 0f, w, h, paint);
    }
}
