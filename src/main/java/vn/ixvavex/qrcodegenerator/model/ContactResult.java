/*
 * Turns a zxing address-book parse result into the app's contact scan result. copy reads each
 * getter of AddressBookParsedResult into a public field and keeps zxing's display text. It names
 * the result after the first contact name when there is one. The type, textDisplay and
 * setShortTitle used here are inherited from ScanResult.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;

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
     * Throws ClassCastException unless result is an AddressBookParsedResult. The arrays are assigned by reference, so
     * they are shared with the parsed result. contactAddress is never filled here.
     */
    public static ContactResult copy(ParsedResult result) {
        ContactResult contactResult = new ContactResult();
        // The type is read before the cast, so it holds whatever ParsedResultType the given result
        // reports.
        contactResult.type = result.getType();
        AddressBookParsedResult contactParsedResult = (AddressBookParsedResult) result;

        contactResult.names = contactParsedResult.getNames();
        contactResult.nicknames = contactParsedResult.getNicknames();
        contactResult.pronunciation = contactParsedResult.getPronunciation();
        contactResult.phoneNumbers = contactParsedResult.getPhoneNumbers();
        contactResult.phoneTypes = contactParsedResult.getPhoneTypes();
        contactResult.emails = contactParsedResult.getEmails();
        contactResult.emailTypes = contactParsedResult.getEmailTypes();
        contactResult.instantMessenger = contactParsedResult.getInstantMessenger();
        contactResult.note = contactParsedResult.getNote();
        contactResult.addresses = contactParsedResult.getAddresses();
        contactResult.addressTypes = contactParsedResult.getAddressTypes();
        contactResult.org = contactParsedResult.getOrg();
        contactResult.birthday = contactParsedResult.getBirthday();
        contactResult.title = contactParsedResult.getTitle();
        contactResult.urls = contactParsedResult.getURLs();
        contactResult.geo = contactParsedResult.getGeo();

        // textDisplay is the single display string zxing builds for the whole contact, separate
        // from the per-field copies above.
        contactResult.textDisplay = contactParsedResult.getDisplayResult();
        // Both checks matter: a null names array or an empty one leaves setShortTitle uncalled,
        // while a non-empty array gives its first entry as the short title.
        if (contactResult.names != null && contactResult.names.length > 0) {
            contactResult.setShortTitle(contactResult.names[0]);
        }

        return contactResult;
    }
}
