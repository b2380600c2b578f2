package app.ui2;

import android.app.Dialog;
import android.widget.FrameLayout;

import app.ads.AdSettings;
import androidx.appcompat.app.AppCompatActivity;
import app.runner.DialogRef;
import app.runner.DismissableDialog;

public abstract class BaseAdActivity extends AppCompatActivity {
    public DialogRef progressDialog;
    public boolean adShown;
    public p3.j_2 adView;

    public final boolean isActivityAlive() {
        if (!this.isFinishing() && !this.isDestroyed()) {
        }
        return false;
    }

    public final void dismissProgressDialog() {
        // The dialog is dismissed only while the activity is alive. Dismissing a dialog whose
        // window is gone can throw.
        if (!this.isFinishing() && !this.isDestroyed()) {
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                DismissableDialog shownDialog = this.progressDialog;
                shownDialog.dismiss();
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // adView stays null when ads are disabled, because attachBanner returns before creating
        // it.
        p3.l_2 adBannerView = this.adView;
        if (adBannerView != null) {
            adBannerView.a();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onPause() {
        p3.l_2 adBannerView = this.adView;
        if (adBannerView != null) {
            // The banner is paused before the superclass and resumed after it, so it is active
            // only between those calls.
            adBannerView.c();
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        p3.l_2 adBannerView = this.adView;
        if (adBannerView != null) {
            adBannerView.d();
        }
    }

    public final void attachBanner(FrameLayout frameLayout) {
        if (!AdSettings.getInstance().adsEnabled) {
            return;
        }
        // 0 is View.VISIBLE. The container is shown only when ads are enabled.
        frameLayout.setVisibility(0);
        this.adView = new p3.j_2(this);
        frameLayout.addView(this.adView);
        // The banner size depends on the container width, which is known only after layout.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, frameLayout));
    }
}
