/*
 * Builds the frame panel from view_frame_selection and seeds every control from the constructor
 * arguments. It then attaches listener objects that each hold this view and report through one of
 * the Function fields. Constructor order matters: views are looked up after inflation, and initial
 * checks and texts are set before listeners so they raise no change events. PostLayoutRunnable is
 * posted last. frameId is shared with FrameClickListener, which reads and replaces it on each
 * frame tap.
 */
package app.qrcode.editor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.runner.FontSpinnerAdapter;

import app.qrcode.gradient.GradientType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.ClickListener;
import app.ui.RadioCheckListener;
import app.ui2.PostLayoutRunnable;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ColorType;

/**
 * Frame editing panel for color type, colors, gradient style and label text, font, color and size.
 * Each change goes out through its own nullable listener, and an unset listener is skipped.
 */
public final class FrameEditorView extends LinearLayout {
   public static final int DEFAULT_VALUE = 0;
   /**
    * The frame list; the constructor only looks it up and gives it no adapter.
    */
   public final RecyclerView recView;
   /**
    * Null when the layout lacks edt_frame_label; every use here checks for that.
    */
   public final TextView labelView;
   /**
    * Id of the selected frame. FrameClickListener replaces it and also uses the old value as the
    * row to redraw.
    */
   public int frameId;
   /**
    * Seeds the solid swatch, which is shown only for ColorType.SOLID.
    */
   public int solidColor;
   /**
    * Start and end colors seed the two gradient swatches; the reverse button's listener is given
    * both swatches.
    */
   public int gradientStartColor;
   public int gradientEndColor;
   /**
    * Kept in step with labelView by setFrameLabel.
    */
   public String frameLabel;
   /**
    * Final, so later font picks reach only the listener. This field keeps the font the panel
    * opened with.
    */
   public final int labelFontId;
   /**
    * Seeds the label swatch's background.
    */
   public int labelColor;
   /**
    * Raw Kotlin function types, so the argument each listener receives is not checked at compile
    * time.
    */
   public Function1 frameChangedListener;
   public Function1 colorTypeListener;
   public Function1 solidColorListener;
   public Function1 gradientTypeListener;
   /**
    * The only two-argument listener of the panel.
    */
   public Function2 gradientColorListener;
   public Function1 frameLabelListener;
   public Function1 labelFontListener;
   public Function1 labelColorListener;
   public Function1 labelTextSizeListener;

   /**
    * Read by FrameClickListener after a frame is picked; a null value skips the notice there.
    */
   public final Function1 getOnFrameChanged() {
      return this.frameChangedListener;
   }

   public final void setOnFrameChanged(Function1 listener) {
      this.frameChangedListener = listener;
   }

   public final Function1 getOnColorTypeChanged() {
      return this.colorTypeListener;
   }

   public final void setOnColorTypeChanged(Function1 listener) {
      this.colorTypeListener = listener;
   }

   public final Function1 getOnSolidColorChanged() {
      return this.solidColorListener;
   }

   public final void setOnSolidColorChanged(Function1 listener) {
      this.solidColorListener = listener;
   }

   public final Function1 getOnGradientTypeChanged() {
      return this.gradientTypeListener;
   }

   public final void setOnGradientTypeChanged(Function1 listener) {
      this.gradientTypeListener = listener;
   }

   public final Function2 getOnGradientColorChanged() {
      return this.gradientColorListener;
   }

   public final void setOnGradientColorChanged(Function2 listener) {
      this.gradientColorListener = listener;
   }

   public final Function1 getOnFrameLabelChanged() {
      return this.frameLabelListener;
   }

   public final void setOnFrameLabelChanged(Function1 listener) {
      this.frameLabelListener = listener;
   }

   public final Function1 getOnLabelFontChanged() {
      return this.labelFontListener;
   }

   public final void setOnLabelFontChanged(Function1 listener) {
      this.labelFontListener = listener;
   }

