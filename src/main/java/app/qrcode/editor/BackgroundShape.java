/*
 * Four plain constants with no fields or methods of their own.
 */
package app.qrcode.editor;

/**
 * Background kinds of the QR preview, as offered by a frame and the background panel.
 */
public enum BackgroundShape {
    SQUARE,
    ROUNDED,
    FILL,
    TRANSPARENT
}
