/*
 * Updates a label while a logo seek bar moves and, when the drag ends, sends the value as a
 * fraction to a LogoEditorView callback. Mode 0 handles padding; any other mode handles logo size,
 * offset by 10 as in LogoEditorView's size getter.
 */
package app.qrcode.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class LogoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView valueLabel;
    public final LogoEditorView logoView;
    public final int mode;

    public LogoSeekListener(TextView valueLabel, LogoEditorView logoView, int mode) {
        this.mode = mode;
        this.valueLabel = valueLabel;
        this.logoView = logoView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                valueLabel.setText(String.valueOf(progress));
                return;
            default:
                // The label shows progress plus 10, matching the size reported when the drag
                // stops.
                valueLabel.setText(String.valueOf(progress + 10));
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                Integer padding = null;
                if (seekBar != null) {
                    padding = Integer.valueOf(seekBar.getProgress());
                }
                // Nothing is sent while the view has no logoSource, even if a callback is set.
                if (padding != null && logoView.logoSource != null) {
                    Function1 callback = logoView.getOnPaddingChanged();
                    if (callback != null) {
                        // Progress 25 arrives as 0.25.
                        callback.invoke(padding.intValue() / 100.0f);
                    }
                }
                return;
            default:
                Integer size = null;
                if (seekBar != null) {
                    size = Integer.valueOf(seekBar.getProgress() + 10);
                }
                if (size != null && logoView.logoSource != null) {
                    Function1 callback = logoView.getOnLogoSizeChanged();
                    if (callback != null) {
                        // Progress 40 gives size 50, which is sent as 0.5.
                        callback.invoke(size.intValue() / 100.0f);
                    }
                }
                return;
        }
    }
}
