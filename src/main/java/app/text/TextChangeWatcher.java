/*
 * Reacts only after each change. afterTextChanged runs for typing and for setText alike, so
 * restoring saved text also updates the frame label or shows the edit hint.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.QrContentView;

/**
 * One watcher for the editor's text fields. Kind 2 is the frame label of a FrameEditorView; every
 * other kind (3 to 11) is a field of a QrContentView, whose edit hint it shows.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public TextChangeWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 2) {
            FrameEditorView view = (FrameEditorView) owner;
            // The label is stored before the listener runs, so the listener and any later reader
            // see the same text.
            view.frameLabel = s.toString();
            if (view.frameLabelListener != null) {
                view.frameLabelListener.invoke(view.frameLabel);
            }
        } else {
            ((QrContentView) owner).showEditHint();
        }
    }
}
