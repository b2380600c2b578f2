/*
 * Turns a decoded result into the matching ScanResult subclass, chosen by the ordinal of result.a.
 * Every result returned then gets the rawText and format the caller passed in.
 */
package vn.ixvavex.qrcodegenerator.model;

import c.d.j.a_2;
import c.d.j.t.b.q;

public class ResultWraperFactory {

    // cases are ordinals of the parsed result type
    public static ScanResult convert(a_2 format, String rawText, q result) {
        ScanResult scanResult;
        switch (result.a.ordinal()) {
            case 4:
                scanResult = TextResult.copy(result);
                break;
            // Ordinals 2 and 10 both map to ProductResult.
            case 2:
                scanResult = ProductResult.copy(result);
                break;
            case 10:
                scanResult = ProductResult.copy(result);
                break;
            case 0:
                scanResult = ContactResult.copy(result);
                break;
            case 7:
                scanResult = SmsResult.copy(result);
                break;
            case 9:
                scanResult = WifiResult.copy(result);
                break;
            case 8:
                scanResult = EventResult.copy(result);
                break;
            case 1:
                scanResult = EmailResult.copy(result);
                break;
            // Ordinal 3 is tried as CryptoResult first; when that copy returns null, the same
            // result is handled as a URI.
            case 3:
                scanResult = CryptoResult.copy(result);
                if (scanResult == null)
                    scanResult = UriResult.copy(result);
                break;
            // Any other ordinal becomes plain text, using result.a() both as the constructor
            // argument and as textDisplay, and result.a as the type.
            default:
                scanResult = new TextResult(result.a());
                scanResult.textDisplay = result.a();
                scanResult.type = result.a;
                break;
        }
        // Set after the switch so every branch, including the fallbacks, carries the caller's
        // rawText and format.
        scanResult.rawText = rawText;
        scanResult.format = format;
        return scanResult;
    }
}
