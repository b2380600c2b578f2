package vn.ixvavex.qrcodegenerator.model;

import q5.a_2;

public final class WifiViewStateData extends ViewStateData {
    private String wifiName = "";
    private String wifiPass = "";
    /**
     * Fields stay at these values until set. The encryption type is "nopass" and the network is
     * not hidden.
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
        a_2.g("<set-?>", encryptType);
        this.encryptType = encryptType;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final void setWifiName(String wifiName) {
        a_2.g("<set-?>", wifiName);
        this.wifiName = wifiName;
    }

    public final void setWifiPass(String wifiPass) {
        a_2.g("<set-?>", wifiPass);
        this.wifiPass = wifiPass;
    }
}
