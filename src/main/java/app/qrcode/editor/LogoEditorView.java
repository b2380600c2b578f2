package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import ja.l_2;

public final class LogoEditorView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ja.a_2 onPickImage;
    public SeekBar seekPadding;
    public SeekBar seekLogoSize;
    /**
     * While null, the seek listeners do not report padding or size changes.
     */
    public LogoSettings logoSource;
    public l_2 onLogoChanged;
    public l_2 onLogoShapeChanged;
    public l_2 onLogoSizeChanged;
    public l_2 onPaddingChanged;

    public LogoEditorView(Context ctx) {
        super(ctx);
    }

    /**
     * Static accessors let other classes reach the private getters.
     */
    public static final float getLogoPaddingOf(LogoEditorView view) {
        return view.getLogoPadding();
    }

    public static final float getLogoSizeOf(LogoEditorView view) {
        return view.getLogoSize();
    }

    /**
     * Progress 25 gives 0.25. If seekPadding is unset, q5.a_2.z is called, and if it returns,
     * throw null raises NullPointerException.
     */
    private float getLogoPadding() {
        ProgressBar bar = this.seekPadding;
        if (bar != null) {
            return (float) bar.getProgress() / 100.0f;
        }
        q5.a_2.z("seekPadding");
        throw null;
    }

    // The size bar starts at 10, so its progress is shifted before scaling.
    private float getLogoSize() {
        ProgressBar bar = this.seekLogoSize;
        if (bar != null) {
            // Progress 40 gives (40 + 10) / 100 = 0.5.
            return (float) (bar.getProgress() + 10) / 100.0f;
        }
        q5.a_2.z("seekLogoSize");
        throw null;
    }

    public final l_2 getOnLogoChanged() {
        return this.onLogoChanged;
    }

    public final void setOnLogoChanged(l_2 callback) {
        this.onLogoChanged = callback;
    }

    public final l_2 getOnLogoShapeChanged() {
        return this.onLogoShapeChanged;
    }

    public final void setOnLogoShapeChanged(l_2 callback) {
        this.onLogoShapeChanged = callback;
    }

    public final l_2 getOnLogoSizeChanged() {
        return this.onLogoSizeChanged;
    }

    public final void setOnLogoSizeChanged(l_2 callback) {
        this.onLogoSizeChanged = callback;
    }

    public final l_2 getOnPaddingChanged() {
        return this.onPaddingChanged;
    }

    public final void setOnPaddingChanged(l_2 callback) {
        this.onPaddingChanged = callback;
    }

    public final ja.a_2 getOnPickImage() {
        return this.onPickImage;
    }

    public final void setOnPickImage(ja.a_2 listener) {
        this.onPickImage = listener;
    }
}
