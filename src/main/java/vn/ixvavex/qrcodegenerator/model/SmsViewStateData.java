/*
 * Holds the phone number and message text as mutable state; both start as empty strings rather
 * than null, and the setters store any value given, null included.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class SmsViewStateData extends ViewStateData {
    public final String getMessage() {
        return this.message;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone = "";
    private String message = "";
}
