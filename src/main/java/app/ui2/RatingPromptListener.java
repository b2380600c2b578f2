package app.ui2;

import prefs.PrefsHelper;
import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;

/**
 * kind 0 requires the host to be a CreationCompletedActivity, and any other value a
 * ScanResultActivity. A mismatched host throws ClassCastException at the cast.
 */
public final class RatingPromptListener implements e5.c_2 {

    public final int kind;
    public final f.n_2 host;

    public RatingPromptListener(f.n_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void a(e5.g_2 result) {
        switch (kind) {
            case 0 -> {
                var activity = (CreationCompletedActivity) host;
                final var v = CreationCompletedActivity.DEFAULT_ID;
                q5.a_2.g("this$0", activity);
                q5.a_2.g("it", result);

                // Both branches store the same "is_rating" flag; only the host type differs.
                PrefsHelper.putBoolean(activity, "is_rating", true);
            }
            default -> {
                var activity = (ScanResultActivity) host;
                final var v = ScanResultActivity.ZERO;

                PrefsHelper.putBoolean(activity, "is_rating", true);
            }
        }
    }

}
