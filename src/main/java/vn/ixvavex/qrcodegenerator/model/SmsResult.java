/*
 * Copies the numbers, vias, subject, body and display text of a ZXing SMS result into a
 * serializable ScanResult.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;

public class SmsResult
        extends ScanResult
{
    public String[] numbers;
    public String[] vias;
    public String subject;
    public String body;

    public static SmsResult copy(ParsedResult result)
    {
        SmsResult smsResult = new SmsResult();
        smsResult.type = result.getType();
        // This cast throws ClassCastException for any other result class; the factory calls copy
        // only for the SMS type.
        SMSParsedResult smsParsedResult = (SMSParsedResult) result;
        smsResult.numbers = smsParsedResult.getNumbers();
        smsResult.vias = smsParsedResult.getVias();
        smsResult.subject = smsParsedResult.getSubject();
        smsResult.body = smsParsedResult.getBody();
        smsResult.textDisplay = smsParsedResult.getDisplayResult();
        return smsResult;
    }
}
