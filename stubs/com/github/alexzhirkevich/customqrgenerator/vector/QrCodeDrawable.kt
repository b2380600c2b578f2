// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): a Drawable of a styled QR code. The modules come from ZXing's encoder; the
// background, dark modules, eye frames, eyes and logo are drawn with the given options.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.style.Neighbors
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import java.nio.charset.Charset
import kotlin.math.min

class QrCodeDrawable @JvmOverloads constructor(
    data: QrData,
    private val options: QrVectorOptions,
    charset: Charset = Charsets.UTF_8,
) : Drawable() {
    private val logo = options.logo.takeIf { it.drawable != null && it.size > 0f }

    // A logo hides modules, so the highest error correction is used with one.
    private val modules = Encoder.encode(
        data.encode(),
        if (logo != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
        mapOf(EncodeHintType.CHARACTER_SET to charset.name()),
    ).matrix

    private val layerPaint = Paint()

    override fun draw(canvas: Canvas) {
        val side = min(bounds.width(), bounds.height()).toFloat()
        canvas.saveLayer(null, layerPaint)
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        options.background.drawable?.run {
            setBounds(0, 0, side.toInt(), side.toInt())
            draw(canvas)
        }
        val n = modules.width
        val codeSide = side * (1 - 2 * options.padding)
        val cell = codeSide / n
        canvas.translate(side * options.padding, side * options.padding)

        val darkPaint = options.colors.dark.paint(codeSide)
            ?: Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = Color.BLACK }
        // The logo's square with its padding, in code coordinates.
        val logoSide = (logo?.size ?: 0f) * codeSide
        val clearSide = logoSide * (1 + 2 * (logo?.padding?.value ?: 0f))
        val clearStart = (codeSide - clearSide) / 2
        fun dark(x: Int, y: Int) = x in 0 until n && y in 0 until n && modules.get(x, y).toInt() == 1
        fun inEye(x: Int, y: Int) = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)
        fun underLogo(x: Int, y: Int) =
            logo != null && ((x + .5f) * cell - clearStart).let { it in 0f..clearSide } &&
                ((y + .5f) * cell - clearStart).let { it in 0f..clearSide }

        val pixels = Path()
        for (y in 0 until n) for (x in 0 until n) {
            if (!dark(x, y) || inEye(x, y) || underLogo(x, y)) continue
            val neighbors = Neighbors(dark(x - 1, y), dark(x, y - 1), dark(x + 1, y), dark(x, y + 1))
            pixels.addPath(options.shapes.darkPixel.createPath(cell, neighbors), x * cell, y * cell)
        }
        canvas.drawPath(pixels, darkPaint)

        val framePaint = options.colors.frame.paint(codeSide) ?: darkPaint
        val ballPaint = options.colors.ball.paint(codeSide) ?: darkPaint
        for ((ex, ey) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            val frame = options.shapes.frame.createPath(7 * cell, Neighbors())
            frame.offset(ex * cell, ey * cell)
            canvas.drawPath(frame, framePaint)
            val ball = options.shapes.ball.createPath(3 * cell, Neighbors())
            ball.offset((ex + 2) * cell, (ey + 2) * cell)
            canvas.drawPath(ball, ballPaint)
        }

        if (logo != null) {
            val start = (codeSide - logoSide) / 2
            canvas.translate(start, start)
            canvas.clipPath(logo.shape.createPath(logoSide, Neighbors()))
            logo.drawable!!.setBounds(0, 0, logoSide.toInt(), logoSide.toInt())
            logo.drawable.draw(canvas)
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        layerPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        layerPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
