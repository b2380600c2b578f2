package app.qrcode.editor;

/**
 * Which list of the shapes panel a FrameAdapter fills.
 */
public enum PatternType {
    PATTERN,
    EYE_FRAME,
    EYE_STYLE
}
