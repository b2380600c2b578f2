/*
 * Mirrors a seek bar's value in a label while it moves, and reports the value to the editor only
 * when the drag ends, so each gesture fires one callback. The label offset and the reported offset
 * agree in each mode. The value is sent as a Float in modes 0 and 1 and as an Integer otherwise.
 */
package app.qrcode.editor;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * Modes 0 and 1 cast container to BackgroundEditorView for radius and padding. Other modes cast it
 * to FrameEditorView for label text size, offset by 12.
 */
public final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView valueLabel;
    public final LinearLayout container;
    public final int mode;

    public BorderSeekListener(TextView valueLabel, LinearLayout container, int mode) {
        this.mode = mode;
        this.valueLabel = valueLabel;
        this.container = container;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // fromUser is ignored, so progress set from code also updates the label.
                valueLabel.setText(String.valueOf(progress));
                return;
            case 1:
                valueLabel.setText(String.valueOf(progress));
                return;
            default:
                // The label shows progress plus 12, so progress 0 reads 12, matching the size sent
                // when the drag stops.
                valueLabel.setText(String.valueOf(progress + 12));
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
                // A null seekBar leaves radius null, and nothing is sent.
                Integer radius = null;
                if (seekBar != null) {
                    radius = Integer.valueOf(seekBar.getProgress());
                }
                if (radius != null) {
                    Function1 callback = ((BackgroundEditorView) container).getOnBorderRadiusChanged();
                    if (callback != null) {
                        callback.invoke((float) radius.intValue());
                    }
                }
                return;
            case 1:

                Integer padding = null;
                if (seekBar != null) {
                    padding = Integer.valueOf(seekBar.getProgress());
                }
                if (padding != null) {
                    Function1 callback = ((BackgroundEditorView) container).getOnPaddingChange();
                    if (callback != null) {
                        // Padding is scaled by 1000, so progress 25 arrives as 0.025.
                        callback.invoke((float) padding.intValue() / 1000.0f);
                    }
                }
                return;
            default:
                if (seekBar != null) {
                    // The size is sent as a boxed Integer; for example, progress 8 gives 20.
                    int size = seekBar.getProgress() + 12;
                    FrameEditorView editor = (FrameEditorView) container;
                    Function1 callback = editor.getOnLabelTextSizeChanged();
                    if (callback != null) {
                        callback.invoke(size);
                    }
                }
        }
    }
}
