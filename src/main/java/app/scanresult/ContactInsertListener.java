/*
 * Builds an Android contacts insert intent from a scanned contact and launches it when the
 * add-contact button is clicked. ContactResultView creates one listener each time it binds a
 * result, and passes itself as owner so that its context can start the activity. On a click, the
 * listener first re-parses the postal address from the scan's raw text into the shared
 * ContactResult. It then turns every phone, email, website, address and nickname into a
 * ContentValues row for the DATA extra. The name, title, company, phonetic name and note go in as
 * single-value extras instead.
 */
package app.scanresult;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

import app.util.ContactFieldParser;

import vn.ixvavex.qrcodegenerator.model.ContactResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ContactInsertListener implements View.OnClickListener {
	/**
	 * All three references are fixed at construction; in ContactResultView, contactResult and
	 * scanResult are the same object, passed once as its subtype and once as the base type.
	 */
	public final ScanResult scanResult;
	public final ContactResult contactResult;
    public final ContactResultView owner;
	
	public ContactInsertListener(ContactResultView owner, ContactResult contactResult, ScanResult scanResult) {
        this.owner = owner;
        this.contactResult = contactResult;
        this.scanResult = scanResult;
    }

	@Override
	public final void onClick(View view) {
        // Overwrites the contact's address on every click with what ContactFieldParser extracts
        // from the raw scanned text, which changes the shared ContactResult; the address row below
        // is only built when this result is non-null.
        contactResult.contactAddress = ContactFieldParser.parseAddress(scanResult.rawText);

        // The contacts directory MIME type goes with the insert action so that the contacts editor
        // handles the intent.
        var type = "vnd.android.cursor.dir/contact";
        Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
        contactIntent.setType(type);

        // Holds one ContentValues per data item; the contacts editor reads this list from the
        // Insert.DATA extra, and each row's MIMETYPE says which kind of data it holds.
        var contactData = new ArrayList<ContentValues>();
        // Null or empty arrays add no rows. Phone i pairs with phoneTypes[i] by index, so a
        // shorter or missing types array leaves the later numbers without a TYPE.
        if (contactResult.phoneNumbers != null && contactResult.phoneNumbers.length > 0) {
            for (int i = 0; i < contactResult.phoneNumbers.length; i++) {
                var row = new ContentValues();

                row.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contactResult.phoneNumbers[i]);
                // The type is only stored when the scanned contact names one for this number
                if (contactResult.phoneTypes != null && contactResult.phoneTypes.length > i) {
                    String phoneType = contactResult.phoneTypes[i];

                    // The lowercased label is matched by keyword, in this order: fax (work fax
                    // unless the label also says home), then home, work, cell and main; a null or
                    // unmatched label falls back to work. For example, "HOME,FAX" lowercases to
                    // "home,fax", hits fax and then home, and saves TYPE_FAX_HOME, while "WORK
                    // CELL" saves TYPE_WORK because work is tested before cell.
                    int phoneTypeToSave;
                    if (phoneType != null) {
                        phoneType = phoneType.toLowerCase();
                        if (phoneType.contains("fax")) {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
                            if(phoneType.contains("home")) {
                                phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME;
                            }
                        } else if (phoneType.contains("home")) {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
                        } else if (phoneType.contains("work")) {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
                        } else if(phoneType.contains("cell")) {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                        } else if(phoneType.contains("main")) {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_MAIN;
                        } else {
                            phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
                        }
                    } else {
                        phoneTypeToSave = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
                    }

                    row.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneTypeToSave);
                }
                contactData.add(row);
            }
        }
        if (contactResult.emails != null && contactResult.emails.length > 0) {
            for (int i = 0; i < contactResult.emails.length; i++) {
                var row = new ContentValues();
                row.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Email.DATA, contactResult.emails[i]);
                // Emails pair with their labels by index, as phones do. Home, work and other are
                // tested in that order on the lowercased label, and a null or unknown label saves
                // TYPE_WORK, so "Other" gives TYPE_OTHER but "INTERNET" gives TYPE_WORK.
                if (contactResult.emailTypes != null && contactResult.emailTypes.length > i) {
                    var emailType = contactResult.emailTypes[i];
                    int emailTypeToSave;
                    if (emailType != null) {
                        var emailTypeLower = emailType.toLowerCase();
                        if (emailTypeLower.contains("home")) {
                            emailTypeToSave = ContactsContract.CommonDataKinds.Email.TYPE_HOME;
                        } else if (emailTypeLower.contains("work")) {
                            emailTypeToSave = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
                        } else if(emailTypeLower.contains("other")) {
                            emailTypeToSave = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
                        } else {
                            emailTypeToSave = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
                        }
                    } else {
                        emailTypeToSave = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
                    }
                    row.put(ContactsContract.CommonDataKinds.Email.TYPE, emailTypeToSave);
                }
                contactData.add(row);
            }
        }
        // Each website row carries only the URL, with no type.
        if (contactResult.urls != null && contactResult.urls.length > 0) {
            for (int i = 0; i < contactResult.urls.length; i++) {
                var row = new ContentValues();

                row.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);

                row.put(ContactsContract.CommonDataKinds.Website.URL, contactResult.urls[i]);
                contactData.add(row);
            }
        }
        // The parsed address becomes a single structured postal row, and its parts are put as they
        // are, so a null street, city, state, post code or country is stored as null.
        if (contactResult.contactAddress != null) {
            var addrRow = new ContentValues();
            addrRow.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);

            addrRow.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                    contactResult.contactAddress.street);
            addrRow.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                    contactResult.contactAddress.city);
            addrRow.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                    contactResult.contactAddress.state);
            addrRow.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                    contactResult.contactAddress.postCode);
            addrRow.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                    contactResult.contactAddress.country);

            contactData.add(addrRow);
        }
        // Every nickname is saved with the default nickname type.
        if (contactResult.nicknames != null && contactResult.nicknames.length > 0) {
            for (int i = 0; i < contactResult.nicknames.length; i++) {
                var row = new ContentValues();

                row.put(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);

                row.put(ContactsContract.CommonDataKinds.Nickname.NAME, contactResult.nicknames[i]);
                row.put(ContactsContract.CommonDataKinds.Nickname.TYPE,
                        ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT);
                contactData.add(row);
            }
        }
        // Only the first scanned name is used, because NAME is a single-value extra.
        if (contactResult.names != null && contactResult.names.length > 0) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contactResult.names[0]);
        }
        if (contactResult.title != null && !contactResult.title.isEmpty()) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contactResult.title);
        }
        contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactResult.org);
        if (contactResult.org != null && !contactResult.org.isEmpty()) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactResult.org);
        }
        if (contactResult.pronunciation != null && !contactResult.pronunciation.isEmpty()) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, contactResult.pronunciation);
        }
        if (contactResult.note != null && !contactResult.note.isEmpty()) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.NOTES, contactResult.note);
        }
        // The data rows are attached only after all of them are collected, and the editor is
        // started from the owner view's context.
        contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
        owner.getContext().startActivity(contactIntent);
    }
}
