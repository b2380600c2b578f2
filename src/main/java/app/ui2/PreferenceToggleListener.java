/*
 * Switch listener for SettingsFragment. Kind 0 stores pref_beep and any other kind stores
 * pref_vibra. Each copies the new value onto the ScanFeedback singleton, whose flags ScanFragment
 * loads from the same keys with true as the default.
 */
package app.ui2;

import android.content.Context;
import android.widget.CompoundButton;

import feedback.ScanFeedback;
import prefs.PrefUtils;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;
    public PreferenceToggleListener(SettingsFragment fragment, int kind) { 
        super();
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        int kind = this.kind;

        switch (kind) {
        case 0:
            // isPressed filters out checks set from code while the button is not pressed, so only
            // a change made by touch writes the pref.
            if (button.isPressed()) {
                Context context = fragment.requireContext();
                PrefUtils.putBoolean(context, "pref_beep", isChecked);
                ScanFeedback feedback = ScanFeedback.getInstance(fragment.getActivity());
                // The live ScanFeedback flag is updated together with the pref, so the change
                // applies without reading prefs again.
                feedback.beepEnabled = isChecked;
            }
            break;

        default: 
            if (button.isPressed()) {
                Context context = fragment.requireContext();
                PrefUtils.putBoolean(context, "pref_vibra", isChecked);
                ScanFeedback feedback = ScanFeedback.getInstance(fragment.getActivity());
                feedback.vibrateEnabled = isChecked;
                // The return here ends the method the same way the break below does.
                return;
            }
            break;
        }
}
}
