/*
 * Keeps logo-editor state: two seek bars, the current logo source, and five callbacks that
 * listeners such as LogoSeekListener read. The static getLogoPaddingOf and getLogoSizeOf give
 * outside code the private getters that turn seek progress into fractions, so the seek-bar fields
 * must be set before either is called. Each callback is a plain field with a matching getter and
 * setter.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LogoEditorView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recView;
    public Function0 onPickImage;
    public SeekBar seekPadding;
    public SeekBar seekLogoSize;
    /**
     * LogoSeekListener reports padding and size changes only while this field is non-null.
     */
    public LogoSettings logoSource;
    public Function1 onLogoChanged;
    public Function1 onLogoShapeChanged;
    /**
     * Receives the logo size from LogoSeekListener as a Float fraction, such as 0.5.
     */
    public Function1 onLogoSizeChanged;
    /**
     * Receives the logo padding from LogoSeekListener as a Float fraction, such as 0.25.
     */
    public Function1 onPaddingChanged;

    public LogoEditorView(Context ctx) {
        super(ctx);
    }

    /**
     * Throws NullPointerException, as the private getter does, when seekPadding is unset.
     */
    public static final float getLogoPaddingOf(LogoEditorView view) {
        return view.getLogoPadding();
    }

    /**
     * Throws NullPointerException when seekLogoSize is unset.
     */
    public static final float getLogoSizeOf(LogoEditorView view) {
        return view.getLogoSize();
    }

    /**
     * Progress 25 gives 0.25. If seekPadding is unset, this throws NullPointerException.
     */
    private float getLogoPadding() {
        ProgressBar bar = this.seekPadding;
        if (bar != null) {
            return (float) bar.getProgress() / 100.0f;
        }
        throw new NullPointerException("seekPadding");
    }

    // The size bar starts at 10, so its progress is shifted before scaling.
    private float getLogoSize() {
        ProgressBar bar = this.seekLogoSize;
        if (bar != null) {
            // Progress 40 gives (40 + 10) / 100 = 0.5, and progress 0 gives the smallest size,
            // 0.1.
            return (float) (bar.getProgress() + 10) / 100.0f;
        }
        throw new NullPointerException("seekLogoSize");
    }

    public final Function1 getOnLogoChanged() {
        return this.onLogoChanged;
    }

    public final void setOnLogoChanged(Function1 callback) {
        this.onLogoChanged = callback;
    }

    public final Function1 getOnLogoShapeChanged() {
        return this.onLogoShapeChanged;
    }

    public final void setOnLogoShapeChanged(Function1 callback) {
        this.onLogoShapeChanged = callback;
    }

    public final Function1 getOnLogoSizeChanged() {
        return this.onLogoSizeChanged;
    }

    public final void setOnLogoSizeChanged(Function1 callback) {
        this.onLogoSizeChanged = callback;
    }

    public final Function1 getOnPaddingChanged() {
        return this.onPaddingChanged;
    }

    public final void setOnPaddingChanged(Function1 callback) {
        this.onPaddingChanged = callback;
    }

    public final Function0 getOnPickImage() {
        return this.onPickImage;
    }

    public final void setOnPickImage(Function0 listener) {
        this.onPickImage = listener;
    }
}
