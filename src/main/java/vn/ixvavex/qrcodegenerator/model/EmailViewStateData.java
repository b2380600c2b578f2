/*
 * Holds an email form's address, subject and message as strings that start empty, so getters
 * return "" until set. Setters store values without checking them.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class EmailViewStateData extends ViewStateData {

    private String emailAddress = "";

    private String subject = "";

    private String message = "";

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }
}
