/*
 * Responds to one editor menu toggle by swapping the panel shown in the activity's
 * binding.layoutEditor container. When the button becomes checked, it calls uncheckOtherMenus and
 * then either hands off to initQrContent or builds a fresh editor view for panelIndex, seeded from
 * the activity's qrDecorOptions. When the button becomes unchecked, it hides the bottom sheet and
 * empties the container. Panels 1 to 6 are built the same way: read the stored options, create the
 * view, inflate its layout into it, bind and seed the child controls, add it to the container,
 * post follow-up runnables, and register change callbacks that carry the activity. The method
 * reads and writes activity state: binding, qrDecorOptions, bottomSheet and logoPickLauncher, plus
 * the qrFrameView and logoEditorView fields, which are replaced by each new frame or logo panel.
 */
package app.ui2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Set;

import app.qrcode.editor.BackgroundEditorView;
import app.qrcode.editor.BackgroundRadioListener;
import app.qrcode.editor.BackgroundShape;
import app.qrcode.editor.BorderSeekListener;
import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.ColorMapHolder;
import app.qrcode.editor.ColorModeListener;
import app.qrcode.editor.ColorPickClickListener;
import app.qrcode.editor.ColorSelectorLayout;
import app.qrcode.editor.ColorSwapClickListener;
import app.qrcode.editor.ShapeEditorView;
import app.qrcode.editor.GradientStyleRadioListener;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.LogoSeekListener;
import app.qrcode.editor.LogoSettings;
import app.qrcode.editor.TemplatePickerView;
import app.ui.ClickListener;
import app.ui.RadioCheckListener;
import app.qrcode.gradient.GradientType;
import kotlin.Unit;

import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.databinding.ActivityEditorBinding;
import vn.ixvavex.qrcodegenerator.model.ColorType;

/**
 * One instance is created per menu toggle. The activity and panelIndex fully decide what a check
 * or uncheck does, and the listener keeps no other state between calls.
 */
