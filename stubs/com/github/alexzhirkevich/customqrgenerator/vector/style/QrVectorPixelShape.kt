// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the shape of one dark module.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import com.github.alexzhirkevich.customqrgenerator.style.Neighbors

interface QrVectorPixelShape {
    /** The module's outline in a size x size square at the origin. */
    fun createPath(size: Float, neighbors: Neighbors): Path

    object Default : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = squarePath(size)
    }

    /** A dot whose diameter is [size] times the module's side. */
    data class Circle(val size: Float) : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = circlePath(size, size * this.size)
    }

    class Rhombus : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = rhombusPath(size)
    }

    /** Corners that touch no neighbour are rounded with [radius] times the side. */
    data class RoundCorners(val radius: Float) : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = with(neighbors) {
            roundedPath(size, size * radius, !top && !left, !top && !right, !bottom && !right, !bottom && !left)
        }
    }

    /** Horizontal runs of modules drawn as pills. */
    class RoundCornersHorizontal : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = with(neighbors) {
            roundedPath(size, size / 2, !left, !right, !right, !left)
        }
    }

    /** Vertical runs of modules drawn as pills. */
    class RoundCornersVertical : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = with(neighbors) {
            roundedPath(size, size / 2, !top, !top, !bottom, !bottom)
        }
    }

    /** A four-pointed star with concave sides. */
    object Star : QrVectorPixelShape {
        override fun createPath(size: Float, neighbors: Neighbors) = Path().apply {
            val c = size / 2
            moveTo(c, 0f)
            quadTo(c, c, size, c)
            quadTo(c, c, c, size)
            quadTo(c, c, 0f, c)
            quadTo(c, c, c, 0f)
            close()
        }
    }
}
