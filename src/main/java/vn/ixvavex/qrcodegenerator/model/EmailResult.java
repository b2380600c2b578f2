package vn.ixvavex.qrcodegenerator.model;

import t8.f_2;
import t8.m_2;

/**
 * Holds the parts of a scanned email.
 */
public class EmailResult extends ScanResult {

    public String[] tos;

    public String[] ccs;

    public String[] bccs;

    public String subject;

    public String body;

    /**
     * Throws ClassCastException unless result is a d_2-style f_2. Address arrays are shared by
     * reference, and no short title is set.
     */
    public static EmailResult copy(m_2 result) {
        EmailResult emailResult = new EmailResult();
        emailResult.type = result.a;
        f_2 emailParsedResult = (f_2) result;

        emailResult.tos = emailParsedResult.b;
        emailResult.ccs = emailParsedResult.c;
        emailResult.bccs = emailParsedResult.d;
        emailResult.subject = emailParsedResult.e;
        emailResult.body = emailParsedResult.f;

        emailResult.textDisplay = emailParsedResult.a();
        return emailResult;
    }
}
