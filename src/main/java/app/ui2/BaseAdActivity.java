/*
 * A base activity that owns an optional banner AdView and passes pause, resume and destroy to it.
 * adView stays null unless attachBanner runs while ads are enabled, which is why each lifecycle
 * hook checks it. A progress dialog field is also kept for subclasses to dismiss.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdSettings;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public abstract class BaseAdActivity extends AppCompatActivity {
    public Dialog progressDialog;
    public boolean adShown;
    public AdView adView;

    public final boolean isActivityAlive() {
        // Alive means the activity is neither finishing nor destroyed.
        if (!this.isFinishing() && !this.isDestroyed()) {
            return true;
        }
        return false;
    }

    public final void dismissProgressDialog() {
        // Dismissal is skipped on a finishing or destroyed activity, and also when the dialog is
        // null or already hidden.
        if (!this.isFinishing() && !this.isDestroyed()) {
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        AdView adBannerView = this.adView;
        if (adBannerView != null) {
            // The banner is destroyed before super.onDestroy runs.
            adBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onPause() {
        AdView adBannerView = this.adView;
        if (adBannerView != null) {
            // The banner pauses before the activity does, and in onResume it resumes only after
            // super.onResume.
            adBannerView.pause();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        AdView adBannerView = this.adView;
        if (adBannerView != null) {
            adBannerView.resume();
        }
    }

    public final void attachBanner(FrameLayout container) {
        if (!AdSettings.getInstance().adsEnabled) {
            return;
        }
        // The container is shown only when ads are enabled.
        container.setVisibility(View.VISIBLE);
        this.adView = new AdView(this);
        container.addView(this.adView);
        // Sizing and the ad request wait for AdLayoutListener, which runs once the container has
        // been laid out.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, container));
    }
}
