/*
 * Edits a contact QR code by filling sixteen text fields and turning them into a vCard 3.0 string.
 * setData copies a scanned ContactResult into the fields, and saveStateFromViews and
 * loadStateIntoViews move the field text to and from a ContactViewStateData held on qrData.
 * getQrContent builds the vCard from the fields, or sets errorResId and returns null when the
 * first name is empty. bindViews must run before any of the other methods, since they all read the
 * field references it assigns, and it hangs one shared TextChangeWatcher on every field.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import java.util.List;

import app.text.TextChangeWatcher;

import app.util.ContactFieldParser;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ContactAddress;
import vn.ixvavex.qrcodegenerator.model.ContactName;
import vn.ixvavex.qrcodegenerator.model.ContactResult;
import vn.ixvavex.qrcodegenerator.model.ContactViewStateData;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ContactEditor extends QrContentView
{
  public EditText firstNameField;
  public EditText lastNameField;
  public EditText mobileField;
  public EditText phoneHomeField;
  public EditText phoneOfficeField;
  public EditText faxField;
  public EditText emailField;
  public EditText companyField;
  public EditText jobField;
  public EditText streetField;
  public EditText cityField;
  public EditText zipField;
  public EditText stateField;
  public EditText countryField;
  public EditText websiteField;
  public EditText noteField;

  public ContactEditor(Context context)
  {
    super(context);
  }

  @Override
  public int getResourceLayout()
  {
    return R.layout.qr_contact;
  }

  /**
   * Requires origin to be a ContactResult, or the cast fails. Fields get text only through
   * setTextIfPresent, so a value the scan lacks leaves that field as it was.
   */
  @Override
  public void setData(ScanResult origin)
  {
    ContactResult contact = (ContactResult) origin;
    String rawText = origin.rawText;
    ContactName name = null;
    if (rawText.startsWith("MECARD:")) {
      // MECARD keeps the name as "last,first"
      String[] values = ContactFieldParser.findMecardValues("N:", rawText);
      String[] parts;
      // A split limit of -1 keeps trailing empty parts, so "Doe," gives ["Doe", ""] and still
      // counts as two parts; a value without a comma leaves name null and both name fields
      // untouched.
      if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()
          && (parts = values[0].split(",", -1)).length >= 2) {
        name = new ContactName();
        name.lasName = parts[0] == null ? "" : parts[0];
        name.firstName = parts[1] == null ? "" : parts[1];
      }
    } else {
      // vCard keeps the name as "last;first;..."
      List<?> values = ContactFieldParser.findVCardValues("N", rawText);
      List<?> firstValue;
      String value;
      String[] parts;
      // Each vCard value is itself a list, and only the first element of the first N value is
      // read; fewer than two components also leaves name null.
      if (values != null && !values.isEmpty()
          && (firstValue = (List<?>) values.get(0)) != null && !firstValue.isEmpty()
          && (value = (String) firstValue.get(0)) != null && !value.isEmpty()
          && (parts = ContactFieldParser.splitVCardValue(value)).length >= 2) {
        name = new ContactName();
        name.lasName = parts[0] == null ? "" : parts[0];
        name.firstName = parts[1] == null ? "" : parts[1];
      }
    }
    if (name != null) {
      setTextIfPresent(firstNameField, name.firstName);
      setTextIfPresent(lastNameField, name.lasName);
    }

    // Each number goes to the first empty field of its kind, so later numbers of a kind already
    // filled are dropped. For example, numbers A, B and C with types "CELL", "HOME" and "WORK" put
    // A in mobile and B in home, and C is dropped because home already has text. A number that is
    // missing its type, or has no type array, counts as "other" and so goes to home.
    if (contact.phoneNumbers != null)
      if (contact.phoneNumbers.length > 0) {
        for (int i = 0; i < contact.phoneNumbers.length; ++i) {
          String type = "other";
          if (contact.phoneTypes != null)
            if (contact.phoneTypes.length > i)
              type = contact.phoneTypes[i].toLowerCase();

          final String number = contact.phoneNumbers[i];
          // The match is on a lower-cased substring, so types such as "CELL" or "cellular" both
          // count as mobile.
          if (type.contains("cell")) {
            if (mobileField.getText().toString().isEmpty())
              setTextIfPresent(mobileField, number);
          } else if (type.contains("fax")) {
            if (faxField.getText().toString().isEmpty())
              setTextIfPresent(faxField, number);
          } else {
            if (phoneHomeField.getText().toString().isEmpty())
              setTextIfPresent(phoneHomeField, number);
          }
        }
      }
    // Only the first email and, below, the first URL are kept.
    if (contact.emails != null)
      if (contact.emails.length > 0)
        setTextIfPresent(emailField, contact.emails[0]);

    setTextIfPresent(companyField, contact.org);
    setTextIfPresent(jobField, contact.title);
    // The address is parsed again from the raw text rather than taken from the ContactResult.
    ContactAddress address = ContactFieldParser.parseAddress(origin.rawText);
    if (address != null) {
      setTextIfPresent(streetField, address.street);
      setTextIfPresent(cityField, address.city);
      setTextIfPresent(zipField, address.postCode);
      setTextIfPresent(stateField, address.state);
      setTextIfPresent(countryField, address.country);
    }
    if (contact.urls != null)
      if (contact.urls.length > 0)
        setTextIfPresent(websiteField, contact.urls[0]);

    setTextIfPresent(noteField, contact.note);
  }

  @Override
  public final void bindViews()
  {
    // The single watcher with code 3 is shared by all sixteen fields, so an edit to any one of
    // them is reported the same way.
    TextChangeWatcher watcher = new TextChangeWatcher(this, 3);
    firstNameField = findViewById(R.id.edtFirstName);
    firstNameField.addTextChangedListener(watcher);

    lastNameField = findViewById(R.id.edtLastName);
    lastNameField.addTextChangedListener(watcher);

    mobileField = findViewById(R.id.edtMobile);
    mobileField.addTextChangedListener(watcher);

    phoneHomeField = findViewById(R.id.edtPhone);
    phoneHomeField.addTextChangedListener(watcher);

    faxField = findViewById(R.id.edtFax);
    faxField.addTextChangedListener(watcher);

    emailField = findViewById(R.id.edtEmail);
    emailField.addTextChangedListener(watcher);

    companyField = findViewById(R.id.edtCompany);
    companyField.addTextChangedListener(watcher);

    jobField = findViewById(R.id.edtJob);
    jobField.addTextChangedListener(watcher);

    phoneOfficeField = findViewById(R.id.edtPhoneOffice);
    phoneOfficeField.addTextChangedListener(watcher);

    streetField = findViewById(R.id.edtStreet);
    streetField.addTextChangedListener(watcher);

    cityField = findViewById(R.id.edtCity);
    cityField.addTextChangedListener(watcher);

    zipField = findViewById(R.id.edtZIP);
    zipField.addTextChangedListener(watcher);

    stateField = findViewById(R.id.edtState);
    stateField.addTextChangedListener(watcher);

    countryField = findViewById(R.id.edtCountry);
    countryField.addTextChangedListener(watcher);

    websiteField = findViewById(R.id.edtWebsite);
    websiteField.addTextChangedListener(watcher);

    noteField = findViewById(R.id.edtNotes);
    noteField.addTextChangedListener(watcher);
  }

  @Override
  public final void loadStateIntoViews()
  {
    // Requires the state on qrData to be a ContactViewStateData when present; when none is set,
    // the fields keep their current text.
    ContactViewStateData stateData =
        (ContactViewStateData) qrData.getViewStateData();
    if (stateData != null) {
      firstNameField.setText(stateData.getFirstName());
      lastNameField.setText(stateData.getLastName());
      mobileField.setText(stateData.getMobile());
      phoneHomeField.setText(stateData.getPhoneHome());
      faxField.setText(stateData.getFax());
      emailField.setText(stateData.getEmail());
      companyField.setText(stateData.getCompany());
      phoneOfficeField.setText(stateData.getPhoneOffice());
      jobField.setText(stateData.getJob());
      streetField.setText(stateData.getStreet());
      cityField.setText(stateData.getCity());
      zipField.setText(stateData.getZip());
      stateField.setText(stateData.getState());
      countryField.setText(stateData.getCountry());
      websiteField.setText(stateData.getWebsite());
      noteField.setText(stateData.getNote());
    }
  }

  @Override
  public final void saveStateFromViews()
  {
    // Creates the state lazily and attaches it to qrData, then overwrites every field, including
    // empty ones, so the saved state always mirrors the screen.
    ContactViewStateData stateData =
        (ContactViewStateData) qrData.getViewStateData();
    if (stateData == null) {
      stateData = new ContactViewStateData();
      qrData.setViewStateData(stateData);
    }
    stateData.setFirstName(firstNameField.getText().toString());
    stateData.setLastName(lastNameField.getText().toString());
    stateData.setMobile(mobileField.getText().toString());
    stateData.setPhoneHome(phoneHomeField.getText().toString());
    stateData.setFax(faxField.getText().toString());
    stateData.setEmail(emailField.getText().toString());
    stateData.setCompany(companyField.getText().toString());
    stateData.setPhoneOffice(phoneOfficeField.getText().toString());
    stateData.setJob(jobField.getText().toString());
    stateData.setStreet(streetField.getText().toString());
    stateData.setCity(cityField.getText().toString());
    stateData.setZip(zipField.getText().toString());
    stateData.setState(stateField.getText().toString());
    stateData.setCountry(countryField.getText().toString());
    stateData.setWebsite(websiteField.getText().toString());
    stateData.setNote(noteField.getText().toString());
  }

  @Override
  public String getQrContent()
  {
    String firstName = firstNameField.getText().toString();
    // The first name is the only required field. Setting errorResId before returning null lets the
    // caller show why no content was built.
    if (firstName.isEmpty()) {
      errorResId = R.string.error_require_contact_name;
      return null;
    }

    // With last "Doe" and first "Jane" this writes "N;CHARSET=UTF-8:Doe;Jane;;;". The order is
    // last;first followed by three empty components. Every value is escaped, so a ";" in it does
    // not start another component.
    StringBuilder builder = new StringBuilder();
    builder.append("BEGIN:VCARD\n");
    builder.append("VERSION:3.0\n");
    builder.append("N;CHARSET=UTF-8:");
    builder.append(escape(lastNameField.getText().toString(), VCARD_RESERVED))
        .append(";")
        .append(escape(firstNameField.getText().toString(), VCARD_RESERVED))
        .append(";;;");
    // The full name starts with the first name; the last name is handed to appendIfNotEmpty with a
    // single space as its prefix.
    builder.append("\nFN;CHARSET=UTF-8:").append(escape(firstName, VCARD_RESERVED));
    appendIfNotEmpty(builder, lastNameField, " ");
    appendIfNotEmpty(builder, companyField, "\nORG;CHARSET=UTF-8:");
    appendIfNotEmpty(builder, jobField, "\nTITLE;CHARSET=UTF-8:");
    String street = streetField.getText().toString();
    String city = cityField.getText().toString();
    String state = stateField.getText().toString();
    String postCode = zipField.getText().toString();
    String country = countryField.getText().toString();
    // The ADR line is written only when at least one of the five parts is set. Its value starts
    // with two empty components, followed by street, city, state, postcode and country. For
    // example, a city of "Hanoi" alone gives ":;;;Hanoi;;;".
    if (!street.isEmpty() ||
        !city.isEmpty() ||
        !state.isEmpty() ||
        !postCode.isEmpty() ||
        !country.isEmpty()) {
      builder.append("\nADR;CHARSET=UTF-8;TYPE=WORK:;;")
          .append(escape(street, VCARD_RESERVED))
          .append(";")
          .append(escape(city, VCARD_RESERVED))
          .append(";")
          .append(escape(state, VCARD_RESERVED))
          .append(";")
          .append(escape(postCode, VCARD_RESERVED))
          .append(";")
          .append(escape(country, VCARD_RESERVED));
    }
    // Each phone kind gets its own TEL type: home is HOME,VOICE, office is WORK,VOICE and fax is
    // WORK,FAX.
    appendIfNotEmpty(builder, phoneHomeField, "\nTEL;TYPE=HOME,VOICE:");
    appendIfNotEmpty(builder, mobileField, "\nTEL;TYPE=CELL:");
    appendIfNotEmpty(builder, phoneOfficeField, "\nTEL;TYPE=WORK,VOICE:");
    appendIfNotEmpty(builder, faxField, "\nTEL;TYPE=WORK,FAX:");
    appendIfNotEmpty(builder, emailField, "\nEMAIL;CHARSET=UTF-8;type=WORK,INTERNET:");
    appendIfNotEmpty(builder, websiteField, "\nURL;type=WORK;CHARSET=UTF-8:");
    appendIfNotEmpty(builder, noteField, "\nNOTE;CHARSET=UTF-8:");
    builder.append("\nEND:VCARD");

    // Reset on success, so an error left over from an earlier failed build does not stay.
    errorResId = 0;
    return builder.toString();
  }
}
