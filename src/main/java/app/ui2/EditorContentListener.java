/*
 * Ties an EditorListener to one EditorActivity, fixed at construction, so whatever receives the
 * listener can reach that activity through the public field.
 */
package app.ui2;

import app.qrcode.editor.EditorListener;
import vn.ixvavex.qrcodegenerator.EditorActivity;

/**
 * This holds the EditorActivity and declares no listener methods of its own.
 */
public final class EditorContentListener implements EditorListener {
    public final EditorActivity activity;

    public EditorContentListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }
}
