// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the shape of the 7x7 ring of a finder pattern (the eye frame).
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import com.github.alexzhirkevich.customqrgenerator.style.Neighbors

interface QrVectorFrameShape {
    /** The ring in a size x size square at the origin; the ring is a seventh of size thick. */
    fun createPath(size: Float, neighbors: Neighbors): Path

    object Default : QrVectorFrameShape {
        override fun createPath(size: Float, neighbors: Neighbors) = ringPath(size, 0f)
    }

    class Circle : QrVectorFrameShape {
        override fun createPath(size: Float, neighbors: Neighbors) = Path().apply {
            addCircle(size / 2, size / 2, size / 2, Path.Direction.CW)
            addCircle(size / 2, size / 2, size / 2 - size / 7, Path.Direction.CCW)
        }
    }

    /** [corner] is the outer corner radius as a part of the side. */
    data class RoundCorners(val corner: Float) : QrVectorFrameShape {
        override fun createPath(size: Float, neighbors: Neighbors) = ringPath(size, size * corner)
    }
}
