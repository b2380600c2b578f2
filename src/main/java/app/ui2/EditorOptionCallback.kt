/*
 * Turns editor control events and QR rendering requests into changes on one EditorActivity, with a
 * single function type standing in for many callbacks. Indices 0 to 4 fill the builder scopes of
 * the vector options DSL from activity.qrDecorOptions, and index 4 builds the others by creating
 * fresh instances for indices 0 to 3. Higher indices cast the incoming value and pass it to a
 * helper grouped by value type, where the same index picks the field to set. Every path stores the
 * value in qrDecorOptions before redrawing, because the redraw calls take no value and work from
 * the stored state.
 */
package app.ui2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.qrcode.editor.BackgroundShape
import app.qrcode.editor.LogoSettings
import app.qrcode.gradient.GradientType
import app.qrcode.util.applyGradient
import app.qrcode.util.eyeColorOf as createEyeColorBrush
import app.qrcode.util.eyeFrameColorOf as createEyeFrameBrush
import app.qrcode.util.eyeFrameShapeOf as createEyeFrameShape
import app.qrcode.util.eyeBallShapeOf as createEyeShape
import app.qrcode.util.logoOf as createLogo
import app.qrcode.util.pixelShapeOf as createModuleShape
import app.qrcode.util.primaryColorOf as createPrimaryBrush
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorBackgroundBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorColorsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorLogoBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorShapesBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.R
import vn.ixvavex.qrcodegenerator.model.ColorType
import vn.ixvavex.qrcodegenerator.model.Frame