   public final Function1 getOnLabelColorChanged() {
      return this.labelColorListener;
   }

   public final void setOnLabelColorChanged(Function1 listener) {
      this.labelColorListener = listener;
   }

   public final Function1 getOnLabelTextSizeChanged() {
      return this.labelTextSizeListener;
   }

   public final void setOnLabelTextSizeChanged(Function1 listener) {
      this.labelTextSizeListener = listener;
   }

   /**
    * gradientTopColor is stored as gradientEndColor.
    */
   public FrameEditorView(EditorActivity context,
         int frameId,
         ColorType colorType, int solidColor,
         GradientType gradientType,
         int gradientStartColor, int gradientTopColor,
         String label, int labelFontId, int labelColor,
         int labelTextSize) {
      super(context);
      this.solidColor = Color.BLACK;
      // Stored as given; it is not checked against the size of the frame list.
      this.frameId = frameId;
      this.solidColor = solidColor;
      this.gradientStartColor = gradientStartColor;
      this.gradientEndColor = gradientTopColor;
      this.frameLabel = label;
      this.labelFontId = labelFontId;
      this.labelColor = labelColor;
      // With attachToRoot set, the layout becomes this view's children, so every findViewById
      // below depends on this call running first.
      LayoutInflater.from(context)
            .inflate(R.layout.view_frame_selection, this, true);
      // recView is final and assigned only here, after inflation.
      this.recView = this.findViewById(R.id.recView);
        View solidColorView = this.findViewById(R.id.solid_color);
        View startColorView = this.findViewById(R.id.gradient_start_color);
        View endColorView = this.findViewById(R.id.gradient_end_color);
        // A view of another type under this id makes the RadioGroup cast throw ClassCastException.
        RadioGroup colorTypeGroup = (RadioGroup) this.findViewById(R.id.rad_group_color_type);
        View gradientLayout = this.findViewById(R.id.layout_gradient);
        RadioGroup gradientTypeGroup = (RadioGroup) this.findViewById(R.id.rad_group_gradient_type);
        this.labelView = (TextView) this.findViewById(R.id.edt_frame_label);
        Spinner spinner = (Spinner) this.findViewById(R.id.spinner_label_fonts);
        View labelColorView = this.findViewById(R.id.label_color);
        TextView labelTextSizeView = (TextView) this.findViewById(R.id.tv_label_textsize);
        SeekBar labelSeek = (SeekBar) this.findViewById(R.id.seek_label_size);
        View btnReverse = this.findViewById(R.id.btn_gradient_reverse);
        // Only labelView is null-checked. The other looked-up views are used directly, so the
        // layout must contain every one of those ids.
        if (this.labelView != null) {
            this.labelView.setText(this.frameLabel);
        }

        labelColorView.setBackgroundColor(this.labelColor);
        // The size text shows the raw argument, but setProgress clamps to 0 to 60. A size of 80
        // therefore shows 80 while the bar sits at 72's position.
        labelTextSizeView.setText(String.valueOf(labelTextSize));
        // Progress runs 0 to 60, and the offset of 12 maps that to sizes 12 to 72. For example,
        // size 24 gives progress 12.
        labelSeek.setMax(60);
        // the seek bar starts at text size 12
        labelSeek.setProgress(labelTextSize - 12);
        // Codes 0 to 3 tie ColorPickerClickListener to the label, solid, gradient start and
        // gradient end swatches.
        labelColorView.setOnClickListener(new ColorPickerClickListener(context, this, 0));
        labelSeek.setOnSeekBarChangeListener(new BorderSeekListener(labelTextSizeView, this, 2));
        if (this.labelView != null) {
            // Added after the label text was set above, so the initial label raises no change.
            this.labelView.addTextChangedListener(new TextChangeWatcher(this, 2));
        }

        // Only SOLID shows the solid swatch. Any other color type shows the gradient layout
        // instead.
        if (colorType == ColorType.SOLID) {
            colorTypeGroup.check(R.id.rad_solid_color);
            gradientLayout.setVisibility(View.GONE);
            solidColorView.setVisibility(View.VISIBLE);
        } else {
            // Reached for every non-SOLID value; a null colorType also lands here, since the
            // comparison is by reference.
            colorTypeGroup.check(R.id.rad_gradient_color);
            gradientLayout.setVisibility(View.VISIBLE);
            solidColorView.setVisibility(View.GONE);
        }

         // The group is checked before this listener is attached, so restoring the initial state
         // sends no change notification. The gradient group below follows the same order.
         colorTypeGroup
                 .setOnCheckedChangeListener(new BackgroundRadioListener(this, gradientLayout, solidColorView, 1));
        // The solid swatch is colored even while hidden, so a later switch to solid shows the
        // current color.
        solidColorView.setBackgroundColor(this.solidColor);
        // A gradient type with no case here leaves no style button checked.
        switch (gradientType) {
            // A null gradientType makes the switch throw NullPointerException.
            case TOP_BOTTOM:
                gradientTypeGroup.check(R.id.gradient_style_up_down);
                break;
            case LINEAR:
                gradientTypeGroup.check(R.id.gradient_style_linear);
                break;
            case DIAGONAL1:
                gradientTypeGroup.check(R.id.gradient_style_diagonal1);
                break;
            case DIAGONAL2:
                gradientTypeGroup.check(R.id.gradient_style_diagonal2);
                break;
            case RADIAL:
                gradientTypeGroup.check(R.id.gradient_style_radial);
        }

        gradientTypeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        // The swatches take the field values, which equal the arguments at this point.
        startColorView.setBackgroundColor(this.gradientStartColor);
        endColorView.setBackgroundColor(this.gradientEndColor);
        solidColorView.setOnClickListener(new ColorPickerClickListener(context, this, 1));
        startColorView.setOnClickListener(new ColorPickerClickListener(context, this, 2));
        endColorView.setOnClickListener(new ColorPickerClickListener(context, this, 3));
        // ClickListener code 3 receives both gradient swatches along with this view.
        btnReverse.setOnClickListener(new ClickListener(this, startColorView, endColorView, 3));
        // FontSelectionListener reads ids by spinner position, so these names must line up index
        // for index with adapter.fontIds.
        String[] fontNames = this.getFontNames();
        // The adapter is built from the names, and fontIds is read from it afterwards.
        FontSpinnerAdapter adapter = new FontSpinnerAdapter(context, fontNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Ids in spinner order, one per name passed to the adapter.
        int[] fontIds = adapter.fontIds;
        int count = fontIds.length;

        // position of the current label font, or -1 when it is not listed
        int selection = -1;
        // If an id appears twice, the first match wins.
        for (int index = 0; index < count; ++index) {
            if (this.labelFontId == fontIds[index]) {
                selection = index;
                break;
            }
        }

        // Set before the listener is attached; -1 is passed when the saved font is not listed.
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(new FontSelectionListener(this, adapter));
        // The posted task runs later on the UI thread, after this constructor has returned.
        this.post(new PostLayoutRunnable(21, this));
   }

   /**
    * Display names in spinner order. A new array is built on every call.
    */
   private final String[] getFontNames() {
      // Eleven names; adding or reordering one means changing adapter.fontIds to match.
      return new String[]{"Roboto medium", "Roboto regular", "Fredoka one", "Specialelite", "Yellowtail", "Courgette", "Cookie", "Greatvibes", "Nosifer", "Playball", "Fairy muffin round pop"};
   }

   /**
    * setText notifies the text watcher added in the constructor, so the label listener can fire
    * for this programmatic change too.
    */
   public final void setFrameLabel(String label) {
      // frameLabel is updated even when labelView is null, so it always holds the latest label.
      this.frameLabel = label;
      if (this.labelView != null) {
         this.labelView.setText(label);
      }

   }

}
