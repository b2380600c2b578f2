/*
 * Callback that a purchase flow calls with the ID of the product bought.
 */
package app.util;

/**
 * Told by the billing manager when a purchase of the product has gone through.
 */
public interface BillingCallback {
    void onPurchased(String productId);
}
