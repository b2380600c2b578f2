/*
 * Dialog button listener that sends the user to this app's details page in system settings. owner
 * is either a Fragment, whose context comes from requireContext, or else must itself be a Context
 * because it is cast. The settings intent is started from that context.
 */
package permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * "Grant" button of the dialog shown when a permission was refused for good: opens this app's page
 * in the system settings, where the permission can be turned on. kind tells the callers apart
 * (1 code viewer, 2 creation completed, 6 scan tab); owner is the activity or fragment.
 */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public OpenAppSettingsListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // requireContext throws if the fragment is not attached. An owner that is neither a
        // Fragment nor a Context fails the cast with ClassCastException.
        Context context = owner instanceof Fragment ? ((Fragment) owner).requireContext() : (Context) owner;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
