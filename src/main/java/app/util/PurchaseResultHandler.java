/*
 * Turns billing callbacks into work for the screen that owns BillingManager's listener, treating
 * response code 0 as success. notifyPurchases posts delivered purchases to that screen's UI
 * thread. handlePurchaseResult records an already-owned item or hands each purchase to
 * handlePurchase. handleNoPurchases tells the screen when no purchase was handled.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;
import app.runner.TaskRunner;

import app.ui2.BaseAdActivity;
import app.ui2.BillingListener;
import app.ui2.EditorStepRunnable;
import app.ui2.MainStepRunnable;

import java.util.ArrayList;
import java.util.List;

import vn.ixvavex.qrcodegenerator.EditorActivity;
import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class PurchaseResultHandler {
	public final BillingManager state;

	public PurchaseResultHandler(BillingManager state) {
		this.state = state;
	}

	/**
	 * Acts only when the code is 0 and the list holds at least one purchase. The editor gets a
	 * TaskRunner with code 15 built from the activity; the main screen gets code 16 built from the
	 * BillingListener.
	 */
	public final void notifyPurchases(BillingResult result, final ArrayList purchases) {
		var state = this.state;
		if (result.getResponseCode() == 0 && !purchases.isEmpty()) {
			BillingCallback listener = (BillingCallback)state.listener;
			if (listener != null) {
				BillingListener billingListener = (BillingListener)listener;
				int kind = billingListener.owner;
				BaseAdActivity activity = billingListener.listener;
				// 0: the listener belongs to the editor screen, otherwise to the main screen
				switch (kind) {
					case 0: {
						Activity editor = (EditorActivity)activity;
						editor.runOnUiThread(new TaskRunner(editor, 15, purchases));
						break;
					}
					default:
						((MainActivity)activity).runOnUiThread(new TaskRunner(billingListener, 16, purchases));
						break;
				}
			}
		}
	}

	public final void handlePurchaseResult(BillingResult result, List purchases) {
		var state = this.state;
		// 7: the item is already owned
		if (result.getResponseCode() == 7) {
			// Stores 2 under PREF_PURCHASED before notifying, so the flag is set even when there
			// is no listener.
			PrefUtils.putInt(2, (Activity)state.activity, "PREF_PURCHASED");
			BillingCallback listener = (BillingCallback)state.listener;
			if (listener != null)
				((BillingListener)listener).onPurchased((String)state.productId);
		}
		else if (result.getResponseCode() == 0) {
			// On code 0 a null list ends the call; codes other than 0 and 7 do nothing.
			if (purchases == null) return;
			for (Object purchase : purchases)
				state.handlePurchase((Purchase) purchase);
		}
	}

	/**
	 * Stops at the first purchase for which handlePurchase returns true. A code other than 0, an
	 * empty list or no accepted purchase falls through to the no-purchases step on the owning
	 * screen's UI thread.
	 */
	public final void handleNoPurchases(BillingResult result, List list) {
		var state = this.state;
		if (result.getResponseCode() == 0) {
			for (Object pur : list) {
				if (state.handlePurchase((Purchase)pur)) return;
			}
		}
		BillingListener listener = (BillingListener)(BillingCallback)state.listener;
		int kind = listener.owner;
		BaseAdActivity activity = listener.listener;
		switch (kind) {
			case 0: {
				Log.d("__billing", "onNoPurchases");
				EditorActivity editor = (EditorActivity)activity;
				editor.runOnUiThread(new EditorStepRunnable(editor, 7));
				break;
			}
			default: {
				Log.d("__billing", "onNoPurchases");
				((MainActivity)activity).runOnUiThread(new MainStepRunnable(listener, 1));
				break;
			}
		}
	}
}
