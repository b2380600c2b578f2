package vn.ixvavex.qrcodegenerator.model;

import t8.m_2;
import t8.y_2;

public class WifiResult extends ScanResult {
    public String ssid;
    public String networkEncryption;
    public String password;
    public boolean hidden;
    public String identity;
    public String anonymousIdentity;
    public String eapMethod;
    public String phase2Method;

    /**
     * Throws ClassCastException unless parsedResult is a y_2.
     */
    public static WifiResult copy(m_2 parsedResult) {
        WifiResult wifiResult = new WifiResult();
        wifiResult.type = parsedResult.a;
        y_2 wifiParsedResult = (y_2) parsedResult;
        wifiResult.ssid = wifiParsedResult.b;
        wifiResult.networkEncryption = wifiParsedResult.c;
        wifiResult.password = wifiParsedResult.d;
        wifiResult.hidden = wifiParsedResult.e;
        wifiResult.identity = wifiParsedResult.f;
        wifiResult.anonymousIdentity = wifiParsedResult.g;
        wifiResult.eapMethod = wifiParsedResult.h;
        wifiResult.phase2Method = wifiParsedResult.i;

        // This builds lines like "Home\nWPA\npw". A null ssid or encryption shows as "null". A
        // null password leaves a trailing newline.
        StringBuilder sb = new StringBuilder();
        sb.append(wifiResult.ssid).append("\n").append(wifiResult.networkEncryption).append("\n");
        if (wifiResult.password != null) {
            sb.append(wifiResult.password);
        }
        wifiResult.textDisplay = sb.toString();
        wifiResult.setShortTitle(wifiResult.ssid);

        return wifiResult;
    }
}
