package app.ui2;

import vn.ixvavex.qrcodegenerator.MainActivity;

/**
 * This holds the MainActivity reference and declares no behaviour.
 */
public final class MainActivityRef {
    public final MainActivity activity;

    public MainActivityRef(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