public final class ToolPanelSelectListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity whose binding, options and panel fields are read on every event, and whose
     * frame and logo fields are overwritten when those panels open.
     */
    public final EditorActivity editor;
    /**
     * Picks the panel in the switch below: 1 templates, 2 frame, 3 shapes, 4 colors, 5 logo, 6
     * background. Index 0 and every other value, negative ones included, go to initQrContent.
     */
    public final int panelIndex;

    public ToolPanelSelectListener(EditorActivity editorActivity, int panelIndex) {
        this.editor = editorActivity;
        this.panelIndex = panelIndex;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every branch works through this local, and every lambda and callback below captures it.
        EditorActivity activity = this.editor;
        ActivityEditorBinding binding;
        ViewGroup panelContainer;
        // Only a change to checked builds a panel. A change to unchecked tears the shown panel
        // down.
        if (isChecked) {
            // This runs before any panel is built, so whatever it does to the other buttons
            // happens first. Cases 1 to 6 still clear layoutEditor themselves and do not rely on
            // it.
            activity.uncheckOtherMenus(button);
            switch (this.panelIndex) {
                case 0:
                    // The content panel is handed to the activity entirely. This path does not
                    // touch layoutEditor or the bottom sheet.
                    activity.initQrContent();
                    return;
                case 1:
                    TemplatePickerView templatePickerView = new TemplatePickerView(activity);
                    // The template panel always opens at template 0. Unlike the other panels, it
                    // reads nothing from qrDecorOptions.
                    templatePickerView.selectedTemplate = 0;
                    // With attachToRoot set to true, the inflated children go inside
                    // templatePickerView, so the findViewById on the next line searches only that
                    // subtree.
                    LayoutInflater.from(activity).inflate(R.layout.view_templates_selection, templatePickerView, true);
                    View templateListView = templatePickerView.findViewById(R.id.rev_templates);
                    templatePickerView.revView = (RecyclerView) templateListView;
                    // This is posted while the view is still detached. View.post queues the
                    // runnable until the view is attached, so it runs no earlier than the addView
                    // below.
                    templatePickerView.post(new PostLayoutRunnable(25, templatePickerView));
                    binding = activity.binding;
                    // The container is emptied first, as for every other panel. When binding or its
                    // panel container is null, the panel is built but never added, and the posted runnable and the callbacks are still attached to the
                    // detached view. The same null check guards every addView and removeAllViews
                    // in this method.
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        // Clearing before adding keeps at most one panel in the container at a
                        // time.
                        panelContainer.removeAllViews();
                        panelContainer.addView(templatePickerView);
                    }
                    // Both runnables are queued on the same view, so this activity step runs after
                    // the picker's own posted runnable.
                    templatePickerView.post(new EditorStepRunnable(activity, 3));
                    // The callback is registered only after the view has been added.
                    templatePickerView.setOnTemplateChanged(new EditorStyleLambda(activity, 3));
                    return;
                case 2:
                    // All ten frame settings are read first and passed to the constructor, so the
                    // panel opens with the stored frame, colors and label.
                    int frameId = activity.qrDecorOptions.getFrameId();
                    ColorType frameColorType = activity.qrDecorOptions.getFrameColorType();
                    int frameSolidColor = activity.qrDecorOptions.getFrameSolidColor();
                    GradientType frameGradientType = activity.qrDecorOptions.getFrameGradientType();
                    int frameGradientStartColor = activity.qrDecorOptions.getFrameGradientStartColor();
                    int frameGradientEndColor = activity.qrDecorOptions.getFrameGradientEndColor();
                    String frameLabel = activity.qrDecorOptions.getFrameLabel();
                    int frameLabelFontId = activity.qrDecorOptions.getFrameLabelFontId();
                    int frameLabelColor = activity.qrDecorOptions.getFrameLabelColor();
                    int frameLabelTextSize = activity.qrDecorOptions.getFrameLabelTextSize();
                    FrameEditorView newFrameView = new FrameEditorView(activity, frameId, frameColorType, frameSolidColor, frameGradientType, frameGradientStartColor, frameGradientEndColor, frameLabel, frameLabelFontId, frameLabelColor, frameLabelTextSize);
                    // The new frame panel replaces any earlier one in the activity field. The
                    // setters, the addView and the post below read the view back from that field,
                    // not from the local.
                    activity.qrFrameView = newFrameView;
                    // Only this setter uses the local directly. Each later setter re-reads
                    // activity.qrFrameView and is skipped if that field is null.
                    newFrameView.setOnFrameLabelChanged(new EditorOptionCallback(activity, 18));
                    FrameEditorView frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnFrameChanged(new EditorOptionCallback(activity, 19));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnColorTypeChanged(new EditorOptionCallback(activity, 20));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnSolidColorChanged(new EditorOptionCallback(activity, 21));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnGradientTypeChanged(new EditorOptionCallback(activity, 22));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        // Gradient color changes use GradientColorApplier, which takes the code
                        // first and the activity second. EditorOptionCallback takes its arguments
                        // in the opposite order.
                        frameEditorView.setOnGradientColorChanged(new GradientColorApplier(3, activity));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnLabelFontChanged(new EditorOptionCallback(activity, 23));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnLabelColorChanged(new EditorOptionCallback(activity, 24));
                    }
                    frameEditorView = activity.qrFrameView;
                    if (frameEditorView != null) {
                        frameEditorView.setOnLabelTextSizeChanged(new EditorOptionCallback(activity, 25));
                    }
                    // Unlike the other panels, the frame panel clears the container only after all
                    // its callbacks are registered. The add then follows as a separate
                    // null-checked step.
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.removeAllViews();
                    }
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.addView(activity.qrFrameView);
                    }
                    // The field is copied to a View local only to call post. When the field is
                    // null, nothing is posted.
                    View frameView = activity.qrFrameView;
                    if (frameView != null) {
                        frameView.post(new EditorStepRunnable(activity, 6));
                        return;
                    }
                    return;
                case 3:
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.removeAllViews();
                    }
                    // The stored pattern, eye frame and eye styles are copied into the view before
                    // its layout is inflated, so they are set before any of the three lists
                    // exists.
                    int patternStyle = activity.qrDecorOptions.getPatternStyle();
                    int eyeFrameStyle = activity.qrDecorOptions.getEyeFrameStyle();
                    int eyeStyle = activity.qrDecorOptions.getEyeStyle();
                    // A new shapes view is built on every check, and nothing from an earlier
                    // instance is reused.
                    ShapeEditorView shapeEditorView = new ShapeEditorView(activity);
                    shapeEditorView.selectedPattern = patternStyle;
                    shapeEditorView.selectedEyeFrame = eyeFrameStyle;
                    shapeEditorView.selectedEyeStyle = eyeStyle;
                    LayoutInflater.from(activity).inflate(R.layout.view_shapes_selection, shapeEditorView, true);
                    View patternListView = shapeEditorView.findViewById(R.id.rev_patterns);
                    // The three RecyclerView fields are filled by hand from the inflated layout.
                    // Each cast requires that the id names a RecyclerView in
                    // view_shapes_selection.
                    shapeEditorView.revPatterns = (RecyclerView) patternListView;
                    View eyeFrameListView = shapeEditorView.findViewById(R.id.rev_eye_frames);
                    shapeEditorView.revEyeFrames = (RecyclerView) eyeFrameListView;
                    View eyeListView = shapeEditorView.findViewById(R.id.rev_eyes);
                    shapeEditorView.revEyes = (RecyclerView) eyeListView;
                    shapeEditorView.post(new PostLayoutRunnable(24, shapeEditorView));
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.addView(shapeEditorView);
                    }
                    shapeEditorView.post(new EditorStepRunnable(activity, 0));
                    // The three shape callbacks share the EditorStyleLambda type and differ only
                    // in the code passed: 0 for the pattern, 1 for the eye frame and 2 for the
                    // eye. The templates panel uses code 3.
                    shapeEditorView.setOnPatternChanged(new EditorStyleLambda(activity, 0));
                    shapeEditorView.setOnEyeFrameChanged(new EditorStyleLambda(activity, 1));
                    shapeEditorView.setOnEyeChanged(new EditorStyleLambda(activity, 2));
                    return;
                case 4:
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.removeAllViews();
                    }
                    // Fifteen values are read up front, five for each part: color type, solid
                    // color, gradient type, gradient start and gradient end, for the primary
                    // modules, the eye frames and the eyes.
                    ColorType primaryColorType = activity.qrDecorOptions.getPrimaryColorType();
                    int primarySolidColor = activity.qrDecorOptions.getPrimarySolidColor();
                    GradientType primaryGradientType = activity.qrDecorOptions.getPrimaryGradientType();
                    int primaryGradientStartColor = activity.qrDecorOptions.getPrimaryGradientStartColor();
                    int primaryGradientEndColor = activity.qrDecorOptions.getPrimaryGradientEndColor();
                    ColorType eyeFrameColorType = activity.qrDecorOptions.getEyeFrameColorType();
                    int eyeFrameSolidColor = activity.qrDecorOptions.getEyeFrameSolidColor();
                    GradientType eyeFrameGradientType = activity.qrDecorOptions.getEyeFrameGradientType();
                    int eyeFrameGradientStartColor = activity.qrDecorOptions.getEyeFrameGradientStartColor();
                    int eyeFrameGradientEndColor = activity.qrDecorOptions.getEyeFrameGradientEndColor();
                    ColorType eyeColorType = activity.qrDecorOptions.getEyeColorType();
                    int eyeSolidColor = activity.qrDecorOptions.getEyeSolidColor();
                    GradientType eyeGradientType = activity.qrDecorOptions.getEyeGradientType();
                    int eyeGradientStartColor = activity.qrDecorOptions.getEyeGradientStartColor();
                    int eyeGradientEndColor = activity.qrDecorOptions.getEyeGradientEndColor();
                    ColorSelectorLayout colorSelectorLayout = new ColorSelectorLayout(activity);
                    // Defaults before the stored colors are applied
                    colorSelectorLayout.primarySolidColor = Color.BLACK;
                    // The stored colors go into the layout's fields first. The swatches further
                    // down are painted from these fields, not from the locals.
                    colorSelectorLayout.primarySolidColor = primarySolidColor;
                    colorSelectorLayout.primaryGradientStartColor = primaryGradientStartColor;
                    colorSelectorLayout.primaryGradientEndColor = primaryGradientEndColor;
                    colorSelectorLayout.eyeFrameSolidColor = eyeFrameSolidColor;
                    colorSelectorLayout.eyeFrameGradientStartColor = eyeFrameGradientStartColor;
                    colorSelectorLayout.eyeFrameGradientEndColor = eyeFrameGradientEndColor;
                    colorSelectorLayout.eyeSolidColor = eyeSolidColor;
                    colorSelectorLayout.eyeGradientStartColor = eyeGradientStartColor;
                    colorSelectorLayout.eyeGradientEndColor = eyeGradientEndColor;
                    LayoutInflater.from(activity).inflate(R.layout.view_colors_selection, colorSelectorLayout, true);
                    // The casts require these ids to name RadioGroups in view_colors_selection, or
                    // they fail at runtime.
                    final RadioGroup primaryColorGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_primary_color);
                    final RadioGroup primaryGradientTypeGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_primary_gradient_type);
                    final View primarySolidColorView = colorSelectorLayout.findViewById(R.id.primary_solid_color);
                    final View primaryGradientLayout = colorSelectorLayout.findViewById(R.id.layout_primary_gradient);
                    final View primaryGradientStartView = colorSelectorLayout.findViewById(R.id.primary_gradient_start_color);
                    final View primaryGradientEndView = colorSelectorLayout.findViewById(R.id.primary_gradient_end_color);
                    final View primaryGradientReverseButton = colorSelectorLayout.findViewById(R.id.btn_primary_gradient_reverse);
                    // The listeners are attached before the check() calls below, so those calls
                    // invoke them during setup. RadioGroup calls its listener only when the
                    // checked id actually changes.
                    primaryColorGroup.setOnCheckedChangeListener(new ColorModeListener(0, primarySolidColorView, primaryGradientLayout, colorSelectorLayout));
                    primaryGradientTypeGroup.setOnCheckedChangeListener(new GradientStyleRadioListener(colorSelectorLayout, 1));
                    // Each swatch opens a color picker through ColorPickClickListener with its own
                    // code. Across the nine swatches in this panel, the codes 0 to 8 are each used
                    // exactly once.
                    primarySolidColorView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 4));
                    primaryGradientStartView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 5));
                    primaryGradientEndView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 6));
                    // The reverse button receives both gradient swatches and the layout. The three
                    // reverse buttons in this panel use codes 2, 0 and 1.
                    primaryGradientReverseButton.setOnClickListener(new ColorSwapClickListener(2, primaryGradientStartView, primaryGradientEndView, colorSelectorLayout));
                    // ColorMapHolder maps the enum ordinal to a case number, so the cases follow
                    // that table, not the enum's declaration order. For the primary group, only
                    // case 1 selects solid, and every other type checks the gradient button,
                    // because this group has no default button.
                    switch (ColorMapHolder.$SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType[primaryColorType.ordinal()]) {
                        case 1:
                            primaryColorGroup.check(R.id.rad_primary_solid_color);
                            break;
                        default:
                            primaryColorGroup.check(R.id.rad_primary_gradient_color);
                            break;
                    }
                    // Cases 1 to 4 pick linear, up-down and the two diagonal styles. Any other
                    // value from the table checks radial.
                    switch (ColorMapHolder.$SwitchMap$app$qrcode$gradient$GradientType[primaryGradientType.ordinal()]) {
                        case 1:
                            primaryGradientTypeGroup.check(R.id.primary_gradient_style_linear);
                            break;
                        case 2:
                            primaryGradientTypeGroup.check(R.id.primary_gradient_style_up_down);
                            break;
                        case 3:
                            primaryGradientTypeGroup.check(R.id.primary_gradient_style_diagonal1);
                            break;
                        case 4:
                            primaryGradientTypeGroup.check(R.id.primary_gradient_style_diagonal2);
                            break;
                        default:
                            primaryGradientTypeGroup.check(R.id.primary_gradient_style_radial);
                            break;
                    }
                    // The swatches are painted from the layout's fields after the radio checks
                    // have run.
                    primarySolidColorView.setBackgroundColor(colorSelectorLayout.primarySolidColor);
                    primaryGradientStartView.setBackgroundColor(colorSelectorLayout.primaryGradientStartColor);
                    primaryGradientEndView.setBackgroundColor(colorSelectorLayout.primaryGradientEndColor);
                    final RadioGroup eyeFrameColorGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_eye_frame_color);
                    final RadioGroup eyeFrameGradientTypeGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_eye_frame_gradient_type);
                    final View eyeFrameSolidColorView = colorSelectorLayout.findViewById(R.id.eye_frame_solid_color);
                    final View eyeFrameGradientLayout = colorSelectorLayout.findViewById(R.id.layout_eye_frame_gradient);
                    final View eyeFrameGradientStartView = colorSelectorLayout.findViewById(R.id.eye_frame_gradient_start_color);
                    final View eyeFrameGradientEndView = colorSelectorLayout.findViewById(R.id.eye_frame_gradient_end_color);
                    final View eyeFrameGradientReverseButton = colorSelectorLayout.findViewById(R.id.btn_eye_frame_gradient_reverse);
                    // The eye frame group follows the same order as the primary group: listeners
                    // first, then check(), then the swatch colors.
                    eyeFrameColorGroup.setOnCheckedChangeListener(new ColorModeListener(2, eyeFrameSolidColorView, eyeFrameGradientLayout, colorSelectorLayout));
                    eyeFrameGradientTypeGroup.setOnCheckedChangeListener(new GradientStyleRadioListener(colorSelectorLayout, 2));
                    eyeFrameSolidColorView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 7));
                    eyeFrameGradientStartView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 8));
                    eyeFrameGradientEndView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 0));
                    eyeFrameGradientReverseButton.setOnClickListener(new ColorSwapClickListener(0, eyeFrameGradientStartView, eyeFrameGradientEndView, colorSelectorLayout));
                    // Unlike the primary group, eye frames have three choices: case 1 is solid,
                    // case 2 is gradient, and anything else checks the default color button.
                    switch (ColorMapHolder.$SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType[eyeFrameColorType.ordinal()]) {
                        case 1:
                            eyeFrameColorGroup.check(R.id.rad_eye_frame_solid_color);
                            break;
                        case 2:
                            eyeFrameColorGroup.check(R.id.rad_eye_frame_gradient_color);
                            break;
                        default:
                            eyeFrameColorGroup.check(R.id.rad_eye_frame_default_color);
                            break;
                    }
                    switch (ColorMapHolder.$SwitchMap$app$qrcode$gradient$GradientType[eyeFrameGradientType.ordinal()]) {
                        case 1:
                            eyeFrameGradientTypeGroup.check(R.id.eye_frame_gradient_style_linear);
                            break;
                        case 2:
                            eyeFrameGradientTypeGroup.check(R.id.eye_frame_gradient_style_up_down);
                            break;
                        case 3:
                            eyeFrameGradientTypeGroup.check(R.id.eye_frame_gradient_style_diagonal1);
                            break;
                        case 4:
                            eyeFrameGradientTypeGroup.check(R.id.eye_frame_gradient_style_diagonal2);
                            break;
                        default:
                            eyeFrameGradientTypeGroup.check(R.id.eye_frame_gradient_style_radial);
                            break;
                    }
                    eyeFrameSolidColorView.setBackgroundColor(colorSelectorLayout.eyeFrameSolidColor);
                    eyeFrameGradientStartView.setBackgroundColor(colorSelectorLayout.eyeFrameGradientStartColor);
                    eyeFrameGradientEndView.setBackgroundColor(colorSelectorLayout.eyeFrameGradientEndColor);
                    final RadioGroup eyeColorGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_eye_color);
                    final RadioGroup eyeGradientTypeGroup = (RadioGroup) colorSelectorLayout.findViewById(R.id.rad_group_eye_gradient_type);
                    final View eyeSolidColorView = colorSelectorLayout.findViewById(R.id.eye_solid_color);
                    final View eyeGradientLayout = colorSelectorLayout.findViewById(R.id.layout_eye_gradient);
                    final View eyeGradientStartView = colorSelectorLayout.findViewById(R.id.eye_gradient_start_color);
                    final View eyeGradientEndView = colorSelectorLayout.findViewById(R.id.eye_gradient_end_color);
                    final View eyeGradientReverseButton = colorSelectorLayout.findViewById(R.id.btn_eye_gradient_reverse);
                    // The eye groups repeat the eye frame setup, including the third default
                    // button.
                    eyeColorGroup.setOnCheckedChangeListener(new ColorModeListener(1, eyeSolidColorView, eyeGradientLayout, colorSelectorLayout));
                    eyeGradientTypeGroup.setOnCheckedChangeListener(new GradientStyleRadioListener(colorSelectorLayout, 0));
                    eyeSolidColorView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 1));
                    eyeGradientStartView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 2));
                    eyeGradientEndView.setOnClickListener(new ColorPickClickListener(activity, colorSelectorLayout, 3));
                    eyeGradientReverseButton.setOnClickListener(new ColorSwapClickListener(1, eyeGradientStartView, eyeGradientEndView, colorSelectorLayout));
                    // This uses the same three-way mapping as the eye frame switch: 1 is solid, 2
                    // is gradient, and anything else is default.
                    switch (ColorMapHolder.$SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType[eyeColorType.ordinal()]) {
                        case 1:
                            eyeColorGroup.check(R.id.rad_eye_solid_color);
                            break;
                        case 2:
                            eyeColorGroup.check(R.id.rad_eye_gradient_color);
                            break;
                        default:
                            eyeColorGroup.check(R.id.rad_eye_default_color);
                            break;
                    }
                    switch (ColorMapHolder.$SwitchMap$app$qrcode$gradient$GradientType[eyeGradientType.ordinal()]) {
                        case 1:
                            eyeGradientTypeGroup.check(R.id.eye_gradient_style_linear);
                            break;
                        case 2:
                            eyeGradientTypeGroup.check(R.id.eye_gradient_style_up_down);
                            break;
                        case 3:
                            eyeGradientTypeGroup.check(R.id.eye_gradient_style_diagonal1);
                            break;
                        case 4:
                            eyeGradientTypeGroup.check(R.id.eye_gradient_style_diagonal2);
                            break;
                        default:
                            eyeGradientTypeGroup.check(R.id.eye_gradient_style_radial);
                            break;
                    }
                    eyeSolidColorView.setBackgroundColor(colorSelectorLayout.eyeSolidColor);
                    eyeGradientStartView.setBackgroundColor(colorSelectorLayout.eyeGradientStartColor);
                    eyeGradientEndView.setBackgroundColor(colorSelectorLayout.eyeGradientEndColor);
                    // The colors panel is added only after all three groups are seeded, so it
                    // first appears with its radio states and swatches already set.
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.addView(colorSelectorLayout);
                    }
                    colorSelectorLayout.post(new EditorStepRunnable(activity, 4));
                    // The change callbacks are attached last. Any listener run by the check()
                    // calls above ran before these callbacks existed.
                    colorSelectorLayout.setOnPrimaryColorTypeChanged(new EditorOptionCallback(activity, 12));
                    colorSelectorLayout.setOnPrimarySolidColorChanged(new EditorOptionCallback(activity, 13));
                    colorSelectorLayout.setOnPrimaryGradientTypeChanged(new EditorOptionCallback(activity, 14));
                    colorSelectorLayout.setOnPrimaryGradientChanged(new GradientColorApplier(1, activity));
                    colorSelectorLayout.setOnEyeFrameColorTypeChanged(new EditorOptionCallback(activity, 15));
                    colorSelectorLayout.setOnEyeFrameSolidColorChanged(new EditorOptionCallback(activity, 16));
                    colorSelectorLayout.setOnEyeFrameGradientTypeChanged(new EditorOptionCallback(activity, 17));
                    colorSelectorLayout.setOnEyeFrameGradientChanged(new GradientColorApplier(2, activity));
                    colorSelectorLayout.setOnEyeColorTypeChanged(new EditorOptionCallback(activity, 9));
                    colorSelectorLayout.setOnEyeSolidColorChanged(new EditorOptionCallback(activity, 10));
                    colorSelectorLayout.setOnEyeGradientTypeChanged(new EditorOptionCallback(activity, 11));
                    colorSelectorLayout.setOnEyeGradientChanged(new GradientColorApplier(0, activity));
                    return;
                case 5:
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.removeAllViews();
                    }
                    // The stored logo settings may be null. Every read below guards against that
                    // with a fallback: the default shape, padding 0 and size 20 percent.
                    LogoSettings logo = activity.qrDecorOptions.getLogo();
                    final LogoEditorView logoEditorView = new LogoEditorView(activity);
                    logoEditorView.logoSource = logo;
                    LayoutInflater.from(activity).inflate(R.layout.view_logo_selection, logoEditorView, true);
                    View logoListView = logoEditorView.findViewById(R.id.recView);
                    logoEditorView.recView = (RecyclerView) logoListView;
                    ((Button) logoEditorView.findViewById(R.id.btn_upload_logo)).setOnClickListener(v -> logoEditorView.getOnPickImage().invoke());
                    RadioGroup logoShapeGroup = (RadioGroup) logoEditorView.findViewById(R.id.rad_g_logo_shapes);
                    View paddingSeekView = logoEditorView.findViewById(R.id.seek_padding);
                    logoEditorView.seekPadding = (SeekBar) paddingSeekView;
                    TextView paddingValueText = (TextView) logoEditorView.findViewById(R.id.tv_padding_value);
                    LogoSettings logoSettings = logoEditorView.logoSource;
                    QrVectorLogoShape logoShape = logoSettings != null ? logoSettings.shape : null;
                    // A null logo setting and a shape outside the four known classes both check
                    // the default shape button.
                    if (logoShape instanceof QrVectorLogoShape.Default) {
                        logoShapeGroup.check(R.id.shape_default);
                    } else if (logoShape instanceof QrVectorLogoShape.RoundCorners) {
                        logoShapeGroup.check(R.id.shape_round);
                    } else if (logoShape instanceof QrVectorLogoShape.Rhombus) {
                        logoShapeGroup.check(R.id.shape_rhombus);
                    } else if (logoShape instanceof QrVectorLogoShape.Circle) {
                        logoShapeGroup.check(R.id.shape_circle);
                    } else {
                        logoShapeGroup.check(R.id.shape_default);
                    }
                    // This listener is attached after check(), so seeding the shape does not fire
                    // RadioCheckListener.
                    logoShapeGroup.setOnCheckedChangeListener(new RadioCheckListener(logoEditorView, 2));
                    logoSettings = logoEditorView.logoSource;
                    // The fraction becomes a whole percent, truncated: a padding of 0.25 gives 25,
                    // and null settings give 0.
                    int paddingPercent = logoSettings != null ? (int) (logoSettings.padding * 100) : 0;
                    SeekBar paddingSeekBar = logoEditorView.seekPadding;
                    // seekPadding was assigned just above from findViewById. If it is still
                    // null, this method ends in a NullPointerException.
                    if (paddingSeekBar == null) {
                        throw new NullPointerException("seekPadding");
                    }
                    // The padding bar and its label show the same number. The logo size below does
                    // not.
                    paddingSeekBar.setProgress(paddingPercent);
                    paddingValueText.setText(String.valueOf(paddingPercent));
                    paddingSeekBar = logoEditorView.seekPadding;
                    if (paddingSeekBar == null) {
                        throw new NullPointerException("seekPadding");
                    }
                    // The listener is attached after setProgress, so seeding the bar does not
                    // report a change.
                    paddingSeekBar.setOnSeekBarChangeListener(new LogoSeekListener(paddingValueText, logoEditorView, 0));
                    View logoSizeSeekView = logoEditorView.findViewById(R.id.seek_logo_size);
                    logoEditorView.seekLogoSize = (SeekBar) logoSizeSeekView;
                    TextView logoSizeValueText = (TextView) logoEditorView.findViewById(R.id.tv_logo_size_value);
                    logoSettings = logoEditorView.logoSource;
                    // This uses the same conversion as padding, with a default of 20 when no
                    // settings exist. A logoSize of 0.25 gives 25.
                    int logoSizePercent = logoSettings != null ? (int) (logoSettings.logoSize * 100) : 20;
                    SeekBar logoSizeSeekBar = logoEditorView.seekLogoSize;
                    if (logoSizeSeekBar == null) {
                        throw new NullPointerException("seekLogoSize");
                    }
                    // The logo size bar starts at 10 percent
                    logoSizeSeekBar.setProgress(logoSizePercent - 10);
                    // The label shows the real percent, while the bar holds that percent minus 10.
                    // For example, 25 percent puts the bar at 15 and the label at 25, and the null
                    // default puts them at 10 and 20. A size below 10 percent gives a negative
                    // progress, which ProgressBar clamps to its minimum while the label still
                    // shows the raw value.
                    logoSizeValueText.setText(String.valueOf(logoSizePercent));
                    logoSizeSeekBar = logoEditorView.seekLogoSize;
                    if (logoSizeSeekBar == null) {
                        throw new NullPointerException("seekLogoSize");
                    }
                    // As with padding, the listener is set only after the initial progress.
                    logoSizeSeekBar.setOnSeekBarChangeListener(new LogoSeekListener(logoSizeValueText, logoEditorView, 1));
                    // This is queued while the view is detached and runs once it is attached.
                    logoEditorView.post(new PostLayoutRunnable(22, logoEditorView));
                    // The logo panel is kept in activity.logoEditorView, and the posted runnable and
                    // the callbacks below are set through that field.
                    activity.logoEditorView = logoEditorView;
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.addView(logoEditorView);
                    }
                    View logoPanel = activity.logoEditorView;
                    if (logoPanel != null) {
                        // This is posted only when the activity field still holds a panel.
                        logoPanel.post(new EditorStepRunnable(activity, 5));
                    }
                    LogoEditorView logoEditor = activity.logoEditorView;
                    if (logoEditor != null) {
                        // This replaces the panel's image request with one that opens the system
                        // photo picker, limited to images, through the activity's launcher. The
                        // picked result goes to whatever callback that launcher was registered
                        // with. The lambda returns Unit.INSTANCE because the setter takes a Kotlin
                        // function that returns Unit.
                        logoEditor.setOnPickImage(() -> {
                            activity.logoPickLauncher.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                            return Unit.INSTANCE;
                        });
                    }
                    logoEditor = activity.logoEditorView;
                    if (logoEditor != null) {
                        // The logo, padding, size and shape callbacks use codes 26 to 29, and each
                        // is set through the activity field, not the local.
                        logoEditor.setOnLogoChanged(new EditorOptionCallback(activity, 26));
                    }
                    logoEditor = activity.logoEditorView;
                    if (logoEditor != null) {
                        logoEditor.setOnPaddingChanged(new EditorOptionCallback(activity, 27));
                    }
                    logoEditor = activity.logoEditorView;
                    if (logoEditor != null) {
                        logoEditor.setOnLogoSizeChanged(new EditorOptionCallback(activity, 28));
                    }
                    logoEditor = activity.logoEditorView;
                    if (logoEditor != null) {
                        logoEditor.setOnLogoShapeChanged(new EditorOptionCallback(activity, 29));
                        return;
                    }
                    return;
                case 6:
                    // The chosen shape, the set of shapes to offer, the color and the padding are
                    // all read before the view is built.
                    BackgroundShape backgroundType = activity.qrDecorOptions.getBackgroundType();
                    Set<BackgroundShape> backgroundTypes = activity.qrDecorOptions.getBackgroundTypes();
                    int backgroundColor = activity.qrDecorOptions.getBackgroundColor();
                    float backgroundPadding = activity.qrDecorOptions.getBackgroundPadding();
                    final BackgroundEditorView backgroundEditorView = new BackgroundEditorView(activity);
                    BackgroundShape squareShape = BackgroundShape.SQUARE;
                    // Only the color is copied into the view. The type, padding and radius are
                    // applied directly to the child controls below.
                    backgroundEditorView.backgroundColor = backgroundColor;
                    LayoutInflater.from(activity).inflate(R.layout.view_background_settings, backgroundEditorView, true);
                    RadioGroup backgroundTypeGroup = (RadioGroup) backgroundEditorView.findViewById(R.id.rad_g_background_type);
                    final View solidColorView = backgroundEditorView.findViewById(R.id.solid_color);
                    final View borderRadiusLayout = backgroundEditorView.findViewById(R.id.layout_border_radius);
                    // These casts require the ids in view_background_settings to name a SeekBar
                    // and a TextView.
                    final SeekBar borderRadiusSeekBar = (SeekBar) backgroundEditorView.findViewById(R.id.seek_border_radius);
                    final TextView radiusValueText = (TextView) backgroundEditorView.findViewById(R.id.tv_radius_value);
                    // Only shapes in the allowed set have their buttons made visible. The
                    // other buttons keep whatever visibility the layout gives them.
                    if (backgroundTypes.contains(squareShape)) {
                        backgroundEditorView.findViewById(R.id.bg_square).setVisibility(View.VISIBLE);
                    }
                    if (backgroundTypes.contains(BackgroundShape.ROUNDED)) {
                        backgroundEditorView.findViewById(R.id.bg_rounded).setVisibility(View.VISIBLE);
                    }
                    if (backgroundTypes.contains(BackgroundShape.FILL)) {
                        backgroundEditorView.findViewById(R.id.bg_fill).setVisibility(View.VISIBLE);
                    }
                    if (backgroundTypes.contains(BackgroundShape.TRANSPARENT)) {
                        backgroundEditorView.findViewById(R.id.bg_trans).setVisibility(View.VISIBLE);
                    }
                    // The color swatch is hidden only for TRANSPARENT, and the
                    // border radius row is shown only for ROUNDED. A type outside these four
                    // leaves no button checked and both views as inflated.
                    switch (backgroundType) {
                        case SQUARE:
                            backgroundTypeGroup.check(R.id.bg_square);
                            solidColorView.setVisibility(View.VISIBLE);
                            borderRadiusLayout.setVisibility(View.GONE);
                            break;
                        case ROUNDED:
                            backgroundTypeGroup.check(R.id.bg_rounded);
                            solidColorView.setVisibility(View.VISIBLE);
                            borderRadiusLayout.setVisibility(View.VISIBLE);
                            break;
                        case FILL:
                            backgroundTypeGroup.check(R.id.bg_fill);
                            solidColorView.setVisibility(View.VISIBLE);
                            borderRadiusLayout.setVisibility(View.GONE);
                            break;
                        case TRANSPARENT:
                            backgroundTypeGroup.check(R.id.bg_trans);
                            solidColorView.setVisibility(View.GONE);
                            borderRadiusLayout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    // This listener is attached after the check, so seeding the type does not call
                    // BackgroundRadioListener.
                    backgroundTypeGroup.setOnCheckedChangeListener(new BackgroundRadioListener(backgroundEditorView, solidColorView, borderRadiusLayout, 0));
                    // The stored radius is truncated to a whole number for the bar and the label,
                    // so 12.7 gives 12.
                    int borderRadius = (int) activity.qrDecorOptions.getBackgroundBorderRadius();
                    borderRadiusSeekBar.setProgress(borderRadius);
                    radiusValueText.setText(String.valueOf(borderRadius));
                    // The listener is attached after setProgress, so the seeded radius is not
                    // reported back as a change.
                    borderRadiusSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(radiusValueText, backgroundEditorView, 0));
                    solidColorView.setBackgroundColor(backgroundEditorView.backgroundColor);
                    // Tapping the swatch goes through ClickListener, which receives both the panel
                    // and the swatch view.
                    solidColorView.setOnClickListener(new ClickListener(activity, backgroundEditorView, solidColorView, 2));
                    final SeekBar backgroundPaddingSeekBar = (SeekBar) backgroundEditorView.findViewById(R.id.seek_padding);
                    final TextView backgroundPaddingText = (TextView) backgroundEditorView.findViewById(R.id.tv_padding_value);
                    // The padding fraction is scaled by 1000 and truncated, so 0.125 gives a bar
                    // and label of 125. The logo panel's padding is scaled by 100 instead.
                    int paddingValue = (int) (backgroundPadding * 1000);
                    backgroundPaddingSeekBar.setProgress(paddingValue);
                    backgroundPaddingText.setText(String.valueOf(paddingValue));
                    // This follows the same listener-after-setProgress order as the radius bar.
                    backgroundPaddingSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(backgroundPaddingText, backgroundEditorView, 1));
                    binding = activity.binding;
                    if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                        panelContainer.addView(backgroundEditorView);
                    }
                    // This is posted after the add, and the change callbacks follow it.
                    backgroundEditorView.post(new EditorStepRunnable(activity, 1));
                    backgroundEditorView.setOnBackgroundTypeChanged(new EditorOptionCallback(activity, 5));
                    backgroundEditorView.setOnPaddingChange(new EditorOptionCallback(activity, 6));
                    backgroundEditorView.setOnBackgroundColorChanged(new EditorOptionCallback(activity, 7));
                    backgroundEditorView.setOnBorderRadiusChanged(new EditorOptionCallback(activity, 8));
                    return;
                default:
                    // Any index outside 1 to 6 lands here and takes the same path as 0.
                    activity.initQrContent();
                    return;
            }
        } else {
            // Unchecking hides the sheet first. If bottomSheet is null, the exception is thrown
            // before layoutEditor is cleared, so the old panel stays in place.
            BottomSheetBehavior bottomSheetBehavior = activity.bottomSheet;
            if (bottomSheetBehavior == null) {
                throw new NullPointerException("bottomSheetBehavior");
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            binding = activity.binding;
            if (binding != null && (panelContainer = binding.layoutEditor) != null) {
                // This empties the container only. The activity's qrFrameView and logoEditorView
                // fields are not reset here and still refer to the last views built.
                panelContainer.removeAllViews();
            }
        }
    }
}
