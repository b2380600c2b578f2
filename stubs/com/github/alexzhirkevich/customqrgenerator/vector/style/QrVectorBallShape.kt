// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the shape of the 3x3 centre of a finder pattern (the eye).
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import com.github.alexzhirkevich.customqrgenerator.style.Neighbors

interface QrVectorBallShape {
    fun createPath(size: Float, neighbors: Neighbors): Path

    object Default : QrVectorBallShape {
        override fun createPath(size: Float, neighbors: Neighbors) = squarePath(size)
    }

    data class Circle(val size: Float) : QrVectorBallShape {
        override fun createPath(size: Float, neighbors: Neighbors) = circlePath(size, size * this.size)
    }

    class Rhombus : QrVectorBallShape {
        override fun createPath(size: Float, neighbors: Neighbors) = rhombusPath(size)
    }

    /** [radius] is the corner radius as a part of the side. */
    data class RoundCorners(val radius: Float) : QrVectorBallShape {
        override fun createPath(size: Float, neighbors: Neighbors) =
            roundedPath(size, size * radius, true, true, true, true)
    }
}
