package vn.ixvavex.qrcodegenerator.model;

import t8.d_2;
import t8.m_2;

public class ContactResult extends ScanResult {

    public String[] names;

    public String pronunciation;

    public String note;

    public String[] urls;

    public String[] nicknames;

    public String org;

    public String birthday;

    public ContactAddress contactAddress;

    public String title;

    public String[] addresses;

    public String[] addressTypes;

    public String[] phoneNumbers;

    public String[] phoneTypes;

    public String[] emails;

    public String[] emailTypes;

    public String instantMessenger;

    public String[] geo;

    /**
     * Throws ClassCastException unless result is a d_2. The arrays are assigned by reference, so
     * they are shared with the parsed result. contactAddress is never filled here.
     */
    public static ContactResult copy(m_2 result) {
        ContactResult contactResult = new ContactResult();
        contactResult.type = result.a;
        d_2 contactParsedResult = (d_2) result;

        contactResult.names = contactParsedResult.b;
        contactResult.nicknames = contactParsedResult.c;
        contactResult.pronunciation = contactParsedResult.d;
        contactResult.phoneNumbers = contactParsedResult.e;
        contactResult.phoneTypes = contactParsedResult.f;
        contactResult.emails = contactParsedResult.g;
        contactResult.emailTypes = contactParsedResult.h;
        contactResult.instantMessenger = contactParsedResult.i;
        contactResult.note = contactParsedResult.j;
        contactResult.addresses = contactParsedResult.k;
        contactResult.addressTypes = contactParsedResult.l;
        contactResult.org = contactParsedResult.m;
        contactResult.birthday = contactParsedResult.n;
        contactResult.title = contactParsedResult.o;
        contactResult.urls = contactParsedResult.p;
        contactResult.geo = contactParsedResult.q;

        contactResult.textDisplay = contactParsedResult.a();
        // The short title is set from the first name only when names is non-null and non-empty;
        // otherwise it stays unset.
        if (contactResult.names != null && contactResult.names.length > 0) {
            contactResult.setShortTitle(contactResult.names[0]);
        }

        return contactResult;
    }
}
