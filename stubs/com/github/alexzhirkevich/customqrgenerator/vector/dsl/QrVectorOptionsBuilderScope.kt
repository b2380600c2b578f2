// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the builder scopes of createQrVectorOptions.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl

import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorBackground
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorLogo
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorShapes
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

class QrVectorOptionsBuilderScope {
    var padding: Float = QrVectorOptions().padding
    private val background = QrVectorBackgroundBuilderScope()
    private val colors = QrVectorColorsBuilderScope()
    private val shapes = QrVectorShapesBuilderScope()
    private val logo = QrVectorLogoBuilderScope()

    fun background(block: QrVectorBackgroundBuilderScope.() -> Unit) = background.block()
    fun colors(block: QrVectorColorsBuilderScope.() -> Unit) = colors.block()
    fun shapes(block: QrVectorShapesBuilderScope.() -> Unit) = shapes.block()
    fun logo(block: QrVectorLogoBuilderScope.() -> Unit) = logo.block()

    fun build() = QrVectorOptions(
        padding,
        QrVectorBackground(background.drawable),
        QrVectorColors(colors.dark, colors.frame, colors.ball),
        QrVectorShapes(shapes.darkPixel, shapes.ball, shapes.frame),
        QrVectorLogo(logo.drawable, logo.size, logo.padding, logo.shape),
    )
}

class QrVectorBackgroundBuilderScope {
    var drawable: Drawable? = null
}

class QrVectorColorsBuilderScope {
    private val defaults = QrVectorColors()
    var dark: QrVectorColor = defaults.dark
    var frame: QrVectorColor = defaults.frame
    var ball: QrVectorColor = defaults.ball
}

class QrVectorShapesBuilderScope {
    var darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default
    var ball: QrVectorBallShape = QrVectorBallShape.Default
    var frame: QrVectorFrameShape = QrVectorFrameShape.Default
}

class QrVectorLogoBuilderScope {
    private val defaults = QrVectorLogo()
    var drawable: Drawable? = defaults.drawable
    var size: Float = defaults.size
    var padding: QrVectorLogoPadding = defaults.padding
    var shape: QrVectorLogoShape = defaults.shape
}
