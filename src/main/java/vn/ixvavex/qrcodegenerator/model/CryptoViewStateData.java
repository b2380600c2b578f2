/*
 * Holds a crypto form's state: an int schemaRadioId and three strings for amount, address and
 * message. The strings start empty, and schemaRadioId is 0 until set.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class CryptoViewStateData extends ViewStateData {

    private int schemaRadioId;

    /**
     * amount stays a String, so no number parsing or range check happens here.
     */
    private String amount = "";

    private String address = "";

    private String message = "";

    public final String getAddress() {
        return this.address;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getSchemaRadioId() {
        return this.schemaRadioId;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSchemaRadioId(int schemaRadioId) {
        this.schemaRadioId = schemaRadioId;
    }
}
