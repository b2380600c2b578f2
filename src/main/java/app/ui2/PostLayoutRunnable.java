/*
 * Runs one deferred UI setup step on a view or activity, chosen by the action code fixed at
 * construction. The code viewer case renders content and reports a failure in a dialog. Three
 * picker cases size a grid from the RecyclerView's measured width, then attach an adapter, a
 * spacing decoration and a layout manager. Another case places the URL cursor, and one fills the
 * shape editor's three option lists. The grid cases read getWidth, so they yield columns only once
 * the view has been laid out.
 */
package app.ui2;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import app.colorpicker.GridSpacingDecoration;

import app.util.DismissClickListener;

import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.ShapeEditorView;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.PatternType;
import app.qrcode.editor.TemplatePickerView;
import app.qrcode.editor.UrlContentView;

import vn.ixvavex.qrcodegenerator.CodeViewerActivity;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Runs one of several deferred actions on the object target, chosen by action; each case casts
 * target to the single type it expects, so action and target must be paired to match.
 */
public final class PostLayoutRunnable implements Runnable {
    public final int action;
    public final Object target;

    public PostLayoutRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 20: {
                CodeViewerActivity activity = (CodeViewerActivity) target;
                // The assignment stores the load result in codeLoaded and also selects the branch.
                if (activity.codeLoaded = activity.codeView.render(activity.content)) {
                    activity.binding.codeLayout.setBackgroundColor(Color.WHITE);
                } else {
                    // On failure the view's error message is shown in a dialog with a single OK
                    // button.
                    String errorMessage = activity.codeView.getErrorMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton(R.string.ok, new DismissClickListener(1));
                    builder.create().show();
                }
                return;
            }

            case 21: {
                FrameEditorView pickerView = (FrameEditorView) target;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = pickerView.recView.getWidth();
                int itemSize = pickerView.getResources().getDimensionPixelSize(R.dimen.frame_item_size);
                int spacing = pickerView.getResources().getDimensionPixelSize(R.dimen.spacing);
                // Example: width 1080, itemSize 200 and spacing 16 give spanCount (1080-16)/216 =
                // 4 and spanSpacing (1080-800)/5 = 56, so four columns with five equal gaps. Any
                // width below itemSize + 2*spacing gives spanCount 0, which GridLayoutManager
                // rejects with IllegalArgumentException.
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                AppFrameAdapter adapter = new AppFrameAdapter(pickerView);
                pickerView.recView.setAdapter(adapter);
                // The same spanCount drives both the layout manager and the spacing decoration, so
                // the two agree on column count.
                GridLayoutManager manager = new GridLayoutManager(pickerView.getContext(), spanCount);
                pickerView.recView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                pickerView.recView.setLayoutManager(manager);
                return;
            }

            case 22: {
                LogoEditorView logoView = (LogoEditorView) target;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = logoView.recView.getWidth();
                int itemSize = logoView.getResources().getDimensionPixelSize(R.dimen.logo_item_size);
                int spacing = logoView.getResources().getDimensionPixelSize(R.dimen.spacing);
                // The same column arithmetic as the frame grid, using the logo item size.
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                LogoAdapter adapter = new LogoAdapter(logoView);
                logoView.recView.setAdapter(adapter);
                GridLayoutManager manager = new GridLayoutManager(logoView.getContext(), spanCount);
                logoView.recView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                logoView.recView.setLayoutManager(manager);
                return;
            }

            case 23: {
                UrlContentView inputView = (UrlContentView) target;
                EditText text = inputView.urlField;
                // The cursor is moved to the end of the existing text before focus is requested.
                text.setSelection(text.getText().toString().length());
                inputView.urlField.requestFocus();
                return;
            }

            case 24: {
                ShapeEditorView gridView = (ShapeEditorView) target;
                // Each list is shown in array order, and setupOptions receives the current
                // selection for that option type.
                Integer[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
                        R.drawable.pattern4, R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7,
                        R.drawable.pattern8};
                gridView.setupOptions(patterns, gridView.revPatterns, PatternType.PATTERN, gridView.selectedPattern);
                // The eye-frame and eye-style arrays list drawables 1, 2, 5, 3, 4 in that order,
                // so list positions do not follow the drawable numbers.
                Integer[] eyeFrames = {R.drawable.eye_frame1, R.drawable.eye_frame2, R.drawable.eye_frame5,
                        R.drawable.eye_frame3, R.drawable.eye_frame4};
                gridView.setupOptions(eyeFrames, gridView.revEyeFrames, PatternType.EYE_FRAME, gridView.selectedEyeFrame);
                Integer[] eyeStyles = {R.drawable.eye_style1, R.drawable.eye_style2, R.drawable.eye_style5,
                        R.drawable.eye_style3, R.drawable.eye_style4};
                gridView.setupOptions(eyeStyles, gridView.revEyes, PatternType.EYE_STYLE, gridView.selectedEyeStyle);
                return;
            }

            default: {
                // Any action other than 20 to 24 lands here, so the target must then be a
                // TemplatePickerView or this cast throws ClassCastException.
                TemplatePickerView templateView = (TemplatePickerView) target;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = templateView.revView.getWidth();
                int itemSize = templateView.getResources().getDimensionPixelSize(R.dimen.template_item_size);
                int spacing = templateView.getResources().getDimensionPixelSize(R.dimen.spacing);
                // The same column arithmetic as the frame grid, using the template item size and
                // the width of revView.
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                HistoryAndTemplateAdapter adapter = new HistoryAndTemplateAdapter(templateView);
                templateView.revView.setAdapter(adapter);
                GridLayoutManager manager = new GridLayoutManager(templateView.getContext(), spanCount);
                templateView.revView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                templateView.revView.setLayoutManager(manager);
                return;
            }
        }
    }
}
