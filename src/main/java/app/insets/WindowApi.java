/*
 * Static one-line pass-throughs to platform window, insets, accessibility and process-exit APIs;
 * each method makes a single call, cast or constant read and keeps no state.
 */
package app.insets;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public abstract class WindowApi {

    public static int getStatusBarsType() {
        return WindowInsets.Type.statusBars();
    }

    public static int getExitReason(ApplicationExitInfo exitInfo) {
        return exitInfo.getReason();
    }

    /**
     * The result is a bitmask of APPEARANCE_* flags; test a single flag with a bitwise AND.
     */
    public static int getSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        return windowInsetsController.getSystemBarsAppearance();
    }

    /**
     * Unchecked cast for elements of the raw list from getHistoricalExitReasons; any other object
     * throws ClassCastException.
     */
    public static ApplicationExitInfo toExitInfo(Object info) {
        return (ApplicationExitInfo) info;
    }

    /**
     * A null package selects the caller's own package, pid 0 matches every process and a maximum
     * of 0 means no limit, so all recorded exits come back as a raw List.
     */
    public static List getHistoricalExitReasons(ActivityManager am) {
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static Insets getInsets(WindowInsets insets, int insetType) {
        return insets.getInsets(insetType);
    }

    public static Rect getBounds(WindowMetrics metrics) {
        return metrics.getBounds();
    }

    /**
     * CONSUMED is a shared instance with nothing left to apply; returning it from an insets
     * listener stops the insets from reaching child views.
     */
    public static WindowInsets getConsumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }

    /**
     * With false the decor view stops fitting content around the system bars, so the app has to
     * apply the insets itself.
     */
    public static void disableDecorFitSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /**
     * setSystemBarsAppearance changes only the bits named in the mask, so passing the flag as both
     * value and mask turns it on and leaves the other appearance bits alone.
     */
    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    /**
     * A value of 0 with the flag as the mask clears only that bit.
     */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    /**
     * In this mode, bars the app has hidden reappear briefly on a swipe from the screen edge.
     */
    public static void setTransientBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * The type getters return bit values that can be ORed into one mask for getInsets or
     * setInsets.
     */
    public static int getSystemGesturesType() {
        return WindowInsets.Type.systemGestures();
    }

    public static int getMandatorySystemGesturesType() {
        return WindowInsets.Type.mandatorySystemGestures();
    }

    public static int getTappableElementType() {
        return WindowInsets.Type.tappableElement();
    }

    public static int getDisplayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }

    public static int getCaptionBarType() {
        return WindowInsets.Type.captionBar();
    }

    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getImeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
