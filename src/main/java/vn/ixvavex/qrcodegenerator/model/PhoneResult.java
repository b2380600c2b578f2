/*
 * Turns a zxing TelParsedResult into the app's phone scan result, which holds just the number and
 * zxing's display text; no short title is set.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;

public class PhoneResult extends ScanResult {

    public String number;

    /**
     * Throws ClassCastException unless result is a TelParsedResult.
     */
    public static PhoneResult copy(ParsedResult result) {
        PhoneResult phoneResult = new PhoneResult();
        phoneResult.type = result.getType();
        TelParsedResult phoneParsedResult = (TelParsedResult) result;

        phoneResult.number = phoneParsedResult.getNumber();

        // getDisplayResult is called on the uncast result, which is the same object as
        // phoneParsedResult.
        phoneResult.textDisplay = result.getDisplayResult();
        return phoneResult;
    }
}
