/*
 * Declares twelve content categories; their order fixes each constant's ordinal.
 */
package app.util;

public enum ContentType {
    TEXT,
    URL,
    VCARD,
    EMAIL,
    SMS,
    WIFI,
    EVENT,
    CLIPBOARD,
    APP,
    CRYPTO,
    PHONE,
    URI;
}
