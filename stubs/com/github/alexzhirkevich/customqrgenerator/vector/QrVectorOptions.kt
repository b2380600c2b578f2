// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the style of a code and its builder.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

/** [padding] is the quiet zone on each side, as a part of the drawable's side. */
data class QrVectorOptions(
    val padding: Float = .125f,
    val background: QrVectorBackground = QrVectorBackground(),
    val colors: QrVectorColors = QrVectorColors(),
    val shapes: QrVectorShapes = QrVectorShapes(),
    val logo: QrVectorLogo = QrVectorLogo(),
)

/** Drawn over the whole drawable, under the code. */
data class QrVectorBackground(val drawable: Drawable? = null)

data class QrVectorColors(
    val dark: QrVectorColor = QrVectorColor.Solid(Color.BLACK),
    val frame: QrVectorColor = QrVectorColor.Unspecified,
    val ball: QrVectorColor = QrVectorColor.Unspecified,
)

data class QrVectorShapes(
    val darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default,
    val ball: QrVectorBallShape = QrVectorBallShape.Default,
    val frame: QrVectorFrameShape = QrVectorFrameShape.Default,
)

/** [size] is the logo's side as a part of the code's side; no drawable means no logo. */
data class QrVectorLogo(
    val drawable: Drawable? = null,
    val size: Float = .25f,
    val padding: QrVectorLogoPadding = QrVectorLogoPadding.Natural(0f),
    val shape: QrVectorLogoShape = QrVectorLogoShape.Default,
)

fun createQrVectorOptions(block: QrVectorOptionsBuilderScope.() -> Unit): QrVectorOptions =
    QrVectorOptionsBuilderScope().apply(block).build()
