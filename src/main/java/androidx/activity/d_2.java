package androidx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.g1_2;
import androidx.fragment.app.y0_2;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

import k.b4_2;

import app.ui2.HistoryAndTemplateAdapter;
import app.ui2.AppFrameAdapter;

import codeview.CodeView;

import app.colorpicker.GridSpacingDecoration;

import dialogs.DialogButtonListener;

import app.qrcode.editor.FrameGridView;
import editor.FramePickerView;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.PatternType;
import editor.TemplateGridView;
import editor.TextInputView;

import vn.ixvavex.qrcodegenerator.CodeViewerActivity;
import vn.ixvavex.qrcodegenerator.R;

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
            case 0:
                ((ComponentActivity) A).invalidateOptionsMenu();
                return;

            case 1: {
                // Runs the pending action at most once, then clears it; if it is null there is
                // nothing to run. If the action throws, A is not cleared.
                l_2 pendingRunnable = (l_2) A;
                Runnable runnable = pendingRunnable.A;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.A = null;
                }
                return;
            }

            case 2:
                o_2.b((o_2) A);
                return;

            // An activity that is already finishing is left alone rather than recreated.
            case 4: {
                Activity activity = (Activity) A;
                int compatMarker = c0.g_2.b;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 on, recreate() is used directly.
                    if (sdk >= 28) {
                        Class threadClass = c0.i_2.a;
                        activity.recreate();
                    } else {
                        Class threadClass = c0.i_2.a;
                        // On API 26 and 27 the reflective relaunch method f must have been found.
                        // On other levels below 28, one of the reflective members e or d is
                        // enough. For example, on API 27 with f null, this falls through to a
                        // plain recreate().
                        boolean isOreo = sdk == 26 || sdk == 27;
                        Method relaunchMethod = c0.i_2.f;
                        // Below API 28, relaunch through reflection where available, else fall back to recreate().
                        if ((!isOreo || relaunchMethod != null) && (c0.i_2.e != null || c0.i_2.d != null)) {
                            try {
                                // A missing token or activity thread also ends in the plain
                                // recreate() below.
                                Object token = c0.i_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = c0.i_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before the relaunch is
                                        // started, so they observe the activity as it is torn down
                                        // and rebuilt.
                                        c0.h_2 callbacks = new c0.h_2(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = c0.i_2.g;
                                        // The setup step is posted to the handler rather than run
                                        // inline.
                                        handler.post(new k.j_2(callbacks, token, 2));
                                        try {
                                            if (!isOreo) {
                                                activity.recreate();
                                            } else {
                                                relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            }
                                        } finally {
                                            // The removal is posted inside finally, so the
                                            // callbacks are unregistered even if the relaunch
                                            // throws.
                                            handler.post(new k.j_2(application, callbacks, 3));
                                        }
                                        // Returns only after a relaunch was started; any Throwable
                                        // above instead reaches the plain recreate().
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // falls through to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }

            case 5: {
                View view = (View) A;
                // "input_method" is the InputMethodManager service name; the keyboard is requested
                // for this view.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                return;
            }

            case 6: {
                ArrayList arrayList = (ArrayList) A;
                q5.a_2.g("$transitioningViews", arrayList);
                y0_2.a(4, arrayList);
                return;
            }

            case 7: {
                androidx.fragment.app.z_2 fragment = (androidx.fragment.app.z_2) A;
                g1_2 fragmentManager = fragment.n0_3;
                // The fragment's stored Bundle C is handed to the manager and then cleared, so it
                // is passed on only once.
                Bundle bundle = fragment.C;
                fragmentManager.E.b(bundle);
                fragment.C = null;
                return;
            }

            case 8: {
                h0_2 lifecycleOwner = (h0_2) A;
                h0_2 instance = h0_2.H;
                q5.a_2.g("this$0", lifecycleOwner);
                // ON_PAUSE is dispatched only when A is 0, and B is set at the same time.
                if (lifecycleOwner.A == 0) {
                    lifecycleOwner.B = true;
                    lifecycleOwner.E.i(androidx.lifecycle.n_2.ON_PAUSE);
                }
                // ON_STOP requires B, which the pause branch sets, so this runnable never
                // dispatches ON_STOP before ON_PAUSE.
                if (lifecycleOwner.z == 0 && lifecycleOwner.B) {
                    lifecycleOwner.E.i(androidx.lifecycle.n_2.ON_STOP);
                    lifecycleOwner.C = true;
                }
                return;
            }

            case 9: {
                j3.k_2 owner = (j3.k_2) A;
                q0.d_2 task = new q0.d_2(6, owner);
                ((k3.k_2) owner.d).s(task);
                return;
            }

            case 10:
                ((CarouselLayoutManager) A).t0();
                return;

            case 12: {
                m4.k_2 settleTracker = (m4.k_2) A;
                // The pending flag c is cleared first, so a new settle run can be scheduled from
                // a(d).
                settleTracker.c = false;
                v0.e_2 dragHelper = ((SideSheetBehavior) settleTracker.b).i;
                // While the drag helper is still working, a(d) is called again. Otherwise d is
                // applied with x only when h is 2.
                if (dragHelper != null && dragHelper.f()) {
                    settleTracker.a(settleTracker.d);
                } else {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.b;
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(settleTracker.d);
                    }
                }
                return;
            }

            case 13:
                ((f6.d_2) A).t(true);
                return;

            case 14: {
                f6.k_2 popupDelegate = (f6.k_2) A;
                // The popup state is read once, so t and the stored flag m receive the same value.
                boolean isPopupShowing = popupDelegate.h.isPopupShowing();
                popupDelegate.t(isPopupShowing);
                popupDelegate.m = isPopupShowing;
                return;
            }

            case 15:
                ((TextInputLayout) A).C.requestLayout();
                return;

            case 16: {
                s7.c_2 tokenTask = (s7.c_2) A;
                Object lock = s7.c_2.m;
                t7.a_2 entry;
                // The entry is read, and if needed rewritten, under the shared lock m. This keeps
                // two tasks from generating for the same entry.
                synchronized (lock) {
                    q6.g_2 app = tokenTask.a;
                    app.a();
                    s7.a_2 store = s7.a_2.a(app.a);
                    // If store is null, nothing is released. When it is present, z() runs in
                    // finally, even if reading or writing throws.
                    try {
                        entry = tokenTask.c.y();
                        t7.c_2 status = entry.b;
                        // A new value is generated only for NOT_GENERATED or ATTEMPT_MIGRATION.
                        // The result is persisted as UNREGISTERED, so a later run skips this
                        // branch.
                        if (status == t7.c_2.NOT_GENERATED || status == t7.c_2.ATTEMPT_MIGRATION) {
                            String generated = tokenTask.d(entry);
                            s7.a_2 persistence = tokenTask.c;
                            b4_2 builder = entry.a();
                            builder.z = generated;
                            builder.l(t7.c_2.UNREGISTERED);
                            entry = builder.i();
                            persistence.q(entry);
                        }
                    } finally {
                        if (store != null) {
                            store.z();
                        }
                    }
                }
                // These calls run after the lock is released, using the entry as read or as just
                // rewritten.
                tokenTask.g(entry);
                tokenTask.i.execute(new u5.l_2(1, tokenTask, false));
                return;
            }

            case 17:
                s9.i_2.a((s9.i_2) ((c8.a_2) A).A);
                return;

            case 18: {
                s9.n_2 session = (s9.n_2) ((f.v_2) A).A;
                session.b.z.c();
                session.g.a();
                return;
            }

            case 19: {
                t9.b_2 target = ((t9.a_2) A).a;
                target.b = false;
                target.a();
                return;
            }

            case 20: {
                CodeViewerActivity activity = (CodeViewerActivity) A;
                int instanceId = CodeViewerActivity.INSTANCE_ID;
                q5.a_2.g("this$0", activity);
                CodeView codeView = activity.codeView;
                if (codeView == null) {
                    q5.a_2.z("codeView");
                    throw null;
                }
                // The assignment stores the load result in codeLoaded and also selects the branch.
                if (activity.codeLoaded = codeView.loadCode(activity.codeContent)) {
                    android.support.v4.media.b_2 binding = activity.binding;
                    if (binding == null) {
                        q5.a_2.z("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.C).setBackgroundColor(-1);
                } else {
                    CodeView loadedView = activity.codeView;
                    if (loadedView == null) {
                        q5.a_2.z("codeView");
                        throw null;
                    }
                    // On failure the view's error message is shown in a dialog with a single OK
                    // button.
                    String errorMessage = loadedView.getErrorMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton(R.string.ok, new DialogButtonListener(1));
                    builder.create().show();
                }
                return;
            }

            case 21: {
                FramePickerView pickerView = (FramePickerView) A;
                int instanceId = FramePickerView.INSTANCE_ID;
                q5.a_2.g("this$0", pickerView);
                View view = pickerView.recView;
                if (view == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = pickerView.getResources().getDimensionPixelSize(R.dimen.frame_item_size);
                int spacing = pickerView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                AppFrameAdapter adapter = new AppFrameAdapter(pickerView);
                RecyclerView recyclerView = pickerView.recView;
                if (recyclerView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                recyclerView.setAdapter(adapter);
                pickerView.getContext();
                // The same spanCount drives both the layout manager and the spacing decoration, so
                // the two agree on column count.
                GridLayoutManager manager = new GridLayoutManager(spanCount, 0);
                RecyclerView decoratedView = pickerView.recView;
                if (decoratedView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                decoratedView.i(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = pickerView.recView;
                if (managedView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                managedView.setLayoutManager(manager);
                return;
            }

            case 22: {
                LogoEditorView logoView = (LogoEditorView) A;
                int instanceId = LogoEditorView.INSTANCE_ID;
                q5.a_2.g("this$0", logoView);
                View view = logoView.recView;
                if (view == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = logoView.getResources().getDimensionPixelSize(R.dimen.logo_item_size);
                int spacing = logoView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                LogoAdapter adapter = new LogoAdapter(logoView);
                RecyclerView recyclerView = logoView.recView;
                if (recyclerView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                recyclerView.setAdapter(adapter);
                logoView.getContext();
                GridLayoutManager manager = new GridLayoutManager(spanCount, 0);
                RecyclerView decoratedView = logoView.recView;
                if (decoratedView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                decoratedView.i(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = logoView.recView;
                if (managedView == null) {
                    q5.a_2.z("recView");
                    throw null;
                }
                managedView.setLayoutManager(manager);
                return;
            }

            case 23: {
                TextInputView inputView = (TextInputView) A;
                EditText text = inputView.editText;
                // The cursor is moved to the end of the existing text before focus is requested.
                text.setSelection(text.getText().toString().length());
                inputView.editText.requestFocus();
                return;
            }

            case 24: {
                FrameGridView gridView = (FrameGridView) A;
                int instanceId = FrameGridView.INSTANCE_ID;
                q5.a_2.g("this$0", gridView);
                // Each list is shown in array order, and setupOptions receives the current
                // selection for that option type.
                Integer[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
                        R.drawable.pattern4, R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7,
                        R.drawable.pattern8};
                RecyclerView patternsView = gridView.revPatterns;
                if (patternsView == null) {
                    q5.a_2.z("revPatterns");
                    throw null;
                }
                gridView.setupOptions(patterns, patternsView, PatternType.PATTERN, gridView.selectedPattern);
                Integer[] eyeFrames = {R.drawable.eye_frame1, R.drawable.eye_frame2, R.drawable.eye_frame5,
                        R.drawable.eye_frame3, R.drawable.eye_frame4};
                RecyclerView eyeFramesView = gridView.revEyeFrames;
                if (eyeFramesView == null) {
                    q5.a_2.z("revEyeFrames");
                    throw null;
                }
                gridView.setupOptions(eyeFrames, eyeFramesView, PatternType.EYE_FRAME, gridView.selectedEyeFrame);
                Integer[] eyeStyles = {R.drawable.eye_style1, R.drawable.eye_style2, R.drawable.eye_style5,
                        R.drawable.eye_style3, R.drawable.eye_style4};
                RecyclerView eyesView = gridView.revEyes;
                if (eyesView == null) {
                    q5.a_2.z("revEyes");
                    throw null;
                }
                gridView.setupOptions(eyeStyles, eyesView, PatternType.EYE_STYLE, gridView.selectedEyeStyle);
                return;
            }

            default: {
                TemplateGridView templateView = (TemplateGridView) A;
                int instanceId = TemplateGridView.INSTANCE_ID;
                q5.a_2.g("this$0", templateView);
                View view = templateView.revView;
                if (view == null) {
                    q5.a_2.z("revView");
                    throw null;
                }
                // Fit as many columns as the width allows and spread the rest as spacing.
                int width = view.getWidth();
                int itemSize = templateView.getResources().getDimensionPixelSize(R.dimen.template_item_size);
                int spacing = templateView.getResources().getDimensionPixelSize(R.dimen.spacing);
                int spanCount = (width - spacing) / (spacing + itemSize);
                int spanSpacing = (width - itemSize * spanCount) / (spanCount + 1);
                HistoryAndTemplateAdapter adapter = new HistoryAndTemplateAdapter(templateView);
                RecyclerView recyclerView = templateView.revView;
                if (recyclerView == null) {
                    q5.a_2.z("revView");
                    throw null;
                }
                recyclerView.setAdapter(adapter);
                templateView.getContext();
                GridLayoutManager manager = new GridLayoutManager(spanCount, 0);
                RecyclerView decoratedView = templateView.revView;
                if (decoratedView == null) {
                    q5.a_2.z("revView");
                    throw null;
                }
                decoratedView.i(new GridSpacingDecoration(spanCount, spanSpacing, 1, true));
                RecyclerView managedView = templateView.revView;
                if (managedView == null) {
                    q5.a_2.z("revView");
                    throw null;
                }
                managedView.setLayoutManager(manager);
                return;
            }
        }
    }
}
