// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the outline the logo is clipped to.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import com.github.alexzhirkevich.customqrgenerator.style.Neighbors

interface QrVectorLogoShape {
    fun createPath(size: Float, neighbors: Neighbors): Path

    object Default : QrVectorLogoShape {
        override fun createPath(size: Float, neighbors: Neighbors) = squarePath(size)
    }

    object Circle : QrVectorLogoShape {
        override fun createPath(size: Float, neighbors: Neighbors) = circlePath(size, size)
    }

    object Rhombus : QrVectorLogoShape {
        override fun createPath(size: Float, neighbors: Neighbors) = rhombusPath(size)
    }

    /** [radius] is the corner radius as a part of the side. */
    data class RoundCorners(val radius: Float) : QrVectorLogoShape {
        override fun createPath(size: Float, neighbors: Neighbors) =
            roundedPath(size, size * radius, true, true, true, true)
    }
}
