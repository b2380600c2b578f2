/*
 * Hides the soft keyboard through a WindowInsetsController when one is available: the stored
 * controller field is tried first, then the controller n5_2.l returns for the view, and
 * KeyboardHider's own hideKeyboard runs only when neither gives one.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import b5.n5_2;

public final class ImeHider extends KeyboardHider {
    public View view;
    public WindowInsetsController controller;

    public ImeHider(View view) {
        super(view);
    }

    @Override
    public final void hideKeyboard() {
        if (
                view != null
                        && Build.VERSION.SDK_INT < 33
        ) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController controller1 = this.controller;

        // With no stored controller and no view, controller1 stays null, which forces the
        // superclass path below.
        if (controller1 == null) {
            if (view != null) {
                controller1 = n5_2.l(this.view);
            } else {
                controller1 = null;
            }
        }
        if (controller1 != null) {
            n5_2.u(controller1, n5_2.C());
        } else {
            super.hideKeyboard();
        }
    }
}
