/*
 * Edits a website QR code from one field and returns the typed address unchanged as the content.
 * Its state goes to and from the shared view-state object as text. bindViews and
 * loadStateIntoViews both post the same layout task to the field.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import app.text.TextChangeWatcher;
import app.ui2.PostLayoutRunnable;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.TextViewStateData;

public final class UrlContentView extends QrContentView {
    public EditText urlField;

    @Override
    public final void bindViews() {
        this.urlField = findViewById(R.id.edtUrl);
        // Puts the cursor at the end of whatever text the inflated field starts with.
        this.urlField.setSelection(this.urlField.getText().length());
        this.urlField.addTextChangedListener(new TextChangeWatcher(this, 10));
        this.urlField.post(new PostLayoutRunnable(23, this));
    }

    @Override
    public final void loadStateIntoViews() {
        TextViewStateData stateData = (TextViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.urlField.setText(stateData.getText());
            // Places the cursor after the restored text, so typing continues at the end.
            this.urlField.setSelection(stateData.getText().length());
        }
        this.urlField.post(new PostLayoutRunnable(23, this));
    }

    @Override
    public final void saveStateFromViews() {
        TextViewStateData viewStateData = (TextViewStateData) this.qrData.getViewStateData();
        if (viewStateData == null) {
            viewStateData = new TextViewStateData();
            this.qrData.setViewStateData(viewStateData);
        }
        viewStateData.setText(this.urlField.getText().toString());
    }

    public UrlContentView(Context context) {
        super(context);
    }

    @Override
    public String getQrContent() {
        String url = this.urlField.getText().toString();
        if (url.replace("https://", "").isEmpty()) {
            this.errorResId = R.string.error_require_website_addr;
            return null;
        }
        this.errorResId = 0;
        return url;
    }

    @Override
    public int getResourceLayout() {
        return R.layout.qr_url;
    }

    @Override
    public void setData(ScanResult result) {
        QrContentView.setTextIfPresent(this.urlField, result.textDisplay);
    }
}
