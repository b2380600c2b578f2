/*
 * Turns a ZXing parse result into the matching ScanResult subclass: it switches on the parsed
 * type, calls that subclass's copy method, then stamps the raw text and barcode format onto
 * whatever came back.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResult;

public class ResultWrapperFactory {

    /**
     * convert to ScanResult
     *
     * @param rawText raw text of barcode
     * @param result  ParsedResult
     * @return ScanResult
     */
    public static ScanResult convert(BarcodeFormat format, String rawText, ParsedResult result) {

        ScanResult scanResult;
        // result must be non-null. Its type alone picks the branch, so each copy method can cast
        // to the ZXing class for that type.
        switch (result.getType()) {
            case URI:
                // A null return from CryptoResult.copy is treated as no match, and the plain
                // UriResult copy is used instead.
                scanResult = CryptoResult.copy(result);
                if (scanResult == null) {
                    scanResult = UriResult.copy(result);
                }
                break;
            case TEXT:
                scanResult = TextResult.copy(result);
                break;
            case ADDRESSBOOK:
                scanResult = ContactResult.copy(result);
                break;
            case EMAIL_ADDRESS:
                scanResult = EmailResult.copy(result);
                break;
            case PRODUCT:
            // Product and ISBN share one path, and ProductResult.copy tells them apart by class.
            case ISBN:
                scanResult = ProductResult.copy(result);
                break;
            case SMS:
                scanResult = SmsResult.copy(result);
                break;
            case TEL:
                scanResult = PhoneResult.copy(result);
                break;
            case WIFI:
                scanResult = WifiResult.copy(result);
                break;
            case CALENDAR:
                scanResult = EventResult.copy(result);
                break;
            default:
                // Any other type becomes a text result built from the display text, but it keeps
                // the original parsed type.
                scanResult = new TextResult(result.getDisplayResult());
                scanResult.textDisplay = result.getDisplayResult();
                scanResult.type = result.getType();
                break;
        }

        // Set here for every branch, because ProductResult.copy and SmsResult.copy leave rawText
        // and format at ScanResult's defaults.
        scanResult.rawText = rawText;
        scanResult.format = format;
        return scanResult;
    }

}
