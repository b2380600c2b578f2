// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): path helpers shared by the shapes.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import android.graphics.RectF

internal fun squarePath(size: Float) = Path().apply { addRect(0f, 0f, size, size, Path.Direction.CW) }

internal fun circlePath(size: Float, diameter: Float) =
    Path().apply { addCircle(size / 2, size / 2, diameter / 2, Path.Direction.CW) }

internal fun rhombusPath(size: Float) = Path().apply {
    moveTo(size / 2, 0f)
    lineTo(size, size / 2)
    lineTo(size / 2, size)
    lineTo(0f, size / 2)
    close()
}

/** A size x size square whose corners listed as true are rounded with [radius]. */
internal fun roundedPath(
    size: Float, radius: Float,
    topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean,
) = Path().apply {
    val r = radius.coerceIn(0f, size / 2)
    fun c(on: Boolean) = if (on) r else 0f
    val radii = floatArrayOf(
        c(topLeft), c(topLeft), c(topRight), c(topRight),
        c(bottomRight), c(bottomRight), c(bottomLeft), c(bottomLeft),
    )
    addRoundRect(RectF(0f, 0f, size, size), radii, Path.Direction.CW)
}

/** A square ring, size wide and size / 7 thick, its outer corners rounded with [radius]. */
internal fun ringPath(size: Float, radius: Float) = Path().apply {
    val width = size / 7
    val r = radius.coerceIn(0f, size / 2)
    addRoundRect(RectF(0f, 0f, size, size), r, r, Path.Direction.CW)
    val inner = (r - width).coerceAtLeast(0f)
    addRoundRect(RectF(width, width, size - width, size - width), inner, inner, Path.Direction.CCW)
}
