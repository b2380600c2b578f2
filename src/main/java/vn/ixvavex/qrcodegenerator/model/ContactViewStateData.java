/*
 * Holds the text of every field in a contact entry form as separate strings. Each field starts as
 * the empty string, so every getter returns "" rather than null until its setter runs. Setters
 * store whatever they are given with no trimming or checking, so a null passed in comes back out
 * of the matching getter. Get and set calls can come in any order, since nothing here links one
 * field to another.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class ContactViewStateData extends ViewStateData {

    private String firstName = "";

    private String lastName = "";

    /**
     * The four phone-like fields, mobile, phoneHome, fax and phoneOffice, are free text; no digit
     * or format rule applies here.
     */
    private String mobile = "";

    private String phoneHome = "";

    private String fax = "";

    private String email = "";

    private String company = "";

    private String job = "";

    private String phoneOffice = "";

    /**
     * The address is split into street, city, zip, state and country, each held on its own rather
     * than as one joined line.
     */
    private String street = "";

    private String city = "";

    private String zip = "";

    private String state = "";

    private String country = "";

    /**
     * website and email are plain strings as well; nothing here checks that they look like a link
     * or an address.
     */
    private String website = "";

    private String note = "";

    public final String getCity() {
        return this.city;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFax() {
        return this.fax;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getJob() {
        return this.job;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getPhoneHome() {
        return this.phoneHome;
    }

    public final String getPhoneOffice() {
        return this.phoneOffice;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFax(String fax) {
        this.fax = fax;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setJob(String job) {
        this.job = job;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    public final void setPhoneOffice(String phoneOffice) {
        this.phoneOffice = phoneOffice;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }
}
