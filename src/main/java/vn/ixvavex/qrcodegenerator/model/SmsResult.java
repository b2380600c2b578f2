package vn.ixvavex.qrcodegenerator.model;

import parsedresult.ParsedResult;
import parsedresult.SMSParsedResult;

public class SmsResult
        extends ScanResult
{
    public String[] numbers;
    public String[] vias;
    public String subject;
    public String body;

    /**
     * The cast throws ClassCastException unless result is an SMSParsedResult. The numbers and vias
     * arrays are shared by reference with the parsed result.
     */
    public static SmsResult copy(ParsedResult result)
    {
        SmsResult smsResult = new SmsResult();
        smsResult.type = result.type;
        SMSParsedResult smsParsedResult = (SMSParsedResult) result;
        smsResult.numbers = smsParsedResult.numbers;
        smsResult.vias = smsParsedResult.vias;
        smsResult.subject = smsParsedResult.subject;
        smsResult.body = smsParsedResult.body;
        smsResult.textDisplay = smsParsedResult.getDisplayResult();
        return smsResult;
    }
}
