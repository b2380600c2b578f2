/*
 * Runs the code generator screen's input validation when the keyboard reports the Done action.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;

public final class EditorDoneListener implements TextView.OnEditorActionListener {

    public final OtherCodeGeneratorActivity activity;

    public EditorDoneListener(OtherCodeGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        OtherCodeGeneratorActivity activity = this.activity;
        // Returning false for other actions lets the default editor handling run. Returning true
        // for Done marks the event as consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        activity.validateInput();
        return true;
    }
}
