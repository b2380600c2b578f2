/*
 * Forwards a spinner selection to the editor's label-font listener, turning the row position into
 * an id through the adapter's fontIds array; with no listener set nothing happens.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.AdapterView;

import app.runner.FontSpinnerAdapter;

import kotlin.jvm.functions.Function1;

public final class FontSelectionListener
        implements AdapterView.OnItemSelectedListener {
    public final FrameEditorView editor;
    public final FontSpinnerAdapter adapter;

    public FontSelectionListener(FrameEditorView editorView,
            FontSpinnerAdapter adapter) {
        this.editor = editorView;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position,
            long id) {
        Function1 listener = this.editor.getOnLabelFontChanged();
        if (listener != null) {
            // position indexes fontIds directly, so the array needs an entry for every spinner
            // row.
            listener.invoke(adapter.fontIds[position]);
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
