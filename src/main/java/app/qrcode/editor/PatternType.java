/*
 * Labels an option grid so its adapter knows which shape list it fills.
 */
package app.qrcode.editor;

/**
 * Which list of the shapes panel a ShapeOptionAdapter fills.
 */
public enum PatternType {
    PATTERN,
    EYE_FRAME,
    EYE_STYLE
}
