package vn.ixvavex.qrcodegenerator.model

import app.qrcode.editor.BackgroundShape

/**
 * Equality and hashCode cover every property, and most are var, so changing a Frame inside a
 * hashed collection breaks lookups. backgroundTypes and defaultBackgroundType have no defaults and
 * must be given.
 */
data class Frame(
    /* Id of the frame */
    val id: Int = 0,
    /* Drawable resource id of the thumbnail displayed */
    var resourceThumbId: Int = 0,
    /* Id of layout that this frame applies to */
    var layoutId: Int = 0,
    /* Default text size defined in data frame */
    var defaultLabelTextSize: Int = 0,
    /* Default padding defined in data frame */
    var defaultPadding: Float = 0f,
    /* Resource id of drawable to display */
    var drawable: Int = 0,
    /* Background type supported by the frame */
    var backgroundTypes: Set<BackgroundShape>,
    /* True if no label is shown by default */
    var noLabelDefault: Boolean = false,
    /* Default background type used on this frame */
    var defaultBackgroundType: BackgroundShape,
    /* Default radius used for rounded rectangle */
    var backgroundRoundedRadius: Float = 25f
)
