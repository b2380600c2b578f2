/*
 * Turns a zxing EmailAddressParsedResult into the app's email scan result, copying the recipients,
 * subject and body into public fields along with zxing's display text.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

public class EmailResult extends ScanResult {

    /**
     * Recipients are split into to, cc and bcc arrays exactly as the parsed result holds them;
     * copy does no merging or de-duplication.
     */
    public String[] tos;

    public String[] ccs;

    public String[] bccs;

    public String subject;

    public String body;

    /**
     * Throws ClassCastException unless result is an EmailAddressParsedResult. Address arrays are shared by
     * reference, and no short title is set.
     */
    public static EmailResult copy(ParsedResult result) {
        EmailResult emailResult = new EmailResult();
        emailResult.type = result.getType();
        EmailAddressParsedResult emailParsedResult = (EmailAddressParsedResult) result;

        emailResult.tos = emailParsedResult.getTos();
        emailResult.ccs = emailParsedResult.getCCs();
        emailResult.bccs = emailParsedResult.getBCCs();
        emailResult.subject = emailParsedResult.getSubject();
        emailResult.body = emailParsedResult.getBody();

        emailResult.textDisplay = emailParsedResult.getDisplayResult();
        return emailResult;
    }
}
