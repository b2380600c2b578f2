/*
 * Edits the phone number of an SMS code and turns it into a tel: link. bindViews must run first,
 * because it finds the field that every other method reads. saveStateFromViews and
 * loadStateIntoViews copy the number to and from the SmsViewStateData kept on qrData. getQrContent
 * either returns the link, or sets errorResId and returns null.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.SmsResult;
import vn.ixvavex.qrcodegenerator.model.SmsViewStateData;

/**
 * Form for SMS scans; it edits a single phone number.
 */
public final class PhoneContentView extends QrContentView {

    public EditText phoneNumberEdit;

    @Override
    public final void saveStateFromViews() {
        // The cast assumes qrData holds SMS state; any other state type throws ClassCastException.
        SmsViewStateData stateData = (SmsViewStateData) this.qrData.getViewStateData();
        // The first save creates the state object and attaches it to qrData.
        if (stateData == null) {
            stateData = new SmsViewStateData();
            this.qrData.setViewStateData(stateData);
        }
        stateData.setPhone(this.phoneNumberEdit.getText().toString());
    }

    @Override
    public final void bindViews() {
        // Kind 7 makes every edit of the number call showEditHint on this view.
        TextChangeWatcher textWatcher = new TextChangeWatcher(this, 7);
        this.phoneNumberEdit = findViewById(R.id.edtPhoneNumber);
        this.phoneNumberEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public final void loadStateIntoViews() {
        // With no saved state, the field keeps its current text.
        SmsViewStateData stateData = (SmsViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.phoneNumberEdit.setText(stateData.getPhone());
        }
    }

    @Override
    public int getResourceLayout() {
        // qr_phone must contain edtPhoneNumber, or bindViews fails when it adds the watcher.
        return R.layout.qr_phone;
    }

    @Override
    public void setData(ScanResult scanResult) {
        // Only the first number is used; a null or empty array leaves the field as it was.
        String[] phoneNumbers = ((SmsResult) scanResult).numbers;
        boolean hasNumbers = false;
        if (phoneNumbers != null) {
            if (!(phoneNumbers.length == 0)) {
                hasNumbers = true;
            }
        }
        if (hasNumbers) {
            setTextIfPresent(this.phoneNumberEdit, phoneNumbers[0]);
        }
    }

    @Override
    public String getQrContent() {
        String phoneNumber = this.phoneNumberEdit.getText().toString();
        // The text is not trimmed, so only an empty field is rejected and a lone space passes.
        if (phoneNumber.isEmpty()) {
            this.errorResId = R.string.error_require_phone_number;
            return null;
        }
        // Cleared so an earlier error does not stick once a number is entered.
        this.errorResId = 0;
        // For example, "0123" becomes "tel:0123".
        return "tel:" + phoneNumber;
    }

    public PhoneContentView(Context context) {
        super(context);
    }
}
