package vn.ixvavex.qrcodegenerator.model;

import q5.a_2;

/**
 * Both fields start as empty strings, so the getters return a string even before either setter
 * runs.
 */
public final class SmsViewStateData extends ViewStateData {
    public final String getMessage() {
        return this.message;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setMessage(String message) {
        a_2.g("<set-?>", message);
        this.message = message;
    }

    public final void setPhone(String phone) {
        a_2.g("<set-?>", phone);
        this.phone = phone;
    }

    private String phone = "";
    private String message = "";
}
