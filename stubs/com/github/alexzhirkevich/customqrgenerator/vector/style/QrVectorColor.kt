// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): how modules, eye frames and eyes are painted.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Paint
import android.graphics.Shader

interface QrVectorColor {
    /** A paint for a code of side [size], or null to take the dark pixels' paint. */
    fun paint(size: Float): Paint?

    object Unspecified : QrVectorColor {
        override fun paint(size: Float): Paint? = null
    }

    data class Solid(val color: Int) : QrVectorColor {
        override fun paint(size: Float) = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }
    }

    /** [colors] are (position 0..1, colour) stops across the whole code. */
    data class LinearGradient(val colors: List<Pair<Float, Int>>, val orientation: Orientation) : QrVectorColor {
        enum class Orientation { Horizontal, Vertical, LeftDiagonal, RightDiagonal }

        override fun paint(size: Float): Paint {
            val (x0, y0, x1, y1) = when (orientation) {
                Orientation.Horizontal -> listOf(0f, 0f, size, 0f)
                Orientation.Vertical -> listOf(0f, 0f, 0f, size)
                Orientation.LeftDiagonal -> listOf(0f, 0f, size, size)
                Orientation.RightDiagonal -> listOf(size, 0f, 0f, size)
            }
            return gradientPaint(
                android.graphics.LinearGradient(x0, y0, x1, y1, colorArray(colors), positions(colors), Shader.TileMode.CLAMP)
            )
        }
    }

    /** [colors] are stops from the centre of the code to its corners. */
    data class RadialGradient(val colors: List<Pair<Float, Int>>) : QrVectorColor {
        override fun paint(size: Float) = gradientPaint(
            android.graphics.RadialGradient(
                size / 2, size / 2, size * 0.7072f, colorArray(colors), positions(colors), Shader.TileMode.CLAMP
            )
        )
    }
}

private fun colorArray(colors: List<Pair<Float, Int>>) = colors.map { it.second }.toIntArray()

private fun positions(colors: List<Pair<Float, Int>>) = colors.map { it.first }.toFloatArray()

private fun gradientPaint(gradient: Shader) = Paint(Paint.ANTI_ALIAS_FLAG).also { it.shader = gradient }
