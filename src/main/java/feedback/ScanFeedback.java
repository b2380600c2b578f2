/*
 * Holds the process-wide beep and vibration player. getInstance builds it lazily from the first
 * activity and returns that same object afterwards. Callers set beepEnabled and vibrateEnabled,
 * and notifyScanned pushes both flags into BeepManager right before playing, so a settings change
 * takes effect on the next scan.
 */
package feedback;

import android.app.Activity;

import com.google.zxing.client.android.BeepManager;

/**
 * Beep and vibration after a scan, one for the whole app. The flags come from the settings
 * ("pref_beep", "pref_vibra") and are handed to the zxing BeepManager on each scan.
 */
public final class ScanFeedback {
    public static ScanFeedback instance;
    public final BeepManager beepManager;
    public boolean beepEnabled = true;
    public boolean vibrateEnabled = true;

    private ScanFeedback(Activity activity) {
        // BeepManager keeps only the application context, so the first activity is not held.
        this.beepManager = new BeepManager(activity);
    }

    /**
     * The method is synchronized so that two threads asking at once cannot build two instances.
     * Activities passed in later calls are ignored.
     */
    public static synchronized ScanFeedback getInstance(Activity activity) {
        if (instance == null) {
            instance = new ScanFeedback(activity);
        }
        return instance;
    }

    public final void notifyScanned() {
        beepManager.setBeepEnabled(beepEnabled);
        beepManager.setVibrateEnabled(vibrateEnabled);
        beepManager.playBeepSoundAndVibrate();
    }
}
