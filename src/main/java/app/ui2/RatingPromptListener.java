/*
 * Runs when a task completes and records in preferences that the rating prompt was handled. It
 * does this whether the task succeeded or failed. Kind 0 expects a CreationCompletedActivity host
 * and any other kind expects a ScanResultActivity, and a host of the wrong type throws
 * ClassCastException. Both branches write "is_rating" as true.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;

public final class RatingPromptListener implements OnCompleteListener {

    public final int kind;
    public final AppCompatActivity host;

    public RatingPromptListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0 -> {
                var activity = (CreationCompletedActivity) host;

                PrefUtils.putBoolean(activity, "is_rating", true);
            }
            default -> {
                var activity = (ScanResultActivity) host;

                PrefUtils.putBoolean(activity, "is_rating", true);
            }
        }
    }

}
