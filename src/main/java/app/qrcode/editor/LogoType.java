/*
 * Tells whether a logo is loaded from a drawable resource or from a file.
 */
package app.qrcode.editor;

/**
 * Where a logo comes from: a built-in drawable or a cropped file in app storage.
 */
public enum LogoType {
    DRAWABLE,
    FILE
}
