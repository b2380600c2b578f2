/*
 * Builds the settings screen, which has beep and vibrate switches, privacy and feedback rows, and
 * a premium mark. onCreateView checks 13 required child views, stores the binding, and sets each
 * switch from the "PREF" preferences before attaching a PreferenceToggleListener (index 0 for
 * beep, 1 for vibrate). It then attaches a SettingsClickListener to each row. onViewCreated
 * observes the shared price text, and onStart shows the premium mark for premium users. Both rely
 * on the binding that onCreateView sets, so that order must hold.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import billing.PremiumManager;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.databinding.FragmentSettingsBinding;
import vn.ixvavex.qrcodegenerator.model.PurchaseViewModel;

public class SettingsFragment extends Fragment {

    /**
     * Set only in onCreateView; onStart uses it without a null check.
     */
    public FragmentSettingsBinding binding;

    public static final int SETTINGS_ID = 0;

    @Override
    public final void onStart() {
        super.onStart();
        // This call only ever makes the mark visible and never hides it.
        if (PremiumManager.isPremium(requireContext()))
            ((ImageView) binding.imvPremiumMark).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The provider is activity-scoped, so this is the same PurchaseViewModel instance
        // CreatorFragment observes.
        LiveData priceText = ((PurchaseViewModel) (new ViewModelProvider(requireActivity()))
                .get(PurchaseViewModel.class)).getPriceText();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The observer is tied to the view lifecycle and holds this fragment, and it is dropped
        // when the view is destroyed.
        priceText.observe(lifecycleOwner, new ImageVisibilityObserver(this));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        var root = inflater.inflate(R.layout.fragment_settings, container, false);
        // viewId always names the view being looked up, so the final exception reports the first
        // missing one. If sw_beep is absent, for example, the message names sw_beep.
        int viewId = R.id.beepIcon;
        // findChildViewById searches the views below root, not root itself.
        var beepIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.beepIcon);
        if (beepIcon != null) {
            viewId = R.id.feedbackIcon;
            // feedbackIcon is only checked for presence and is not kept in a local.
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.feedbackIcon) != null) {
                viewId = R.id.imv_premium_mark;
                var premiumMark = (ImageView) ViewBindings.findChildViewById(root, R.id.imv_premium_mark);
                if (premiumMark != null) {
                    viewId = R.id.ln_feedback;
                    var feedbackLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.ln_feedback);
                    if (feedbackLayout != null) {
                        viewId = R.id.ln_privacy;
                        var privacyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.ln_privacy);
                        if (privacyLayout != null) {
                            viewId = R.id.privacyIcon;
                            var privacyIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.privacyIcon);
                            if (privacyIcon != null) {
                                viewId = R.id.sw_beep;
                                var beepSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.sw_beep);
                                if (beepSwitch != null) {
                                    viewId = R.id.sw_vibra;
                                    var vibraSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.sw_vibra);
                                    if (vibraSwitch != null) {
                                        viewId = R.id.tv_beep;
                                        var beepText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_beep);
                                        if (beepText != null) {
                                            viewId = R.id.tv_feedback;
                                            var feedbackText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_feedback);
                                            if (feedbackText != null) {
                                                viewId = R.id.tv_privacy;
                                                var privacyText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_privacy);
                                                if (privacyText != null) {
                                                    viewId = R.id.tv_vibra;
                                                    var vibraText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_vibra);
                                                    if (vibraText != null) {
                                                        viewId = R.id.vibraIcon;
                                                        var vibraIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.vibraIcon);
                                                        if (vibraIcon != null) {
                                                            // The layout root must be a LinearLayout, or this
                                                            // cast throws.
                                                            var rootLayout = (LinearLayout) root;
                                                            binding = FragmentSettingsBinding.bind(rootLayout);
                                                            // A missing key reads as true, so on a fresh install
                                                            // both switches start checked.
                                                            boolean isBeepOn = requireContext().getSharedPreferences("PREF",
                                                                    Activity.MODE_PRIVATE).getBoolean("pref_beep", true);
                                                            // The checked state is set before the listener is
                                                            // attached, so restoring the saved value does not
                                                            // fire the listener.
                                                            beepSwitch.setChecked(isBeepOn);
                                                            binding.swBeep.setOnCheckedChangeListener(
                                                                    new PreferenceToggleListener(this, 0));

                                                            binding.swVibra.setChecked(requireContext().getSharedPreferences("PREF",
                                                                    Activity.MODE_PRIVATE).getBoolean("pref_vibra", true));
                                                            binding.swVibra.setOnCheckedChangeListener(
                                                                    new PreferenceToggleListener(this, 1));

                                                            // Index 0 opens the privacy page, and index 1 opens
                                                            // the feedback email chooser.
                                                            binding.lnPrivacy.setOnClickListener(
                                                                    new SettingsClickListener(this, 0));
                                                            binding.lnFeedback.setOnClickListener(
                                                                    new SettingsClickListener(this, 1));

                                                            return rootLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        var resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
