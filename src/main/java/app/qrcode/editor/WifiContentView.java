/*
 * Edits a Wi-Fi QR code from a network name, password, encryption choice and hidden flag, building
 * a "WIFI:" string with the name and password escaped. The two text fields share one watcher,
 * while the radio group and the checkbox have their own listeners. The encryption choice is stored
 * in view state as "WPA", "WEP" or "nopass". Both the restore path and the scan-result path map
 * text back onto one of the three radio buttons.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.text.TextChangeWatcher;

import app.ui.RadioCheckListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.WifiResult;
import vn.ixvavex.qrcodegenerator.model.WifiViewStateData;

public final class WifiContentView extends QrContentView {
    public static final int DEFAULT_INDEX = 0;
    public EditText networkNameField;
    public EditText passwordField;
    public RadioGroup encryptionGroup;
    public CheckBox hiddenCheckBox;
    /** Characters that a Wi-Fi code's name or password escapes with a backslash. */
    private static final String WIFI_RESERVED = ";,:\"";

    @Override
    public final void bindViews() {
        TextChangeWatcher textWatcher = new TextChangeWatcher(this, 11);
        this.networkNameField = findViewById(R.id.edtWifiName);
        this.networkNameField.addTextChangedListener(textWatcher);
        this.passwordField = findViewById(R.id.edtWifiPassw);
        this.passwordField.addTextChangedListener(textWatcher);
        this.encryptionGroup = findViewById(R.id.radEncrypt);
        this.hiddenCheckBox = findViewById(R.id.cbHidden);
        this.encryptionGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 4));
        this.hiddenCheckBox.setOnCheckedChangeListener(new ContentCheckedListener(this, 2));
    }

    @Override
    public final void loadStateIntoViews() {
        WifiViewStateData stateData = (WifiViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.networkNameField.setText(stateData.getWifiName());
            this.passwordField.setText(stateData.getWifiPass());
            this.hiddenCheckBox.setChecked(stateData.isHidden());
            // Only an exact "WPA" or "WEP" selects those buttons. Any other stored value,
            // including "nopass", checks the no-encryption button.
            if (stateData.getEncryptType().equals("WPA")) {
                this.encryptionGroup.check(R.id.encryptWpa);
            } else if (stateData.getEncryptType().equals("WEP")) {
                this.encryptionGroup.check(R.id.encryptWep);
            } else {
                this.encryptionGroup.check(R.id.encryptNone);
            }
        }
    }

    @Override
    public final void saveStateFromViews() {
        WifiViewStateData viewStateData = (WifiViewStateData) this.qrData.getViewStateData();
        if (viewStateData == null) {
            viewStateData = new WifiViewStateData();
            this.qrData.setViewStateData(viewStateData);
        }
        viewStateData.setWifiName(this.networkNameField.getText().toString());
        viewStateData.setWifiPass(this.passwordField.getText().toString());
        // The checked button is stored as text: WPA and WEP by name, and anything else, including
        // no selection, as "nopass".
        viewStateData.setEncryptType(this.encryptionGroup.getCheckedRadioButtonId() == R.id.encryptWpa ? "WPA" : this.encryptionGroup.getCheckedRadioButtonId() == R.id.encryptWep ? "WEP" : "nopass");
        viewStateData.setHidden(this.hiddenCheckBox.isChecked());
    }

    public WifiContentView(Context context) {
        super(context);
    }

    @Override
    public String getQrContent() {
        String networkName = this.networkNameField.getText().toString();
        if (networkName.isEmpty()) {
            this.errorResId = R.string.error_require_network_name;
            return null;
        } else {
            String password = this.passwordField.getText().toString();
            // A password is required unless the no-encryption button is checked. If no button is
            // checked at all, an empty password still fails here.
            if (password.isEmpty() && this.encryptionGroup.getCheckedRadioButtonId() != R.id.encryptNone) {
                this.errorResId = R.string.error_require_wifi_pass;
                return null;
            } else {
                StringBuilder result = new StringBuilder();
                String networkType;
                // With no button checked and a non-empty password, the type is "nopass", since
                // only the WPA and WEP ids are matched.
                if (this.encryptionGroup.getCheckedRadioButtonId() == R.id.encryptWpa) {
                    networkType = "WPA";
                } else if (this.encryptionGroup.getCheckedRadioButtonId() == R.id.encryptWep) {
                    networkType = "WEP";
                } else {
                    networkType = "nopass";
                }
                // For WPA, name "Home", password "pw" and not hidden, this gives
                // "WIFI:T:WPA;S:Home;P:pw;H:false;". Name and password are escaped, so "a;b" is
                // written "a\;b".
                result.append("WIFI:T:").append(networkType).append(";S:").append(escape(networkName, WIFI_RESERVED)).append(";P:").append(escape(password, WIFI_RESERVED)).append(";H:").append(this.hiddenCheckBox.isChecked()).append(";");
                // The error id is cleared only once a full string has been built, so each return
                // path leaves errorResId matching its result.
                this.errorResId = 0;
                return result.toString();
            }
        }
    }

    @Override
    public int getResourceLayout() {
        return R.layout.qr_wifi;
    }

    @Override
    public void setData(ScanResult result) {
        WifiResult wifiResult = (WifiResult) result;
        // A null or empty scanned name or password keeps the current field text. The encryption
        // choice and hidden flag, by contrast, are always overwritten.
        setTextIfPresent(this.networkNameField, wifiResult.ssid);
        setTextIfPresent(this.passwordField, wifiResult.password);
        // Matching is a case-insensitive substring test that checks "nopass" before "wep". So
        // "WPA2" or any unknown text selects WPA, and a null or empty value selects no encryption.
        if (wifiResult.networkEncryption != null && !wifiResult.networkEncryption.isEmpty()) {
            if (wifiResult.networkEncryption.toLowerCase().contains("nopass")) {
                this.encryptionGroup.check(R.id.encryptNone);
            } else if (wifiResult.networkEncryption.toLowerCase().contains("wep")) {
                this.encryptionGroup.check(R.id.encryptWep);
            } else {
                this.encryptionGroup.check(R.id.encryptWpa);
            }
        } else {
            this.encryptionGroup.check(R.id.encryptNone);
        }
        // Each check() and setChecked() call here may fire the listeners set in bindViews.
        this.hiddenCheckBox.setChecked(wifiResult.hidden);
    }
}
