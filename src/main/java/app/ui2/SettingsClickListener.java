/*
 * Handles the two link rows on the settings screen. Action 0 opens the privacy policy page in a
 * viewing app and silently does nothing if no app can handle it. Any other action opens a chooser
 * for a feedback email, with the recipient preset and the app name as the subject.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vn.ixvavex.qrcodegenerator.R;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                var fragment = this.fragment;

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/privacy-policy"));
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ignored: no app can open the link
                }
            }
            default -> {
                var fragment = this.fragment;

                var emailIntent = new Intent(Intent.ACTION_SENDTO);
                // The "mailto:" data with ACTION_SENDTO limits the chooser to apps that handle
                // email addresses.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.requireContext().getResources().getString(R.string.app_name));
                fragment.startActivity(Intent.createChooser(emailIntent,
                        fragment.requireContext().getResources().getString(R.string.send_feedback)));
            }
        }
    }
}
