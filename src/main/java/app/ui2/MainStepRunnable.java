/*
 * Runs one step on MainActivity for the BillingListener that posted it. Step 0, which onPurchased
 * posts, clears the price text, destroys the banner ad, hides its container and drops the stored
 * interstitial. Any other step queries products, writes 3 to PREF_PURCHASED, and then either opens
 * a non-cancelable age dialog wired to an AgeConfirmHandler or, if an age is already saved, goes
 * straight to checkConsent.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import ads.AdSettings;
import app.ui.ClickListener;
import app.ui.RadioCheckListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.MainActivity;
import vn.ixvavex.qrcodegenerator.R;

public final class MainStepRunnable implements Runnable {
    public final BillingListener owner;
    public final int step;

    public MainStepRunnable(BillingListener owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BillingListener billingListener = this.owner;
        switch (this.step) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) billingListener.listener;
                    // Both steps do nothing unless isActivityAlive reports true.
                    if (mainActivity.isActivityAlive()) {
                        mainActivity.purchaseViewModel.setPriceText(null);
                        AdView adView = mainActivity.adView;
                        if (adView != null) {
                            adView.destroy();
                        }
                        // 8 is View.GONE, so the empty container takes up no space.
                        mainActivity.adBannerContainer.setVisibility(8);
                        // The interstitial held by the AdSettings singleton is cleared, so later
                        // reads find null.
                        AdSettings.getInstance().interstitial = null;
                    }
                    return;
                }
            default:
                {
                    MainActivity mainActivity = (MainActivity) billingListener.listener;
                    if (mainActivity.isActivityAlive()) {
                        mainActivity.consentHelper.queryProducts();
                        PrefUtils.putInt(3, mainActivity, "PREF_PURCHASED");
                        // ask for the age group if it has not been confirmed yet
                        if (mainActivity.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("age_confirm", -1) == -1) {
                            AgeConfirmHandler ageConfirmHandler = new AgeConfirmHandler(mainActivity);
                            BottomSheetDialog dialog = new BottomSheetDialog(mainActivity, R.style.AppBottomSheetDialogTheme);
                            View view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_age_confirm, null);
                            dialog.setContentView(view);
                            // Because the dialog is not cancelable, back presses and outside taps
                            // do not dismiss it.
                            dialog.setCancelable(false);
                            dialog.show();
                            View confirmButton = view.findViewById(R.id.btnConfirm);
                            RadioGroup group = (RadioGroup) view.findViewById(R.id.radGroupAge);
                            group.setOnCheckedChangeListener(new RadioCheckListener(confirmButton, 0));
                            // The button listener gets the radio group, the handler and the
                            // dialog; the handler ends in checkConsent once it has stored the age.
                            confirmButton.setOnClickListener(new ClickListener(group, ageConfirmHandler, dialog, 0));
                        } else {
                            // An age is already stored, so the consent check runs without asking
                            // again.
                            mainActivity.checkConsent();
                        }
                    }
                    return;
                }
        }
    }
}
