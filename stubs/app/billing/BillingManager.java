// Stand-in for the app's Play Billing manager (Play Billing is a service; the app calls its
// manager ConsentHelper, AdLoader, BillingManager and o.f_2). Its store lives in memory only, per
// application: it offers one product with a price, holds no purchase, and a purchase flow ends
// USER_CANCELED, so the app stays unpaid. Only a test's own call to approveNextPurchase makes the
// next flow end with a purchase. Answers come later on the main thread, as the service's do, and
// go through the app's PurchaseResultHandler.
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import app.util.BillingCallback;
import app.util.PurchaseResultHandler;
import prefs.PrefUtils;

public final class BillingManager {
    public static final String PREMIUM_PRODUCT_ID = "premium";

    public final Activity activity;
    public final BillingCallback listener;
    public final String productId = PREMIUM_PRODUCT_ID;
    private final PurchaseResultHandler resultHandler = new PurchaseResultHandler(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // the store's records, per application; no file or setting can change them
    private static final Map<Context, Boolean> OWNED = new WeakHashMap<>();
    private static final Map<Context, Boolean> APPROVE_NEXT = new WeakHashMap<>();

    public BillingManager(Activity activity, BillingCallback listener) {
        this.activity = activity;
        this.listener = listener;
        // Connects and reads the purchases the store holds for this user.
        ArrayList<Purchase> owned = new ArrayList<>();
        if (OWNED.containsKey(activity.getApplicationContext())) {
            owned.add(new Purchase(productId, Purchase.PurchaseState.PURCHASED));
        }
        mainHandler.post(() -> resultHandler.handleNoPurchases(new BillingResult(0, ""), owned));
    }

    /** Queries the product's details (its price); the answer reaches PurchaseResultHandler.notifyPurchases. */
    public void queryProducts() {
        ArrayList<ProductDetails> products = new ArrayList<>();
        products.add(new ProductDetails(productId, "Premium", "$4.99"));
        mainHandler.post(() -> resultHandler.notifyPurchases(new BillingResult(0, ""), products));
    }

    /** Starts the purchase flow for the product; it ends unpaid unless a test approved it. */
    public void launchPurchase(ProductDetails productDetails) {
        boolean approved = APPROVE_NEXT.remove(activity.getApplicationContext()) != null;
        mainHandler.post(() -> {
            if (approved) {
                OWNED.put(activity.getApplicationContext(), true);
                ArrayList<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(productDetails.getProductId(), Purchase.PurchaseState.PURCHASED));
                resultHandler.handlePurchaseResult(new BillingResult(0, ""), purchases);
            } else {
                resultHandler.handlePurchaseResult(new BillingResult(1, "User canceled"), null);
            }
        });
    }

    /** Accepts a completed purchase: premium is stored and the listener told. */
    public boolean handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        PrefUtils.putInt(2, activity, "PREF_PURCHASED");
        listener.onPurchased(purchase.getProducts().get(0));
        return true;
    }

    /** Whether the store holds an owned purchase for this application (the premium check). */
    public static boolean isOwned(Context context) {
        return OWNED.containsKey(context.getApplicationContext());
    }

    /** For tests only: the next purchase flow ends with a purchase. */
    public static void approveNextPurchase(Context context) {
        APPROVE_NEXT.put(context.getApplicationContext(), true);
    }
}
