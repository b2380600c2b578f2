/*
 * Edits a cryptocurrency payment QR code made of a coin radio group and address, amount and
 * message fields. setData reads a scanned CryptoResult URI, and saveStateFromViews and
 * loadStateIntoViews copy the checked radio id and the field text to and from a
 * CryptoViewStateData on qrData. getQrContent joins these into a "coin:address?amount=…&message=…"
 * string. bindViews assigns the views that all other methods use, so it must run first.
 */
package app.qrcode.editor;

import android.content.Context;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.text.TextChangeWatcher;

import app.ui.RadioCheckListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.CryptoViewStateData;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class CryptoEditor extends QrContentView
{
  public static final int NONE = 0;

  public EditText amountField;
  public EditText addressField;
  public EditText messageField;
  public RadioGroup coinGroup;

  public CryptoEditor(Context context)
  {
    super(context);
  }

  public static String getUriParam(String content, String key)
  {
    try {
      return Uri.parse("http://" + Uri.parse(content).getEncodedSchemeSpecificPart())
          .getQueryParameter(key);
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Falls back to "bitcoin" when no button is checked or the checked id is not one of the five
   * listed.
   */
  private String getCoinType()
  {
    int checkedId = coinGroup.getCheckedRadioButtonId();
    if (checkedId == R.id.radioBitcoin)
      return "bitcoin";
    if (checkedId == R.id.radioCash)
      return "bitcoincash";
    if (checkedId == R.id.radioEther)
      return "ethereum";
    if (checkedId == R.id.radioLite)
      return "litecoin";
    if (checkedId == R.id.radioDash)
      return "dash";
    return "bitcoin";
  }

  @Override
  public int getResourceLayout()
  {
    return R.layout.qr_crypto;
  }

  @Override
  public void setData(ScanResult origin)
  {
    CryptoResult crypto = (CryptoResult) origin;
    setTextIfPresent(amountField, getUriParam(crypto.uri, "amount"));
    String address = null;
    try {
      address = Uri.parse("http://" + Uri.parse(crypto.uri).getEncodedSchemeSpecificPart()).getHost();
    } catch (Exception ex) {
      // an unparsable URI leaves the address empty
    }
    setTextIfPresent(addressField, address);
    setTextIfPresent(messageField, getUriParam(crypto.uri, "message"));

    // A schema outside the five listed leaves the current radio selection unchanged.
    switch (crypto.schema) {
      case "bitcoin":
        coinGroup.check(R.id.radioBitcoin);
        break;
      case "bitcoincash":
        coinGroup.check(R.id.radioCash);
        break;
      case "litecoin":
        coinGroup.check(R.id.radioLite);
        break;
      case "dash":
        coinGroup.check(R.id.radioDash);
        break;
      case "ethereum":
        coinGroup.check(R.id.radioEther);
        break;
    }
  }

  @Override
  public final void bindViews()
  {
    // Text fields report edits with watcher code 4, and coin changes report through
    // RadioCheckListener with code 3.
    TextChangeWatcher watcher = new TextChangeWatcher(this, 4);
    coinGroup = findViewById(R.id.radCrypto);
    amountField = findViewById(R.id.edtAmount);
    amountField.addTextChangedListener(watcher);
    addressField = findViewById(R.id.bitCoinAddr);
    addressField.addTextChangedListener(watcher);
    messageField = findViewById(R.id.bitcoinMess);
    messageField.addTextChangedListener(watcher);

    coinGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 3));
  }

  @Override
  public final void loadStateIntoViews()
  {
    CryptoViewStateData stateData =
        (CryptoViewStateData) qrData.getViewStateData();
    if (stateData != null) {
      // Restores the coin by the saved view id, so it depends on the radio ids staying the same
      // between the save and the load.
      coinGroup.check(stateData.getSchemaRadioId());
      addressField.setText(stateData.getAddress());
      amountField.setText(stateData.getAmount());
      messageField.setText(stateData.getMessage());
    }
  }

  @Override
  public final void saveStateFromViews()
  {
    // Creates the state on first save and attaches it to qrData, then overwrites all four values.
    CryptoViewStateData stateData =
        (CryptoViewStateData) qrData.getViewStateData();
    if (stateData == null) {
      stateData = new CryptoViewStateData();
      qrData.setViewStateData(stateData);
    }
    stateData.setSchemaRadioId(coinGroup.getCheckedRadioButtonId());
    stateData.setAddress(addressField.getText().toString());
    stateData.setAmount(amountField.getText().toString());
    stateData.setMessage(messageField.getText().toString());
  }

  @Override
  public String getQrContent()
  {
    // Address is required. Amount and message are always appended even when empty, so address
    // "abc" alone gives "bitcoin:abc?amount=&message=". The message is percent-encoded, so "&", "#"
    // and spaces in it stay part of its value.
    String address = addressField.getText().toString();
    if (address.isEmpty()) {
      errorResId = R.string.error_bitcoin_address;
      return null;
    }

    StringBuilder builder = new StringBuilder();
    builder.append(getCoinType())
        .append(':')
        .append(address)
        .append('?')
        .append("amount")
        .append('=')
        .append(amountField.getText().toString())
        .append('&')
        .append("message")
        .append('=')
        .append(Uri.encode(messageField.getText().toString()));
    // Cleared on success so that an earlier address error does not stay set.
    errorResId = 0;
    return builder.toString();
  }
}
