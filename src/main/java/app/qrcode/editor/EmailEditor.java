/*
 * Edits an email QR code from address, subject and message fields, and writes it in MATMSG form.
 * setData copies the first recipient, the subject and the body from a scanned EmailResult.
 * saveStateFromViews and loadStateIntoViews move the field text to and from an EmailViewStateData
 * on qrData, and bindViews must run before them because it assigns the fields they use.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.EditText;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.EmailResult;
import vn.ixvavex.qrcodegenerator.model.EmailViewStateData;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class EmailEditor extends QrContentView
{
  public EditText emailAddressField;
  public EditText subjectField;
  public EditText messageField;

  public EmailEditor(Context context)
  {
    super(context);
  }

  @Override
  public int getResourceLayout()
  {
    return R.layout.qr_email;
  }

  @Override
  public void setData(ScanResult origin)
  {
    EmailResult result = (EmailResult) origin;
    // Only the first recipient is kept; a null or empty recipient list leaves the address field as
    // it was.
    String[] tos = result.tos;
    if (tos != null && tos.length > 0) {
      setTextIfPresent(emailAddressField, tos[0]);
    }

    setTextIfPresent(subjectField, result.subject);
    setTextIfPresent(messageField, result.body);
  }

  @Override
  public final void bindViews()
  {
    // All three fields share one watcher created with code 5.
    TextChangeWatcher watcher = new TextChangeWatcher(this, 5);
    emailAddressField = findViewById(R.id.edtEmailAddress);
    emailAddressField.addTextChangedListener(watcher);
    subjectField = findViewById(R.id.edtSubject);
    subjectField.addTextChangedListener(watcher);
    messageField = findViewById(R.id.edtMessage);
    messageField.addTextChangedListener(watcher);
  }

  @Override
  public final void loadStateIntoViews()
  {
    // Requires the state on qrData to be an EmailViewStateData when present; when none is set, the
    // fields are left untouched.
    EmailViewStateData stateData =
        (EmailViewStateData) qrData.getViewStateData();
    if (stateData != null) {
      emailAddressField.setText(stateData.getEmailAddress());
      subjectField.setText(stateData.getSubject());
      messageField.setText(stateData.getMessage());
    }
  }

  @Override
  public final void saveStateFromViews()
  {
    // Creates the state lazily on first save and attaches it to qrData before writing all three
    // fields.
    EmailViewStateData stateData =
        (EmailViewStateData) qrData.getViewStateData();
    if (stateData == null) {
      stateData = new EmailViewStateData();
      qrData.setViewStateData(stateData);
    }
    stateData.setEmailAddress(emailAddressField.getText().toString());
    stateData.setSubject(subjectField.getText().toString());
    stateData.setMessage(messageField.getText().toString());
  }

  @Override
  public String getQrContent()
  {
    // The address is required. Subject and body are always written, so address "x" alone gives
    // "MATMSG:TO:x;SUB:;BODY:;;". A ";" or ":" in subject or body is escaped as "\;" or "\:".
    String email = emailAddressField.getText().toString();
    if (email.isEmpty()) {
      // Set before returning null so the caller can tell the user the address is missing.
      errorResId = R.string.error_require_email;
      return null;
    }
    StringBuilder builder = new StringBuilder();
    builder.append("MATMSG:").append("TO:").append(email).append(";")
        .append("SUB:").append(escape(subjectField.getText().toString(), ";:")).append(";")
        .append("BODY:").append(escape(messageField.getText().toString(), ";:")).append(";;");
    // Reset to 0 once content is built, so an earlier missing-address error does not remain.
    errorResId = 0;
    return builder.toString();
  }
}
