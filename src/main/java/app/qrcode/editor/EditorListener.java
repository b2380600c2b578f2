package app.qrcode.editor;

/**
 * Marker for the listener a QrContentView reports edits to; EditorContentListener implements it and
 * holds the EditorActivity.
 */
public interface EditorListener {
}
