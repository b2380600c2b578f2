/*
 * Plain holder for a postal address, kept as five separate strings.
 */
package vn.ixvavex.qrcodegenerator.model;

public class ContactAddress {

    public String street;

    public String city;

    public String state;

    public String postCode;

    public String country;
}
