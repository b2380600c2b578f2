/*
 * Applies a user's choice from a style picker to the editor's QR code. Each instance is an
 * arity-one function, so it can be passed wherever an (Int) -> Unit callback is expected, and
 * mode, fixed at construction, decides how the chosen index is read. For modes 0, 1 and 2 the
 * index sets one stored style field on activity.qrDecorOptions and the matching shape in
 * activity.options, then the preview is redrawn. Any other mode treats the index as a template
 * number. It replaces the whole decor options object while keeping content and view state, takes a
 * frame from FrameCatalog and then calls the activity's style, frame and preview steps in that
 * order.
 */
package app.ui2

import app.qrcode.editor.BackgroundShape
import app.qrcode.editor.FrameCatalog
import app.qrcode.editor.LogoSettings
import app.qrcode.editor.LogoType
import app.qrcode.gradient.GradientType
import app.qrcode.util.eyeBallShapeOf
import app.qrcode.util.eyeFrameShapeOf
import app.qrcode.util.pixelShapeOf
import com.github.alexzhirkevich.customqrgenerator.style.Color
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape.Circle as LogoScale
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape.Default as DefaultLogoShape
import kotlin.jvm.internal.Lambda
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.R
import vn.ixvavex.qrcodegenerator.model.ColorType
import vn.ixvavex.qrcodegenerator.model.QrDecorOptions

/**
 * Holds the activity it writes to and the mode. Lambda<Unit>(1) records an arity of one, which
 * matches the single Int parameter of the function type it also implements.
 */
