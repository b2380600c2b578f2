package androidx.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.HistoryAndTemplateAdapter;
import app.ui2.AppFrameAdapter;

import barcode.BarcodeView2;

import app.colorpicker.GridSpacingDecoration;

import app.util.DismissClickListener;

import app.qrcode.editor.ColorEditorView;
import app.qrcode.editor.FrameGridView;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.PatternType;
import app.qrcode.editor.TemplatePickerView;
import app.qrcode.editor.UrlContentView;

import vn.ixvavex.qrcodegenerator.CodeViewerActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.databinding.ActivityCodeViewerBinding;

/**
 * Runs one of several deferred actions on the object A, chosen by z; each case casts A to the
 * single type it expects, so z and A must be paired to match.
 */
public final class d_2 implements Runnable {
    public final int z;
    public final Object A;

    public d_2(int z, Object o) {
        this.z = z;
        this.A = o;
    }

    @Override
    public final void run() {
        switch (this.z) {
            case 20: {
                CodeViewerActivity activity = (CodeViewerActivity) A;
                BarcodeView2 codeView = activity.codeView;
                // The assignment stores the load result in codeLoaded and also selects the branch.
                if (activity.codeLoaded = codeView.render(activity.content)) {
                    ActivityCodeViewerBinding binding = activity.binding;
                    ((FrameLayout) binding.codeLayout).setBackgroundColor(-1);
                } else {
                    BarcodeView2 loadedView = activity.codeView;
                    // On failure the view's error message is shown in a dialog with a single OK
                    // button.
                    String errorMessage = loadedView.getErrorMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton(R.string.ok, new DismissClickListener(1));
                    builder.create().show();
                }
                return;
            }

            case 21: {
                ColorEditorView pickerView = (ColorEditorView) A;
                View view = pickerView.recView;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = pickerView.getResources().getDimensionPixelSize(R.dimen.frame_item_size);
                int spacing = pickerView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                AppFrameAdapter adapter = new AppFrameAdapter(pickerView);
                RecyclerView recyclerView = pickerView.recView;
                recyclerView.setAdapter(adapter);
                // The same spanCount drives both the layout manager and the spacing decoration, so
                // the two agree on column count.
                GridLayoutManager manager = new GridLayoutManager(pickerView.getContext(), spanCount);
                RecyclerView decoratedView = pickerView.recView;
                decoratedView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = pickerView.recView;
                managedView.setLayoutManager(manager);
                return;
            }

            case 22: {
                LogoEditorView logoView = (LogoEditorView) A;
                View view = logoView.recView;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = logoView.getResources().getDimensionPixelSize(R.dimen.logo_item_size);
                int spacing = logoView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                LogoAdapter adapter = new LogoAdapter(logoView);
                RecyclerView recyclerView = logoView.recView;
                recyclerView.setAdapter(adapter);
                GridLayoutManager manager = new GridLayoutManager(logoView.getContext(), spanCount);
                RecyclerView decoratedView = logoView.recView;
                decoratedView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = logoView.recView;
                managedView.setLayoutManager(manager);
                return;
            }

            case 23: {
                UrlContentView inputView = (UrlContentView) A;
                EditText text = inputView.urlField;
                // The cursor is moved to the end of the existing text before focus is requested.
                text.setSelection(text.getText().toString().length());
                inputView.urlField.requestFocus();
                return;
            }

            case 24: {
                FrameGridView gridView = (FrameGridView) A;
                // Each list is shown in array order, and setupOptions receives the current
                // selection for that option type.
                Integer[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
                        R.drawable.pattern4, R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7,
                        R.drawable.pattern8};
                RecyclerView patternsView = gridView.revPatterns;
                gridView.setupOptions(patterns, patternsView, PatternType.PATTERN, gridView.selectedPattern);
                Integer[] eyeFrames = {R.drawable.eye_frame1, R.drawable.eye_frame2, R.drawable.eye_frame5,
                        R.drawable.eye_frame3, R.drawable.eye_frame4};
                RecyclerView eyeFramesView = gridView.revEyeFrames;
                gridView.setupOptions(eyeFrames, eyeFramesView, PatternType.EYE_FRAME, gridView.selectedEyeFrame);
                Integer[] eyeStyles = {R.drawable.eye_style1, R.drawable.eye_style2, R.drawable.eye_style5,
                        R.drawable.eye_style3, R.drawable.eye_style4};
                RecyclerView eyesView = gridView.revEyes;
                gridView.setupOptions(eyeStyles, eyesView, PatternType.EYE_STYLE, gridView.selectedEyeStyle);
                return;
            }

            default: {
                TemplatePickerView templateView = (TemplatePickerView) A;
                View view = templateView.revView;
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = templateView.getResources().getDimensionPixelSize(R.dimen.template_item_size);
                int spacing = templateView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                HistoryAndTemplateAdapter adapter = new HistoryAndTemplateAdapter(templateView);
                RecyclerView recyclerView = templateView.revView;
                recyclerView.setAdapter(adapter);
                GridLayoutManager manager = new GridLayoutManager(templateView.getContext(), spanCount);
                RecyclerView decoratedView = templateView.revView;
                decoratedView.addItemDecoration(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = templateView.revView;
                managedView.setLayoutManager(manager);
                return;
            }
        }
    }
}
