package app.qrcode.editor;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.model.QrDecorOptions;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

import app.ui2.EditorContentListener;
import vn.ixvavex.qrcodegenerator.databinding.ActivityEditorBinding;

/**
 * Base class for a single content type's input form. The layout is inflated and the views are
 * bound in the constructor.
 */
public abstract class QrContentView extends FrameLayout {
    public QrDecorOptions qrData;
    public boolean attaching = false;
    public EditorListener contentChangeListener;
    public int errorResId = 0;
    public final Handler handler;
    public final Runnable hideHintRunnable;

    public QrContentView(Context context) {
        super(context);
        // Two seconds after the last edit: hide the hint, show the preview again and redraw it
        // from the new content, if the content is valid.
        this.hideHintRunnable = () -> {
            if (!(contentChangeListener instanceof EditorContentListener)) {
                return;
            }
            EditorActivity editorActivity = ((EditorContentListener) contentChangeListener).activity;
            editorActivity.binding.hintView.setVisibility(View.GONE);
            editorActivity.binding.previewImage.setVisibility(View.VISIBLE);
            String content = getQrContent();
            if (content != null) {
                editorActivity.qrDecorOptions.setContentData(content);
                editorActivity.refreshQrPreview();
            }
        };
        this.handler = new Handler();
        // getResourceLayout and bindViews run from this constructor, before subclass field
        // initializers run. A subclass field given an initializer would overwrite whatever
        // bindViews assigned.
        View.inflate(getContext(), getResourceLayout(), this);
        bindViews();
    }

    /**
     * Characters that a vCard or calendar text value escapes: "a;b" is written "a\;b", a line
     * break "\n".
     */
    public static final String VCARD_RESERVED = ";,\n";

    /**
     * For label "N:" and text "Bob", this appends "N:Bob". Null or empty text appends nothing. The
     * text is escaped as a vCard value.
     */
    public static void appendIfNotEmpty(StringBuilder builder, EditText field, String label) {
        if (field.getText() == null || field.getText().toString().isEmpty()) {
            return;
        }
        builder.append(label).append(escape(field.getText().toString(), VCARD_RESERVED));
    }

    /**
     * Puts a backslash before each backslash and each reserved character, so escape("a;b", ";")
     * gives "a\;b". A reserved line break is written "\n".
     */
    public static String escape(String text, String reserved) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || reserved.indexOf(c) >= 0) {
                builder.append('\\').append(c == '\n' ? 'n' : c);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public abstract void bindViews();

    // While content is edited (not while restoring state), show the hint view, hide the preview
    // image and (re)schedule hideHintRunnable after two seconds.
    public final void showEditHint() {
        if (!attaching) {
            EditorListener changedListener = this.contentChangeListener;
            if (changedListener != null) {
                // This cast assumes the listener is an EditorContentListener. Any other
                // implementation throws ClassCastException here.
                EditorContentListener frameListener = (EditorContentListener) changedListener;
                EditorActivity editorActivity = frameListener.activity;
                ActivityEditorBinding binding = editorActivity.binding;
                View view = null;
                if (binding != null) {
                    view = binding.hintView;
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                ImageView imageView = null;
                if (binding != null) {
                    imageView = binding.previewImage;
                }
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                // Removing before posting keeps at most one hide pending.
                this.handler.removeCallbacks(this.hideHintRunnable);
                this.handler.postDelayed(this.hideHintRunnable, 2000L);
            }
        }
    }

    public abstract void loadStateIntoViews();

    public void setContentChangeListener(EditorListener listener) {
        this.contentChangeListener = listener;
    }

    public abstract void saveStateFromViews();

    public void setQrData(QrDecorOptions qrOption) {
        this.qrData = qrOption;
    }

    public abstract String getQrContent();

    public abstract int getResourceLayout();

    public abstract void setData(ScanResult result);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stays set only while saved state is written into the fields, so showEditHint
        // ignores those edits.
        this.attaching = true;
        loadStateIntoViews();
        this.attaching = false;
        // The return value is discarded. The call only refreshes errorResId for the restored
        // content.
        getQrContent();
    }

    @Override
    public final void onDetachedFromWindow() {
        // State is saved before the superclass detach, so field contents survive being reattached.
        saveStateFromViews();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * A null or empty value leaves the existing text and cursor alone.
     */
    public static void setTextIfPresent(EditText field, String value) {
        if (value != null && !value.isEmpty()) {
            field.setText(value);
            field.setSelection(value.length());
        }
    }
}
