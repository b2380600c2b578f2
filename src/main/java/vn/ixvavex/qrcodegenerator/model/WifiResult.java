/*
 * Copies every field of a ZXing Wi-Fi parse result into a ScanResult subclass, then builds display
 * text from the network details and uses the SSID as the short title.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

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
     * Throws ClassCastException unless parsedResult is a WifiParsedResult.
     */
    public static WifiResult copy(ParsedResult parsedResult) {
        WifiResult wifiResult = new WifiResult();
        wifiResult.type = parsedResult.getType();
        WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
        wifiResult.ssid = wifiParsedResult.getSsid();
        wifiResult.networkEncryption = wifiParsedResult.getNetworkEncryption();
        wifiResult.password = wifiParsedResult.getPassword();
        wifiResult.hidden = wifiParsedResult.isHidden();
        wifiResult.identity = wifiParsedResult.getIdentity();
        wifiResult.anonymousIdentity = wifiParsedResult.getAnonymousIdentity();
        wifiResult.eapMethod = wifiParsedResult.getEapMethod();
        wifiResult.phase2Method = wifiParsedResult.getPhase2Method();

        // Display text has three lines: SSID, encryption, then password. For example, SSID "Home",
        // encryption "WPA" and password "pw" give "Home\nWPA\npw". A null password leaves the
        // third line empty but keeps the trailing newline. A null SSID or encryption is appended
        // as the text "null", because StringBuilder.append does that with a null String.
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
