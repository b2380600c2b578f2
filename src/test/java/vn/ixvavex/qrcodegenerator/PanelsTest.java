/*
 * Robolectric tests for the editor screen's style panels, run with native graphics so that drawing
 * the preview into a bitmap gives real pixels to compare before and after a change. Each test
 * opens EditorActivity for a TEXT code and checks one box of the edit menu, which puts that panel
 * alone into the sheet. It then drives the panel's lists, radio groups, seek bars, colour picker
 * dialog and result intents, and reads back both the activity's qrDecorOptions and the rendered
 * views. After each action the helpers advance the main looper clock, so delayed updates land
 * before the assertions. The last test saves through the finish button and reopens the editor from
 * the stored options JSON.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.billing.BillingManager;
import app.colorpicker.ColorPickerPopup;
import app.qrcode.editor.BackgroundShape;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.editor.LogoType;
import app.qrcode.gradient.GradientType;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.ColorType;

/** The editor's style panels: templates, frame and label, shapes, colours, picker, logo, background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {

    @Before
    public void freshStatics() throws Exception {
        // Runs EditorTest's own per-test reset before each test here, so both classes start from
        // the same state.
        new EditorTest().freshStatics();
    }

    static void idle() {
        // idleFor moves the main looper clock forward 500 ms and runs everything due in that
        // window, including delayed posts, not only what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static EditorActivity open(String options) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("qrType", "TEXT");
        // With null options only qrType TEXT is sent. Otherwise the string is added as the options
        // extra, which is how a saved style is reopened. setup brings the activity to resumed
        // before the looper advances.
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, options == null ? intent : intent.putExtra("options", options)).setup().get();
        idle();
        return a;
    }

    /** Checks menu box i and returns the panel it put in the sheet. */
    static View panel(EditorActivity a, int i) {
        ((CheckBox) a.binding.layoutEditMenu.getChildAt(i)).setChecked(true);
        idle();
        // Exactly one child shows that each box replaces the sheet's panel instead of adding one
        // beside it. The tests use box 1 for templates, 2 for frame, 3 for shapes, 4 for colours,
        // 5 for logo and 6 for background.
        assertEquals(1, a.binding.layoutEditor.getChildCount());
        return a.binding.layoutEditor.getChildAt(0);
    }

    /** Taps row position of a grid, on its image when the row listens there. */
    static View tap(View panel, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must already be bound or this line throws.
        View row = ((RecyclerView) panel.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        // Some grids attach the click to the row's imvFrame image instead of the row. That image
        // is clicked when it has a listener, and the row itself otherwise.
        View image = row.findViewById(R.id.imvFrame);
        (image != null && image.hasOnClickListeners() ? image : row).performClick();
        idle();
        return row;
    }

    static void click(View panel, int id) {
        panel.findViewById(id).performClick();
        idle();
    }

    /** Drags a seek bar to progress as the user does. */
    static void seek(View panel, int id, int progress) {
        SeekBar bar = panel.findViewById(id);
        // setProgress alone reports the change with fromUser false and never ends a drag. The
        // listener's onStopTrackingTouch is called by hand to finish it as a real touch would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    static Bitmap preview(EditorActivity a) {
        View v = a.findViewById(R.id.imvQRCode);
        // The bitmap takes the view's laid-out size, so the view must already have a non-zero
        // width and height. Under native graphics, draw fills it with the rendered code.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static int color(View swatch) {
        // Swatches keep their colour as a ColorDrawable background; any other background type
        // makes this cast throw.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    static View picker() {
        // The picker is looked up in the most recent dialog, so it must be the last dialog opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerRelLayout);
    }

    /** Touches the open picker's square at (fx, fy) and returns the picker. */
    static View pickAt(float fx, float fy) {
        View root = picker();
        View square = root.findViewById(R.id.colorPickerView);
        long t = SystemClock.uptimeMillis();
        // Only a DOWN event is sent, at fractions of the square's size. On a 400 by 400 square,
        // for example, (0.5, 0.25) touches (200, 100).
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.getWidth() * fx, square.getHeight() * fy, 0));
        return root;
    }

    static int shown(View pickerRoot) {
        // The new-colour card's background is read as the colour the picker is currently offering.
        return ((CardView) pickerRoot.findViewById(R.id.newColorCardView)).getCardBackgroundColor().getDefaultColor();
    }

    /** Finish, then the options JSON the history row keeps. */
    static String finishAndSavedOptions(EditorActivity a) {
        // Three seconds of looper time come first, so edits still waiting on a delay reach the
        // options before finishing saves them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.findViewById(R.id.btnFinish).performClick();
        idle();
        // Reads the qr_options column of the history row whose _id is the editor's own database
        // id. If no row was saved, moveToFirst is false and the assertion fails.
        Cursor c = HistoryDatabase.getInstance(a).getReadableDatabase()
                .rawQuery("select qr_options from history where _id = ?", new String[]{a.getDbId()});
        assertTrue(c.moveToFirst());
        return c.getString(0);
    }

    @Test
    public void templateRestylesTheCodeAndKeepsItsContent() {
        EditorActivity a = open(null);
        ((EditText) a.findViewById(R.id.edtText)).setText("hello panels");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the preview takes the text
        Bitmap before = preview(a);
        View templates = panel(a, 1); // replaces the content editor (one panel at a time)
        // Template 2 brings its own frame 10, pattern 2 and primary colour, while the typed
        // content stays the same.
        tap(templates, R.id.rev_templates, 2);
        assertEquals(10, a.qrDecorOptions.getFrameId());
        assertEquals(2, a.qrDecorOptions.getPatternStyle());
        assertEquals(0xFFB7291F, a.qrDecorOptions.getPrimarySolidColor());
        assertEquals("hello panels", a.qrDecorOptions.getContentData());
        // The template's frame is now drawn, and the preview pixels differ from before.
        assertNotNull(((ImageView) a.findViewById(R.id.frame)).getDrawable());
        assertFalse(before.sameAs(preview(a)));
    }

    @Test
    public void lockedTemplateAndFrameStayLockedWithoutPurchase() {
        EditorActivity a = open(null);
        View templates = panel(a, 1);
        // Template 1 is locked: tapping it opens an unlock sheet instead of applying it.
        tap(templates, R.id.rev_templates, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_unlock).performClick(); // billing stand-in answers unpaid
        idle();
        assertFalse(sheet.isShowing());
        // An unlock without an approved purchase closes the sheet and keeps frame 0, and a second
        // tap shows a sheet again.
        assertEquals(0, a.qrDecorOptions.getFrameId());
        tap(templates, R.id.rev_templates, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View frames = panel(a, 2);
        // Frame 3 in the frame list is locked the same way, and closing its sheet applies nothing.
        tap(frames, R.id.recView, 3);
        Dialog frameSheet = ShadowDialog.getLatestDialog();
        assertTrue(frameSheet.isShowing());
        frameSheet.findViewById(R.id.imv_close).performClick();
        idle();
        assertEquals(0, a.qrDecorOptions.getFrameId());
    }

    @Test
    public void settingsFileUnlocksNothingAnApprovedPurchaseDoes() {
        // A purchase flag written straight into the PREF preferences must not count as a purchase,
        // so the template below stays locked.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("PREF_PURCHASED", 2).commit();
        EditorActivity a = open(null);
        View templates = panel(a, 1);
        tap(templates, R.id.rev_templates, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(0, a.qrDecorOptions.getFrameId());

        // Unlocking sticks only after an approved purchase. The next tap then applies template 1
        // without opening another sheet.
        BillingManager.approveNextPurchase(a);
        sheet.findViewById(R.id.btn_unlock).performClick();
        idle();
        tap(templates, R.id.rev_templates, 1);
        assertSame(sheet, ShadowDialog.getLatestDialog()); // no second unlock sheet
        assertNotEquals(0, a.qrDecorOptions.getFrameId());
    }

    @Test
    public void framePanelSetsFrameLabelFontSizeAndGradient() {
        EditorActivity a = open(null);
        View p = panel(a, 2);
        // Frame 2 is free, so it applies directly without a sheet.
        tap(p, R.id.recView, 2);
        assertEquals(2, a.qrDecorOptions.getFrameId());
        View frameView = a.findViewById(R.id.frame), export = a.findViewById(R.id.exportView);
        // The frame view takes the export view's full size.
        assertEquals(export.getWidth(), frameView.getWidth()); // the frame covers the code and its label
        assertEquals(export.getHeight(), frameView.getHeight());
        ((EditText) p.findViewById(R.id.edt_frame_label)).setText("Hi there");
        idle();
        assertEquals("Hi there", a.qrDecorOptions.getFrameLabel());
        assertEquals("Hi there", ((TextView) a.findViewById(R.id.tvLabel)).getText().toString());
        ((Spinner) p.findViewById(R.id.spinner_label_fonts)).setSelection(2);
        idle();
        // Spinner position 2 is the Fredoka One font.
        assertEquals(R.font.fredoka_one, a.qrDecorOptions.getFrameLabelFontId());
        seek(p, R.id.seek_label_size, 20);
        // Seek progress 20 gives a label text size of 32, and the size text shows the same number.
        assertEquals(32, a.qrDecorOptions.getFrameLabelTextSize());
        assertEquals("32", ((TextView) p.findViewById(R.id.tv_label_textsize)).getText().toString());

        ((RadioGroup) p.findViewById(R.id.rad_group_color_type)).check(R.id.rad_gradient_color);
        idle();
        assertEquals(ColorType.GRADIENT, a.qrDecorOptions.getFrameColorType());
        ((RadioGroup) p.findViewById(R.id.rad_group_gradient_type)).check(R.id.gradient_style_linear);
        idle();
        assertEquals(GradientType.LINEAR, a.qrDecorOptions.getFrameGradientType());
        // the frame drawable is painted start (left) to end (right)
        Bitmap frame = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.frame)).getDrawable()).getBitmap();
        int start = a.qrDecorOptions.getFrameGradientStartColor(), end = a.qrDecorOptions.getFrameGradientEndColor();
        // These ints are widened to double, so 0x030303 is a tolerance on the packed ARGB number
        // as a whole, not per channel. A blue difference of 3 counts as 3 and a red difference of
        // 3 as 196608, both within 197379. The leftmost pixel at mid-height must match the start
        // colour and the rightmost the end colour.
        assertEquals(start, frame.getPixel(0, frame.getHeight() / 2), 0x030303);
        assertEquals(end, frame.getPixel(frame.getWidth() - 1, frame.getHeight() / 2), 0x030303);
        // Reverse swaps the start and end colours in the options.
        click(p, R.id.btn_gradient_reverse);
        assertEquals(end, a.qrDecorOptions.getFrameGradientStartColor());
        assertEquals(start, a.qrDecorOptions.getFrameGradientEndColor());
    }

    @Test
    public void shapesPanelSetsPatternEyeFrameAndEyeInTheirOwnLists() {
        EditorActivity a = open(null);
        View p = panel(a, 3);
        Bitmap before = preview(a);
        tap(p, R.id.rev_patterns, 3);
        assertEquals(3, a.qrDecorOptions.getPatternStyle());
        tap(p, R.id.rev_eye_frames, 1);
        assertEquals(1, a.qrDecorOptions.getEyeFrameStyle());
        assertEquals(0, a.qrDecorOptions.getEyeStyle());
        // Pattern, eye frame and eye each have their own list. Choosing an eye frame leaves the
        // eye at 0, and choosing an eye leaves the eye frame at 1.
        tap(p, R.id.rev_eyes, 4);
        assertEquals(4, a.qrDecorOptions.getEyeStyle());
        assertEquals(1, a.qrDecorOptions.getEyeFrameStyle());
        // The pattern list offers eight styles.
        assertEquals(8, ((RecyclerView) p.findViewById(R.id.rev_patterns)).getAdapter().getItemCount());
        assertFalse(before.sameAs(preview(a)));
    }

    @Test
    public void colourPanelSetsTypesStylesAndPickedGradientColours() {
        EditorActivity a = open(null);
        View p = panel(a, 4);
        Bitmap before = preview(a);
        ((RadioGroup) p.findViewById(R.id.rad_group_primary_color)).check(R.id.rad_primary_gradient_color);
        ((RadioGroup) p.findViewById(R.id.rad_group_primary_gradient_type)).check(R.id.primary_gradient_style_diagonal1);
        ((RadioGroup) p.findViewById(R.id.rad_group_eye_frame_color)).check(R.id.rad_eye_frame_solid_color);
        idle();
        assertEquals(ColorType.GRADIENT, a.qrDecorOptions.getPrimaryColorType());
        assertEquals(GradientType.DIAGONAL1, a.qrDecorOptions.getPrimaryGradientType());
        assertEquals(ColorType.SOLID, a.qrDecorOptions.getEyeFrameColorType());
        // Choosing gradient for the primary colour makes its gradient controls visible.
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_primary_gradient).getVisibility());

        // each swatch opens the picker on its own colour
        int[] swatches = {R.id.primary_gradient_end_color, R.id.eye_frame_gradient_end_color, R.id.eye_solid_color};
        int[] colours = {a.qrDecorOptions.getPrimaryGradientEndColor(), a.qrDecorOptions.getEyeFrameGradientEndColor(), a.qrDecorOptions.getEyeSolidColor()};
        for (int i = 0; i < swatches.length; i++) {
            click(p, swatches[i]);
            // Each swatch opens the picker preset to the colour it shows; cancel closes the picker
            // before the next swatch is tried.
            assertEquals(colours[i], shown(picker()));
            picker().findViewById(R.id.btnCancel).performClick();
        }
        click(p, R.id.primary_gradient_start_color);
        // Touching (0.5, 0.25) of the square picks some colour. The test does not fix which one,
        // it follows the shown value through OK into the options and the swatch.
        View picker = pickAt(0.5f, 0.25f);
        int picked = shown(picker);
        picker.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(picked, a.qrDecorOptions.getPrimaryGradientStartColor());
        assertEquals(picked, color(p.findViewById(R.id.primary_gradient_start_color)));
        int end = a.qrDecorOptions.getPrimaryGradientEndColor();
        // Reverse then swaps the picked start colour with the end colour.
        click(p, R.id.btn_primary_gradient_reverse);
        assertEquals(end, a.qrDecorOptions.getPrimaryGradientStartColor());
        assertEquals(picked, a.qrDecorOptions.getPrimaryGradientEndColor());
        assertFalse(before.sameAs(preview(a)));
    }

    @Test
    public void pickerOkHandsBackAndKeepsRecentCancelKeepsTheOldColour() {
        EditorActivity a = open(null);
        View p = panel(a, 6);
        View swatch = p.findViewById(R.id.solid_color);
        int old = a.qrDecorOptions.getBackgroundColor();
        click(p, R.id.solid_color);
        // The background's solid swatch opens the picker on the current background colour.
        assertEquals(old, shown(picker()));
        pickAt(0.8f, 0.1f).findViewById(R.id.btnCancel).performClick();
        idle();
        // Cancel after touching a new colour changes nothing. The option and the swatch keep the
        // old colour, and no recent colour is saved.
        assertEquals(old, a.qrDecorOptions.getBackgroundColor());
        assertEquals(old, color(swatch));
        assertTrue(ColorPickerPopup.loadSavedColors(a).isEmpty());

        click(p, R.id.solid_color);
        View v = pickAt(0.8f, 0.1f);
        int picked = shown(v);
        assertNotEquals(old, picked);
        v.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(picked, a.qrDecorOptions.getBackgroundColor());
        assertEquals(picked, color(swatch));
        // OK applies the picked colour to the option and the swatch, and stores it as the first
        // recent colour.
        assertEquals(picked, (int) ColorPickerPopup.loadSavedColors(a).get(0));

        // a second pick goes in front; a tap on the older recent colour hands it back
        click(p, R.id.solid_color);
        v = pickAt(0.3f, 0.6f);
        int second = shown(v);
        v.findViewById(R.id.btnOk).performClick();
        idle();
        click(p, R.id.solid_color);
        RecyclerView recent = picker().findViewById(R.id.revRecent);
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(second, (int) ColorPickerPopup.loadSavedColors(a).get(0));
        // Position 1 holds the first pick. Tapping it applies that colour directly, with no OK
        // press.
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(picked, a.qrDecorOptions.getBackgroundColor());
    }

    @Test
    public void logoUploadCropSelectAndDelete() throws Exception {
        EditorActivity a = open(null);
        View p = panel(a, 5);
        click(p, R.id.btn_upload_logo);
        // The upload button asks for an image through an activity for result. Answering with a
        // file URI makes the editor start the crop screen next.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "picked.png");
        // A plain 300 by 200 red PNG, so the size of the crop result can be checked.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long photoSize = photo.length();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // The crop screen is built from the exact intent the editor sent.
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        idle();
        c.findViewById(R.id.imvCrop).performClick();
        idle();
        // Confirming the crop returns RESULT_OK, with the saved file's URI in the uri extra.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        File saved = new File(((Uri) shadowOf(c).getResultIntent().getParcelableExtra("uri")).getPath());
        assertEquals(LogoAdapter.logoDir(a), saved.getParentFile());
        assertEquals(photoSize, photo.length()); // the picked photo is left as it was
        Bitmap logo = BitmapFactory.decodeFile(saved.getPath());
        // The saved logo is 200 by 200, a square matching the photo's shorter side.
        assertEquals(200, logo.getWidth());
        assertEquals(200, logo.getHeight());

        // Handing that result back to the editor puts the saved path at index 0 of the adapter's
        // logoFiles.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        idle();
        LogoAdapter adapter = (LogoAdapter) ((RecyclerView) p.findViewById(R.id.recView)).getAdapter();
        assertEquals(saved.getPath(), adapter.logoFiles.get(0));
        Bitmap before = preview(a);
        // Grid position 1 is the uploaded logo; position 0 clears the logo, as the end of the test
        // shows. Selecting it makes the logo a FILE logo with that path and moves selectedPosition
        // to 1.
        tap(p, R.id.recView, 1);
        assertEquals(LogoType.FILE, a.qrDecorOptions.getLogo().type);
        assertEquals(saved.getPath(), a.qrDecorOptions.getLogo().filePath);
        assertEquals(1, adapter.selectedPosition);
        assertFalse(before.sameAs(preview(a)));

        ((RecyclerView) p.findViewById(R.id.recView)).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        // A long press asks for confirmation. The positive button deletes the file and removes it
        // from the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        assertTrue(adapter.logoFiles.isEmpty());
        // With the list empty, position 0 leaves no logo at all.
        tap(p, R.id.recView, 0);
        assertNull(a.qrDecorOptions.getLogo());
    }

    @Test
    public void backgroundPanelSetsTypeRadiusAndPadding() {
        EditorActivity a = open(null);
        View p = panel(a, 6);
        assertEquals(View.GONE, p.findViewById(R.id.bg_fill).getVisibility()); // frame 0 offers no fill
        // The radius seek bar opens at the current radius, truncated to an int.
        assertEquals((int) a.qrDecorOptions.getBackgroundBorderRadius(), ((SeekBar) p.findViewById(R.id.seek_border_radius)).getProgress());
        Bitmap before = preview(a);
        ((RadioGroup) p.findViewById(R.id.rad_g_background_type)).check(R.id.bg_rounded);
        idle();
        assertEquals(BackgroundShape.ROUNDED, a.qrDecorOptions.getBackgroundType());
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_border_radius).getVisibility());
        seek(p, R.id.seek_border_radius, 40);
        // Radius progress 40 gives a radius of 40.
        assertEquals(40f, a.qrDecorOptions.getBackgroundBorderRadius(), 0f);
        seek(p, R.id.seek_padding, 200);
        // Padding progress 200 gives a background padding of 0.2.
        assertEquals(0.2f, a.qrDecorOptions.getBackgroundPadding(), 1e-6f);
        assertFalse(before.sameAs(preview(a)));
        ((RadioGroup) p.findViewById(R.id.rad_g_background_type)).check(R.id.bg_trans);
        idle();
        assertEquals(BackgroundShape.TRANSPARENT, a.qrDecorOptions.getBackgroundType());
        // A transparent background hides the solid colour swatch.
        assertEquals(View.GONE, p.findViewById(R.id.solid_color).getVisibility());
    }

    @Test
    public void panelsReopenFromHistoryWithTheSavedStyle() {
        EditorActivity a = open(null);
        ((EditText) a.findViewById(R.id.edtText)).setText("kept");
        View p = panel(a, 5);
        tap(p, R.id.recView, 1); // first built-in logo
        ((RadioGroup) p.findViewById(R.id.rad_g_logo_shapes)).check(R.id.shape_circle);
        seek(p, R.id.seek_padding, 30);
        seek(p, R.id.seek_logo_size, 15);
        // Built-in logo 1 is the spotify_ic drawable. Logo padding progress 30 gives 0.3, and logo
        // size progress 15 gives 0.25.
        assertEquals(LogoType.DRAWABLE, a.qrDecorOptions.getLogo().type);
        assertEquals(R.drawable.spotify_ic, (int) a.qrDecorOptions.getLogo().resId);
        assertTrue(a.qrDecorOptions.getLogo().shape instanceof QrVectorLogoShape.Circle);
        assertEquals(0.3f, a.qrDecorOptions.getLogo().padding, 1e-6f);
        assertEquals(0.25f, a.qrDecorOptions.getLogo().logoSize, 1e-6f);
        p = panel(a, 4);
        ((RadioGroup) p.findViewById(R.id.rad_group_eye_color)).check(R.id.rad_eye_gradient_color);
        ((RadioGroup) p.findViewById(R.id.rad_group_eye_gradient_type)).check(R.id.eye_gradient_style_radial);
        p = panel(a, 6);
        ((RadioGroup) p.findViewById(R.id.rad_g_background_type)).check(R.id.bg_rounded);
        seek(p, R.id.seek_border_radius, 40);

        // Opens a fresh editor from the options JSON that the finish button stored. Each panel
        // must then show the saved choices: circle shape, padding 30, the logo at position 1, a
        // radial eye gradient, and a rounded background with radius 40.
        EditorActivity again = open(finishAndSavedOptions(a));
        p = panel(again, 5);
        assertTrue(((RadioButton) p.findViewById(R.id.shape_circle)).isChecked());
        assertEquals(30, ((SeekBar) p.findViewById(R.id.seek_padding)).getProgress());
        assertEquals(1, ((LogoAdapter) ((RecyclerView) p.findViewById(R.id.recView)).getAdapter()).selectedPosition);
        p = panel(again, 4);
        assertTrue(((RadioButton) p.findViewById(R.id.rad_eye_gradient_color)).isChecked());
        assertTrue(((RadioButton) p.findViewById(R.id.eye_gradient_style_radial)).isChecked());
        p = panel(again, 6);
        assertTrue(((RadioButton) p.findViewById(R.id.bg_rounded)).isChecked());
        assertEquals(40, ((SeekBar) p.findViewById(R.id.seek_border_radius)).getProgress());
    }
}
