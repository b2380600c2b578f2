/*
 * Lists the five gradient styles; a new style belongs at the end so that existing ordinals keep
 * their meaning.
 */
package app.qrcode.gradient;

/**
 * Gradient styles of the colour and frame panels. Code elsewhere switches on the ordinals, so the
 * order matters: 0 top-bottom, 1 linear (left-right), 2 and 3 the two diagonals, 4 radial.
 */
public enum GradientType {
    TOP_BOTTOM,
    LINEAR,
    DIAGONAL1,
    DIAGONAL2,
    RADIAL
}