class EditorStyleLambda(
    val activity: EditorActivity,
    val mode: Int,
) : Lambda<Unit>(1), (Int) -> Unit {
    /**
     * Every call, whether made through the function type or directly, goes to applyChoice, so both
     * paths behave the same.
     */
    override fun invoke(p1: Int) = applyChoice(p1)

    // mode 0..2 change a single style of the current code, any other mode applies a whole template
    fun applyChoice(choice: Int) {
        // Only the template branch assigns this. The single-style branches edit the activity's
        // existing object in place instead.
        val options: QrDecorOptions
        // Example: mode 1 with choice 4 sets eyeFrameStyle to 4 and frame to eyeFrameShapeOf(4).
        // choice is passed on unchecked, so its valid range depends on the shape helpers and on
        // the values the picker offers.
        when (mode) {
            0 -> {
                // The stored index and the shape in shapes must change together, or the saved
                // options and the drawn preview disagree.
                activity.qrDecorOptions.patternStyle = choice
                // shapes and options are replaced with copies rather than mutated, and the new
                // value is assigned back to the activity before the preview refreshes.
                activity.options = activity.options.copy(shapes = activity.options.shapes.copy(darkPixel = pixelShapeOf(choice)))
                activity.refreshQrPreview()
            }
            1 -> {
                // Same paired update as mode 0, but for the eye frame: the stored index first,
                // then the frame shape in options.shapes, then a redraw.
                activity.qrDecorOptions.eyeFrameStyle = choice
                activity.options = activity.options.copy(shapes = activity.options.shapes.copy(frame = eyeFrameShapeOf(choice)))
                activity.refreshQrPreview()
            }
            2 -> {
                // Same paired update again, for the eye ball: eyeStyle and the ball shape change
                // together before the redraw.
                activity.qrDecorOptions.eyeStyle = choice
                activity.options = activity.options.copy(shapes = activity.options.shapes.copy(ball = eyeBallShapeOf(choice)))
                activity.refreshQrPreview()
            }
            else -> {
                // Content and view state are read before the options object is replaced, because
                // the assignment after the switch would otherwise drop them along with the old
                // instance.
                val contentData = activity.qrDecorOptions.contentData
                val viewStateData = activity.qrDecorOptions.viewStateData
                // A fresh instance is used, so any field a template leaves unset falls back to its
                // default rather than keeping the previous style. A value of choice outside 1..13
                // matches no case and applies defaults only.
                options = QrDecorOptions()
                // Example: choice 9 leaves every field at its default except patternStyle 2,
                // eyeFrameStyle 3 and eyeStyle 3. Choices 10 to 13 likewise change only these
                // three style indexes, and set no frame, logo or colour.
                when (choice) {
                    // Templates 1 to 8 each set a frame by frameId and, in most cases, a label,
                    // logo or colour scheme. Any field a template leaves out keeps its
                    // QrDecorOptions default.
                    1 -> {
                        options.frameId = 1
                        options.frameLabel = "Listen on Spotify"
                        options.frameLabelFontId = R.font.roboto_medium
                        options.patternStyle = 2
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 2
                        options.eyeColorType = ColorType.SOLID
                        options.eyeSolidColor = Color(0xFF41D461)
                        // The logo is built from a drawable resource, and the shape comes from the
                        // library alias LogoScale rather than DefaultLogoShape.
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.spotify_ic, LogoScale)
                        options.frameSolidColor = Color(0xFF41D461)
                        // toInt() narrows the Long literal to the signed 32-bit value -1. This one
                        // colour is not built through Color.
                        options.frameLabelColor = 0xFFFFFFFF.toInt()
                        options.frameLabelTextSize = 20
                    }
                    2 -> {
                        options.frameId = 10
                        options.patternStyle = 2
                        options.eyeFrameStyle = 3
                        options.eyeStyle = 3
                        options.primaryColorType = ColorType.SOLID
                        options.primarySolidColor = Color(0xFFB7291F)
                        options.frameSolidColor = Color(0xFFF2CF6B)
                    }
                    3 -> {
                        options.frameId = 0
                        options.patternStyle = 1
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 3
                        options.primaryColorType = ColorType.SOLID
                        options.primarySolidColor = Color(0xFF63A4A5)
                        options.contentData = "Qr Generator"
                        // These background values are copied onto the frame taken from
                        // FrameCatalog after the switch, where they become that frame's defaults.
                        options.backgroundType = BackgroundShape.ROUNDED
                        options.backgroundPadding = 0.25f
                        options.backgroundBorderRadius = 65f
                    }
                    4 -> {
                        options.frameId = 2
                        options.frameLabel = "Follow me"
                        options.frameLabelTextSize = 26
                        // A gradient here is set up through the colour type, the gradient type and
                        // both end colours together. Template 8 sets the primary start and end
                        // colours but no primaryGradientType, so that one field keeps its default.
                        options.frameColorType = ColorType.GRADIENT
                        options.frameGradientType = GradientType.DIAGONAL1
                        options.frameGradientStartColor = Color(0xFF833AB4)
                        options.frameGradientEndColor = Color(0xFFF77737)
                        options.patternStyle = 6
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 2
                        options.primaryColorType = ColorType.GRADIENT
                        options.primaryGradientType = GradientType.DIAGONAL1
                        options.primaryGradientStartColor = Color(0xFF833AB4)
                        options.primaryGradientEndColor = Color(0xFFF77737)
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.instagram_ic, DefaultLogoShape)
                    }
                    5 -> {
                        options.frameId = 1
                        options.frameLabel = "Snapchat"
                        options.frameLabelTextSize = 32
                        options.patternStyle = 3
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 3
                        // Only the background colour is set here. backgroundType stays at its
                        // default, so the shape that default selects is kept.
                        options.backgroundColor = Color(0xFFFFFC00)
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.snapchat_ic, DefaultLogoShape)
                    }
                    6 -> {
                        options.frameId = 5
                        options.frameLabel = "Paypal"
                        options.frameLabelTextSize = 46
                        options.frameLabelColor = Color(0xFF283593)
                        options.frameLabelFontId = R.font.fredoka_one
                        options.frameColorType = ColorType.SOLID
                        options.frameSolidColor = Color(0xFF00A1EE)
                        options.patternStyle = 2
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 2
                        options.eyeColorType = ColorType.SOLID
                        options.eyeSolidColor = Color(0xFF00A1EE)
                        options.primaryColorType = ColorType.SOLID
                        options.primarySolidColor = Color(0xFF283593)
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.paypal_ic, DefaultLogoShape)
                        options.backgroundPadding = 0.06f
                        // Padding and a TRANSPARENT background type are both carried onto the
                        // frame copy through the same fields read after the switch.
                        options.backgroundType = BackgroundShape.TRANSPARENT
                    }
                    7 -> {
                        options.frameId = 7
                        options.frameLabel = "Follow us"
                        options.frameLabelTextSize = 36
                        options.frameLabelFontId = R.font.norican
                        options.frameSolidColor = Color(0xFFC20020)
                        options.patternStyle = 2
                        options.eyeFrameStyle = 3
                        options.eyeStyle = 3
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.pinterest_ic, LogoScale)
                        options.backgroundType = BackgroundShape.SQUARE
                    }
                    8 -> {
                        options.frameId = 6
                        options.frameLabel = "vCard"
                        options.frameLabelTextSize = 36
                        options.frameLabelFontId = R.font.roboto_medium
                        options.frameColorType = ColorType.GRADIENT
                        options.frameGradientType = GradientType.DIAGONAL1
                        options.frameGradientStartColor = Color(0xFFCA3DB7)
                        options.frameGradientEndColor = Color(0xFF374F9F)
                        options.patternStyle = 1
                        options.eyeFrameStyle = 3
                        options.primaryColorType = ColorType.GRADIENT
                        options.primaryGradientStartColor = Color(0xFFCA3DB7)
                        options.primaryGradientEndColor = Color(0xFF374F9F)
                        options.eyeStyle = 3
                        options.logo = LogoSettings(LogoType.DRAWABLE, R.drawable.vcard_ic, DefaultLogoShape)
                        options.backgroundType = BackgroundShape.SQUARE
                    }
                    9 -> {
                        options.patternStyle = 2
                        options.eyeFrameStyle = 3
                        options.eyeStyle = 3
                    }
                    10 -> {
                        options.patternStyle = 1
                        options.eyeFrameStyle = 2
                        options.eyeStyle = 2
                    }
                    11 -> {
                        options.patternStyle = 5
                        options.eyeFrameStyle = 4
                        options.eyeStyle = 4
                    }
                    12 -> {
                        options.patternStyle = 6
                        options.eyeFrameStyle = 1
                        options.eyeStyle = 1
                    }
                    13 -> {
                        options.patternStyle = 7
                        options.eyeFrameStyle = 1
                        options.eyeStyle = 1
                    }
                }
                // The new object is installed first, then content and view state are written back
                // onto it, so a template changes the styling while the user's encoded data and
                // view state carry over.
                activity.qrDecorOptions = options
                activity.qrDecorOptions.contentData = contentData
                activity.qrDecorOptions.viewStateData = viewStateData
                // The template's frameId indexes FRAMES directly, so it must be a valid index into
                // that list. For choices 9 to 13, and for any value outside 1..13, the
                // QrDecorOptions default is used. The background fields below are then set on the
                // result of copy() rather than on the FRAMES entry itself.
                val frame = FrameCatalog.FRAMES[activity.qrDecorOptions.frameId].copy()
                // The background type, padding and corner radius come from the options just
                // installed. Example: template 3 gives ROUNDED, 0.25f and 65f, while template 1
                // sets none of them and passes the defaults.
                frame.defaultBackgroundType = activity.qrDecorOptions.backgroundType
                frame.defaultPadding = activity.qrDecorOptions.backgroundPadding
                frame.backgroundRoundedRadius = activity.qrDecorOptions.backgroundBorderRadius
                // initStyleOptions runs only once qrDecorOptions holds the new template and before
                // applyFrame, and the refresh comes last, so the redraw happens after both steps
                // have run.
                activity.initStyleOptions()
                activity.applyFrame(frame)
                activity.refreshQrPreview()
            }
        }
    }
}