// Callbacks for the editor's option controls and for building the QR vector
// options; `caseIndex` selects which option an instance handles. Each callback
// updates `qrDecorOptions` and the preview views, then refreshes the QR preview.
internal class EditorOptionCallback(
    private val activity: EditorActivity,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * The int is not always a color: 23 treats it as a font resource id and the else branch as a
     * text size. The else branch is reached only through case 25.
     */
    private fun applyInt(value: Int) {
        when (caseIndex) {
            7 -> {
                // The background color is only stored here. updateBackground and refreshQrPreview
                // take no arguments, so they must run after the field is set in order to use the
                // new color.
                activity.qrDecorOptions.backgroundColor = value
                activity.updateBackground()
                activity.refreshQrPreview()
            }

            10 -> {
                activity.qrDecorOptions.eyeSolidColor = value
                // Eye, pattern and eye-frame changes are redrawn by the shared EditorActivity
                // helpers, which re-read the whole option state, so only the field needs setting
                // first.
                EditorActivity.applyEyeColor(activity)
            }

            13 -> {
                activity.qrDecorOptions.primarySolidColor = value
                EditorActivity.applyPrimaryColor(activity)
            }

            16 -> {
                activity.qrDecorOptions.eyeFrameSolidColor = value
                EditorActivity.applyEyeFrameColor(activity)
            }

            21 -> {
                activity.qrDecorOptions.frameSolidColor = value
                // SRC_IN keeps the frame image's alpha and replaces its colors with the solid
                // color.
                activity.frameView
                    ?.setColorFilter(activity.qrDecorOptions.frameSolidColor, PorterDuff.Mode.SRC_IN)
            }

            23 -> {
                activity.qrDecorOptions.frameLabelFontId = value
                // getFont loads the font resource synchronously. An int that names no font
                // resource makes it throw Resources.NotFoundException.
                val typeface = ResourcesCompat.getFont(activity, value)
                activity.frameLabelView?.typeface = typeface
            }

            24 -> {
                // Cases 21, 23, 24 and 25 change only the frame and label views directly and never
                // call refreshQrPreview.
                activity.qrDecorOptions.frameLabelColor = value
                activity.frameLabelView?.setTextColor(value)
            }

            else -> {
                activity.qrDecorOptions.frameLabelTextSize = value
                // The stored int is read as scaled pixels, so a value of 14 gives 14sp text that
                // follows the user's font scale.
                activity.frameLabelView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    value.toFloat(),
                )
            }
        }
    }

    /**
     * Case 6 and case 8 store the value directly. The else branch is reached only through case 28,
     * where the value is the logo size.
     */
    private fun applyFloat(value: Float) {
        when (caseIndex) {
            6 -> {
                // The padding goes into both qrDecorOptions and activity.options. copy yields a
                // new options object that differs only in padding, and it replaces the old one
                // before the preview refresh.
                activity.qrDecorOptions.backgroundPadding = value
                activity.options = activity.options.copy(padding = value)
                activity.refreshQrPreview()
            }

            8 -> {
                // The radius stays in dp here. Case 0 converts it to pixels when it builds the
                // background drawable.
                activity.qrDecorOptions.backgroundBorderRadius = value
                activity.updateBackground()
                activity.refreshQrPreview()
            }

            27 -> {
                // With no logo set, the safe call skips qrDecorOptions, but options is still
                // updated below.
                activity.qrDecorOptions.logo?.padding = value
                // The options logo gets the float wrapped as QrVectorLogoPadding.Natural, while
                // qrDecorOptions keeps the bare float.
                activity.options = activity.options.copy(
                    logo = activity.options.logo.copy(padding = QrVectorLogoPadding.Natural(value)),
                )
                activity.refreshQrPreview()
            }

            else -> {
                activity.qrDecorOptions.logo?.logoSize = value
                // As in case 27, options receives the new size even when qrDecorOptions has no
                // logo to hold it.
                activity.options = activity.options.copy(
                    logo = activity.options.logo.copy(size = value),
                )
                activity.refreshQrPreview()
            }
        }
    }

    private fun applyGradientType(type: GradientType) {
        // Case 22 is the only index that reaches the else branch, which repaints the frame view
        // itself rather than going through a shared helper.
        when (caseIndex) {
            11 -> {
                activity.qrDecorOptions.eyeGradientType = type
                EditorActivity.applyEyeColor(activity)
            }

            14 -> {
                activity.qrDecorOptions.primaryGradientType = type
                EditorActivity.applyPrimaryColor(activity)
            }

            17 -> {
                activity.qrDecorOptions.eyeFrameGradientType = type
                EditorActivity.applyEyeFrameColor(activity)
            }

            else -> {
                activity.qrDecorOptions.frameGradientType = type
                // The solid-color filter must be cleared first, or SRC_IN would paint over the
                // gradient.
                activity.frameView?.colorFilter = null
                // applyGradient runs only when a frame view exists. It receives the frame drawable
                // id, both gradient colors and the type just stored.
                activity.frameView?.let { frameView ->
                    applyGradient(
                        activity.qrDecorOptions.frameDrawableResId,
                        activity.qrDecorOptions.frameGradientStartColor,
                        activity.qrDecorOptions.frameGradientEndColor,
                        frameView,
                        activity.qrDecorOptions.frameGradientType,
                    )
                }
            }
        }
    }

    private fun applyColorType(colorType: ColorType) {
        // The else branch is reached only through case 20, the frame's color type.
        when (caseIndex) {
            9 -> {
                activity.qrDecorOptions.eyeColorType = colorType
                EditorActivity.applyEyeColor(activity)
            }

            12 -> {
                activity.qrDecorOptions.primaryColorType = colorType
                EditorActivity.applyPrimaryColor(activity)
            }

            15 -> {
                activity.qrDecorOptions.eyeFrameColorType = colorType
                EditorActivity.applyEyeFrameColor(activity)
            }

            else -> {
                activity.qrDecorOptions.frameColorType = colorType
                activity.updateFrameColor()
            }
        }
    }

    /**
     * Each case casts p1 to the type it expects. A mismatched argument throws ClassCastException.
     * Number casts accept any boxed numeric type.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // --- background ------------------------------------------------
            0 -> (p1 as QrVectorBackgroundBuilderScope).apply {
                val decor = activity.qrDecorOptions
                // The cast requires qr_generated_bg to be a shape drawable. Any other kind of
                // drawable throws ClassCastException here.
                val backgroundDrawable = ContextCompat
                    .getDrawable(activity, R.drawable.qr_generated_bg) as GradientDrawable
                when (decor.backgroundType) {
                    BackgroundShape.ROUNDED -> {
                        // The radius is stored in dp and converted to pixels, so 8dp on a
                        // 2.0-density screen becomes 16px.
                        backgroundDrawable.cornerRadius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            decor.backgroundBorderRadius,
                            activity.resources.displayMetrics,
                        )
                        backgroundDrawable.setColor(decor.backgroundColor)
                    }

                    // FILL keeps whatever corner radius the drawable resource declares.
                    BackgroundShape.FILL -> backgroundDrawable.setColor(decor.backgroundColor)
                    BackgroundShape.SQUARE -> {
                        // SQUARE forces a zero radius, overriding any corners the resource
                        // declares.
                        backgroundDrawable.cornerRadius = 0f
                        backgroundDrawable.setColor(decor.backgroundColor)
                    }

                    // TRANSPARENT ignores backgroundColor. Any other shape leaves the drawable as
                    // loaded from the resource.
                    BackgroundShape.TRANSPARENT -> backgroundDrawable.setColor(Color.TRANSPARENT)
                    else -> {}
                }
                // The drawable is assigned after every branch, so even an unhandled shape yields a
                // background.
                drawable = backgroundDrawable
            }
            // --- colors: pattern, eye frame and eye --------------------------
            1 -> (p1 as QrVectorColorsBuilderScope).apply {
                // Each brush is built from the whole qrDecorOptions rather than from a single
                // color field.
                dark = createPrimaryBrush(activity.qrDecorOptions)
                frame = createEyeFrameBrush(activity.qrDecorOptions)
                ball = createEyeColorBrush(activity.qrDecorOptions)
            }
            // --- shapes: pattern, eye and eye frame --------------------------
            2 -> (p1 as QrVectorShapesBuilderScope).apply {
                darkPixel = createModuleShape(activity.qrDecorOptions.patternStyle)
                ball = createEyeShape(activity.qrDecorOptions.eyeStyle)
                frame = createEyeFrameShape(activity.qrDecorOptions.eyeFrameStyle)
            }
            // --- logo --------------------------------------------------------
            3 -> (p1 as QrVectorLogoBuilderScope).apply {
                // createLogo receives the stored logo settings even when they are null. Its result
                // is copied property by property into the builder scope.
                val logo = createLogo(activity, activity.qrDecorOptions.logo)
                drawable = logo.drawable
                padding = logo.padding
                shape = logo.shape
                size = logo.size
            }
            // --- vector options: padding plus the sections above -------------
            4 -> (p1 as QrVectorOptionsBuilderScope).apply {
                // The padding comes from backgroundPadding, the same value that case 6 stores.
                padding = activity.qrDecorOptions.backgroundPadding
                // Each block runs a new instance with the matching index on its own receiver.
                // Building the options therefore re-runs cases 0 to 3 against the current
                // qrDecorOptions.
                background { EditorOptionCallback(activity, 0).invoke(this) }
                colors { EditorOptionCallback(activity, 1).invoke(this) }
                shapes { EditorOptionCallback(activity, 2).invoke(this) }
                logo { EditorOptionCallback(activity, 3).invoke(this) }
            }
            // Only the background shape is stored here. The padding and color handlers keep their
            // own values, which this shape then uses.
            5 -> {
                // A value of any other type throws ClassCastException here, before anything is
                // stored.
                val backgroundType = p1 as BackgroundShape
                activity.qrDecorOptions.backgroundType = backgroundType
                activity.updateBackground()
                activity.refreshQrPreview()
            }
            // Cases 6 to 28 forward to helpers keyed on the same caseIndex, so each index must
            // appear in the helper's branch as well.
            6 -> applyFloat((p1 as Number).toFloat())
            7 -> applyInt((p1 as Number).toInt())
            8 -> applyFloat((p1 as Number).toFloat())
            9 -> applyColorType(p1 as ColorType)
            10 -> applyInt((p1 as Number).toInt())
            11 -> applyGradientType(p1 as GradientType)
            12 -> applyColorType(p1 as ColorType)
            13 -> applyInt((p1 as Number).toInt())
            14 -> applyGradientType(p1 as GradientType)
            15 -> applyColorType(p1 as ColorType)
            16 -> applyInt((p1 as Number).toInt())
            17 -> applyGradientType(p1 as GradientType)
            18 -> (p1 as String).apply {
                // The label is stored before the view is touched, so the stored text is updated
                // even when frameLabelView is null.
                activity.qrDecorOptions.frameLabel = this
                activity.frameLabelView?.text = this
                // The text is set even when empty, and an empty label hides the view so it takes
                // no space.
                when {
                    isEmpty() -> activity.frameLabelView?.visibility = View.GONE
                    else -> activity.frameLabelView?.visibility = View.VISIBLE
                }
            }
            19 -> (p1 as Frame).apply {
                // applyFrame receives the chosen Frame, and the preview is then refreshed, unlike
                // the color and label cases for the frame.
                activity.applyFrame(this)
                activity.refreshQrPreview()
            }
            20 -> applyColorType(p1 as ColorType)
            21 -> applyInt((p1 as Number).toInt())
            22 -> applyGradientType(p1 as GradientType)
            23 -> applyInt((p1 as Number).toInt())
            24 -> applyInt((p1 as Number).toInt())
            // Case 25 reaches the else branch of applyInt, which sets the label text size.
            25 -> applyInt((p1 as Number).toInt())
            26 -> {
                // The nullable cast lets null remove the logo. createLogo then receives null.
                activity.qrDecorOptions.logo = p1 as LogoSettings?
                activity.options = activity.options.copy(
                    logo = createLogo(activity, activity.qrDecorOptions.logo),
                )
                activity.refreshQrPreview()
            }
            27 -> applyFloat((p1 as Number).toFloat())
            28 -> applyFloat((p1 as Number).toFloat())
            else -> (p1 as QrVectorLogoShape).apply {
                // Reached for index 29 and for any index outside 0 to 28. As in cases 27 and 28,
                // options takes the shape even when no logo is stored.
                activity.qrDecorOptions.logo?.shape = this
                activity.options = activity.options.copy(
                    logo = activity.options.logo.copy(shape = this),
                )
                activity.refreshQrPreview()
            }
        }
    }
}
