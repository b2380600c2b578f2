/*
 * Holds the Wi-Fi form state for generation: network name, password, encryption type and a hidden
 * flag. Each is read and written through plain getters and setters, with no checks on the values.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class WifiViewStateData extends ViewStateData {
    private String wifiName = "";
    private String wifiPass = "";
    /**
     * Unlike the other strings, the encryption type starts as "nopass" rather than empty; isHidden
     * starts false.
     */
    private String encryptType = "nopass";
    private boolean isHidden;

    public final String getEncryptType() {
        return this.encryptType;
    }

    public final String getWifiName() {
        return this.wifiName;
    }

    public final String getWifiPass() {
        return this.wifiPass;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public final void setWifiPass(String wifiPass) {
        this.wifiPass = wifiPass;
    }
}
