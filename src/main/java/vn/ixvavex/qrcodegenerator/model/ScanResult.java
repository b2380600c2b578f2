/*
 * Serializable base record for one decoded barcode; subclasses add fields for each kind of result,
 * and new instances start as TEXT from a QR_CODE until the factory overwrites type and format.
 */
package vn.ixvavex.qrcodegenerator.model;

import java.io.Serializable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

public class ScanResult implements Serializable {
    private String shortTitle;
    public String rawText;
    public String textDisplay;
    public ParsedResultType type;
    public BarcodeFormat format;

    public String scannedImageName;

    public ScanResult() {
        this.type = ParsedResultType.TEXT;
        this.format = BarcodeFormat.QR_CODE;
    }

    /**
     * Returns textDisplay, cut to its first 124 characters at length 125 or more, without caching
     * it. Only when both fields are empty does it store type.name(), after which that name is
     * returned even if textDisplay is filled later.
     */
    public String getShortTitle() {
        if (shortTitle == null || shortTitle.isEmpty()) {
            if (textDisplay != null && !textDisplay.isEmpty()) {

                if (textDisplay.length() < 125) {
                    return textDisplay;
                } else {
                    return textDisplay.substring(0, 124);
                }
            }
        }

        if (shortTitle == null || shortTitle.isEmpty()) {
            shortTitle = type.name();
        }
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }
}
