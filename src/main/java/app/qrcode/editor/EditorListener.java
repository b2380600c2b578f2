package app.qrcode.editor;

/**
 * Marker for the listener a QrContentView reports edits to; EditorFrameListener implements it and
 * holds the EditorActivity.
 */
public interface EditorListener {
}
