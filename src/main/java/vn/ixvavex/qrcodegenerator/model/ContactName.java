/*
 * Plain holder for a contact's first and last name, as strings.
 */
package vn.ixvavex.qrcodegenerator.model;

public class ContactName {
    public String firstName;
    public String lasName;
}
