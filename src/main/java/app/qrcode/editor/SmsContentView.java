/*
 * Edits an SMS QR code as a phone number and a message, turning them into an "SMSTO:" string. Both
 * fields share one text watcher. State is copied from and to the shared QrDecorOptions view-state
 * object on attach and detach, and a scan result can prefill the fields.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.SmsResult;
import vn.ixvavex.qrcodegenerator.model.SmsViewStateData;

public final class SmsContentView extends QrContentView {
    public EditText phoneField;
    public EditText messageField;

    @Override
    public final void bindViews() {
        TextChangeWatcher textWatcher = new TextChangeWatcher(this, 8);
        EditText phone = findViewById(R.id.edtPhoneNumber);
        this.phoneField = phone;
        phone.addTextChangedListener(textWatcher);
        EditText message = findViewById(R.id.edtMessage);
        this.messageField = message;
        message.addTextChangedListener(textWatcher);
    }

    @Override
    public final void loadStateIntoViews() {
        // A null view state leaves both fields as they were inflated.
        SmsViewStateData stateData = (SmsViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.phoneField.setText(stateData.getPhone());
            this.messageField.setText(stateData.getMessage());
        }
    }

    @Override
    public final void saveStateFromViews() {
        // Creates and attaches a fresh SmsViewStateData the first time, so later loads find the
        // saved phone and message.
        SmsViewStateData viewStateData = (SmsViewStateData) this.qrData.getViewStateData();
        if (viewStateData == null) {
            viewStateData = new SmsViewStateData();
            this.qrData.setViewStateData(viewStateData);
        }
        viewStateData.setPhone(this.phoneField.getText().toString());
        viewStateData.setMessage(this.messageField.getText().toString());
    }

    public SmsContentView(Context context) {
        super(context);
    }

    @Override
    public String getQrContent() {
        String phone = this.phoneField.getText().toString();
        if (phone.isEmpty()) {
            this.errorResId = R.string.error_require_phone_number;
            return null;
        } else {
            this.errorResId = 0;
            return "SMSTO:" + phone + ":" + this.messageField.getText().toString();
        }
    }

    @Override
    public int getResourceLayout() {
        return R.layout.qr_sms;
    }

    @Override
    public void setData(ScanResult result) {
        SmsResult smsResult = (SmsResult) result;
        // Only the first number of the scan is used. Empty or null values leave the field's text
        // unchanged.
        String[] numbers = smsResult.numbers;
        if (numbers != null && numbers.length > 0) {
            QrContentView.setTextIfPresent(this.phoneField, numbers[0]);
        }
        QrContentView.setTextIfPresent(this.messageField, smsResult.body);
    }
}
