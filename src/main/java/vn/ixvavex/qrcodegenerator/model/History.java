/*
 * Serializable history entry with public fields for raw text, barcode format, options and a
 * timestamp. TYPE_ALL, TYPE_SCANNED and TYPE_CREATED are its int codes.
 */
package vn.ixvavex.qrcodegenerator.model;

import java.io.Serializable;

import com.google.zxing.BarcodeFormat;

public class History implements Serializable {

    public static final int TYPE_ALL = -1;

    public static final int TYPE_SCANNED = 0;

    public static final int TYPE_CREATED = 1;

    public String id;

    public int type;

    public String scannedImageName;

    public String rawText;

    /**
     * Stored as the BarcodeFormat ordinal, QR_CODE by default, so it maps back only through the
     * same enum ordering.
     */
    public int format = BarcodeFormat.QR_CODE.ordinal();

    public long timeStamp;

    public int historyType;

    public String qrOptions;

    public String userId;

    public String shortTitle;

    public boolean isDateSection;

    public History() {
    }

    public History(boolean isDateSection) {
        this.isDateSection = isDateSection;
    }

}
