/*
 * Sends the click to the OnBackPressedDispatcher, so registered back callbacks get the first
 * chance and the activity finishes only when none is enabled.
 */
package app.runner;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * A screen's back arrow: does what the system Back does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final ComponentActivity activity;

    public BackClickListener(int type, ComponentActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
