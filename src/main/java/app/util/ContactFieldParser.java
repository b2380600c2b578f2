/*
 * Pulls fields out of contact QR text in two formats. MECARD fields are found by prefix and read
 * up to the next unescaped ';'. vCard lines are matched with PATTERN and kept when their name
 * matches. splitVCardValue breaks a structured vCard value into its components, and parseAddress
 * combines these helpers to fill a ContactAddress from either format.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.ixvavex.qrcodegenerator.model.ContactAddress;

/**
 * Field lookups in the raw text of MECARD and vCard contacts.
 */
public final class ContactFieldParser {
    /** A vCard line: name, optional ";" parameters, ":" and the value. */
    public static final Pattern PATTERN = Pattern.compile("^([^;:]+)(?:;[^:]*)?:(.*)$", Pattern.MULTILINE);

    /**
     * Values of a MECARD field such as "N:", each up to the next unescaped ';', unescaped. Null
     * when the field is absent.
     */
    public static String[] findMecardValues(String prefix, String raw) {
        List<String> values = new ArrayList<>();
        // After a match, i is set to the ';' that ended the value, so the next search starts past
        // the value just read.
        for (int i = raw.indexOf(prefix); i >= 0; i = raw.indexOf(prefix, i + 1)) {
            // Only a field start counts, so "N:" does not match inside another field's name.
            if (i > 0 && raw.charAt(i - 1) != ':' && raw.charAt(i - 1) != ';') {
                continue;
            }
            StringBuilder value = new StringBuilder();
            int j = i + prefix.length();
            for (; j < raw.length() && raw.charAt(j) != ';'; j++) {
                // A backslash makes the next character literal, so Doe\;J; reads as "Doe;J". A
                // backslash that is the last character is kept as it is.
                if (raw.charAt(j) == '\\' && j + 1 < raw.length()) {
                    j++;
                }
                value.append(raw.charAt(j));
            }
            values.add(value.toString());
            i = j;
        }
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }

    /** Each vCard line of the named field (any case), as a one-element list holding its value. */
    public static List<List<String>> findVCardValues(String name, String raw) {
        List<List<String>> values = new ArrayList<>();
        // For example, the line ADR;TYPE=HOME:;;1 Main St;Town gives the name ADR and the value
        // ;;1 Main St;Town. Parameters are dropped, and the name match ignores case.
        Matcher matcher = PATTERN.matcher(raw.replace("\r", ""));
        while (matcher.find()) {
            if (matcher.group(1).trim().equalsIgnoreCase(name)) {
                values.add(Collections.singletonList(matcher.group(2)));
            }
        }
        return values;
    }

    /**
     * The components of a structured vCard value such as N or ADR: split at each ';' that no
     * backslash escapes, each without its escapes, so "Doe\; Jr;Jane" gives "Doe; Jr" and "Jane".
     */
    public static String[] splitVCardValue(String value) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == ';') {
                parts.add(part.toString());
                part.setLength(0);
                continue;
            }
            if (c == '\\' && i + 1 < value.length()) {
                c = value.charAt(++i);
                // An escaped n or N becomes a newline. A trailing ';' leaves an empty last part,
                // and an empty value gives one empty part.
                c = c == 'n' || c == 'N' ? '\n' : c;
            }
            part.append(c);
        }
        parts.add(part.toString());
        return parts.toArray(new String[0]);
    }

    /**
     * The first postal address of a contact. vCard ADR is "pobox;ext;street;city;region;postcode;
     * country"; a MECARD ADR is kept whole as the street. Null when there is none.
     */
    public static ContactAddress parseAddress(String raw) {
        ContactAddress address = new ContactAddress();
        if (raw.startsWith("MECARD:")) {
            // Only the first ADR value is used, and a MECARD value is not split into components.
            String[] values = findMecardValues("ADR:", raw);
            if (values == null) {
                return null;
            }
            address.street = values[0];
            return address;
        }
        List<List<String>> values = findVCardValues("ADR", raw);
        if (values.isEmpty()) {
            return null;
        }
        // copyOf pads the parts to seven with null. A short value such as ;;1 Main St;Town leaves
        // state, postcode and country null. Parts past the seventh are dropped, and parts 0 and 1
        // are never read.
        String[] parts = Arrays.copyOf(splitVCardValue(values.get(0).get(0)), 7);
        address.street = parts[2];
        address.city = parts[3];
        address.state = parts[4];
        address.postCode = parts[5];
        address.country = parts[6];
        return address;
    }
}
