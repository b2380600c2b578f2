package app.ui2;

import app.prefs.PrefsUtil;
import app.ui.AgeGroup;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class AgeConfirmHandler {
    public final MainActivity activity;

    public AgeConfirmHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void handleAgeCategory(AgeGroup ageGroup) {
        int i = MainActivity.defaultFlags;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // UNDER_13 stores 1 and THIRTEEN_TO_FIFTEEN stores 2. Every other group reads 0 from the
        // table and stores 3.
        switch (AgeSwitchMaps.$SwitchMap$app$ui$AgeGroup[ageGroup.ordinal()]) {
            case 1:
                PrefsUtil.save(1, mainActivity, "age_confirm");
                break;
            case 2:
                PrefsUtil.save(2, mainActivity, "age_confirm");
                break;
            default:
                PrefsUtil.save(3, mainActivity, "age_confirm");
                break;
        }
        // Consent is checked after every choice, whichever value was stored.
        mainActivity.checkConsent();
    }
}
