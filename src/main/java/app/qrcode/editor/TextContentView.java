/*
 * Edits a plain-text QR code from one field and returns that text as the code content, or returns
 * null and sets an error string when the field is empty. The text is restored from and saved to
 * the shared view-state object on attach and detach.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.TextViewStateData;

public final class TextContentView extends QrContentView {
    public EditText textField;

    @Override
    public final void bindViews() {
        EditText text = findViewById(R.id.edtText);
        this.textField = text;
        text.addTextChangedListener(new TextChangeWatcher(this, 9));
    }

    @Override
    public final void loadStateIntoViews() {
        TextViewStateData stateData = (TextViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.textField.setText(stateData.getText());
            // After the text is set, a task holding the state is posted to the field, so it runs
            // on a later pass of the UI thread rather than at once.
            this.textField.post(new app.runner.TaskRunner(this, 17, stateData));
        }
    }

    @Override
    public final void saveStateFromViews() {
        TextViewStateData viewStateData = (TextViewStateData) this.qrData.getViewStateData();
        if (viewStateData == null) {
            viewStateData = new TextViewStateData();
            this.qrData.setViewStateData(viewStateData);
        }
        viewStateData.setText(this.textField.getText().toString());
    }

    public TextContentView(Context context) {
        // Starts with the empty-text error already set, so a caller reading errorResId before any
        // getQrContent call sees an error. The two-argument constructor leaves it at 0.
        super(context);
        this.errorResId = R.string.error_require_text;
    }

    public TextContentView(Context context, int unused) {
        super(context);
    }

    @Override
    public String getQrContent() {
        String text = this.textField.getText().toString();
        if (text.isEmpty()) {
            this.errorResId = R.string.error_require_text;
            return null;
        }
        this.errorResId = 0;
        return text;
    }

    @Override
    public int getResourceLayout() {
        return R.layout.qr_text;
    }

    @Override
    public void setData(ScanResult result) {
        QrContentView.setTextIfPresent(this.textField, result.textDisplay);
    }
}
