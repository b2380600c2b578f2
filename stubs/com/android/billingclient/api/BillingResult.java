// Stand-in for Play Billing's BillingResult (Play Billing is a service and its library is not
// served here): a response code (0 OK, 1 USER_CANCELED, 7 ITEM_ALREADY_OWNED) and a message.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
