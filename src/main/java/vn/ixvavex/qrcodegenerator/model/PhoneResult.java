package vn.ixvavex.qrcodegenerator.model;

import t8.m_2;
import t8.r_2;

/**
 * Holds the number from a scanned phone code.
 */
public class PhoneResult extends ScanResult {

    public String number;

    /**
     * Throws ClassCastException unless result is an r_2.
     */
    public static PhoneResult copy(m_2 result) {
        PhoneResult phoneResult = new PhoneResult();
        phoneResult.type = result.a;
        r_2 phoneParsedResult = (r_2) result;

        phoneResult.number = phoneParsedResult.b;

        phoneResult.textDisplay = result.a();
        return phoneResult;
    }
}
