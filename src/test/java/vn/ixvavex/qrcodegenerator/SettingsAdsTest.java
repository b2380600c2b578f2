/*
 * Runs MainActivity under Robolectric and checks the settings tab, the premium banner, the age and
 * consent dialogs shown at start-up, and the ad view's lifecycle. What each action stores is read
 * back from the PREF shared preferences, the same file the app writes. Tab index 3 is used as the
 * settings tab throughout. Billing, consent and ads are checked through fields and calls that
 * record what happened to them, such as approveNextPurchase, lastRequest, paused and destroyed.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.adsinit.MobileAdsSettingManager;
import app.billing.BillingManager;
import app.consent.ConsentManager;
import billing.PremiumManager;
import feedback.ScanFeedback;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, giving the same preferences file the app reads and writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void showTab(MainActivity activity, int index) {
        activity.tabLayout.getTabAt(index).select();
        idle();
    }

    /** A tap as the user makes it: the switch is pressed while it toggles. */
    private static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    @Test
    public void switchesShowSavedPrefsAndTogglesSaveThemAndSetScanFeedback() {
        // Vibration is stored as off before start, while beep has no stored value, so the switches
        // show the saved value and the default of on.
        prefs().edit().putBoolean("pref_vibra", false).commit();
        MainActivity activity = start();
        showTab(activity, 3);
        SwitchCompat beep = activity.findViewById(R.id.sw_beep);
        SwitchCompat vibra = activity.findViewById(R.id.sw_vibra);
        assertTrue(beep.isChecked());
        assertFalse(vibra.isChecked());

        // Each press flips a switch; the listener must both write the preference and update the
        // ScanFeedback singleton, which is read back through getInstance.
        press(beep);
        press(vibra);
        ScanFeedback feedback = ScanFeedback.getInstance(activity);
        assertFalse(prefs().getBoolean("pref_beep", true));
        assertFalse(feedback.beepEnabled);
        assertTrue(prefs().getBoolean("pref_vibra", false));
        assertTrue(feedback.vibrateEnabled);
    }

    @Test
    public void privacyOpensThePolicyLinkAndFeedbackAnEmailChooser() {
        MainActivity activity = start();
        showTab(activity, 3);
        activity.findViewById(R.id.ln_privacy).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://"));

        activity.findViewById(R.id.ln_feedback).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void premiumBannerPurchaseEndsUnpaidUntilATestApprovesIt() {
        // A stored age answer is set before start, unlike the age-question test below, so start-up
        // here takes the path that shows the banner and ads.
        prefs().edit().putInt("age_confirm", 3).commit();
        MainActivity activity = start();
        View banner = activity.findViewById(R.id.layout_unlock_premium);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Unlock premium for $4.99", ((TextView) activity.findViewById(R.id.tv_premium_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.adBannerContainer.getVisibility());

        banner.performClick();
        idle();
        // A purchase that was not approved leaves premium off, stores 3 under PREF_PURCHASED and
        // keeps the banner visible.
        assertFalse(PremiumManager.isPremium(activity));
        assertEquals(3, prefs().getInt("PREF_PURCHASED", 0));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // approveNextPurchase lets the next purchase complete; the ad view is captured before the
        // click because premium hides the ad container and destroyed is then checked on that
        // instance.
        BillingManager.approveNextPurchase(activity);
        AdView adView = activity.adView;
        banner.performClick();
        idle();
        assertTrue(PremiumManager.isPremium(activity));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, activity.adBannerContainer.getVisibility());
        assertTrue(adView.destroyed);
        showTab(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_premium_mark).getVisibility());
    }

    @Test
    public void ageAnswerIsSavedAndUsedAndTheConsentAnswerEndsLoadingAndStartsAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // With no stored age answer, start-up shows the age dialog; its confirm button stays
        // hidden until an answer is picked.
        Dialog ageDialog = ShadowDialog.getLatestDialog();
        View confirm = ageDialog.findViewById(R.id.btnConfirm);
        assertEquals(View.GONE, confirm.getVisibility());
        ageDialog.findViewById(R.id.radUnder13).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertFalse(ageDialog.isShowing());
        assertEquals(1, prefs().getInt("age_confirm", -1));

        // After the answer a loading dialog shows, and it closes once the main looper has run the
        // consent step.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        // The under-13 answer is passed on as the under-age tag in consent and a child-directed
        // tag of 1 in the ads configuration.
        assertTrue(ConsentManager.from(activity).provider.get().tagForUnderAge);
        assertEquals(1, MobileAdsSettingManager.getInstance().config.childDirectedTag);

        assertEquals(View.VISIBLE, activity.adBannerContainer.getVisibility());
        AdView adView = activity.adView;
        assertNotNull(adView.lastRequest);
        // Pause and resume are forwarded to the ad view, and destroying the activity destroys the
        // ad view too.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }

    @Test
    public void reviewFlowCompletesAndIsRatingIsSet() {
        // Building the result screen without an intent still runs the review flow, which ends by
        // storing is_rating as true.
        Robolectric.buildActivity(ScanResultActivity.class).setup();
        idle();
        assertTrue(prefs().getBoolean("is_rating", false));
    }
}
