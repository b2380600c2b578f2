/*
 * Saves the chosen age group as 1, 2 or 3 under the "age_confirm" preference, then calls
 * MainActivity's consent check, so the check always runs after the answer is stored.
 */
package app.ui2;

import app.ui.AgeGroup;
import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class AgeConfirmHandler {
    public final MainActivity activity;

    public AgeConfirmHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleAgeCategory(AgeGroup ageGroup) {
        MainActivity activity = this.activity;
        // The case number comes from the ordinal table: UNDER_13 gives 1, THIRTEEN_TO_FIFTEEN
        // gives 2, and any other group falls to the default and stores 3.
        switch (AgeSwitchMaps.$SwitchMap$app$ui$AgeGroup[ageGroup.ordinal()]) {
            case 1:
                PrefUtils.putInt(1, activity, "age_confirm");
                break;
            case 2:
                PrefUtils.putInt(2, activity, "age_confirm");
                break;
            default:
                PrefUtils.putInt(3, activity, "age_confirm");
                break;
        }
        activity.checkConsent();
    }
}
