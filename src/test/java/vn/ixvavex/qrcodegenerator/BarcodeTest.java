/*
 * Robolectric tests that drive the barcode generator and code viewer through their real views with
 * native graphics. Each test types content, presses buttons and idles the main looper so posted
 * work runs. It then checks the valid flag, the error dialog, the started activity or the history
 * row, or decodes the written PNG with ZXing to prove the bars are right. freshState runs before
 * every test.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.databinding.ActivityCodeViewerBinding;

/** Barcode generator (OtherCodeGeneratorActivity) and code viewer (CodeViewerActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeTest {

    @Before
    public void freshState() throws Exception {
        // statics outlive a test, but each test has its own data dir
        HistoryDatabase.instance = null;
        // FileProvider caches its path roots per authority in a static map. Clearing that map by
        // reflection makes the next lookup read the roots of this test's own directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper; without this, work the
        // activity posted would not have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OtherCodeGeneratorActivity generator(Intent extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OtherCodeGeneratorActivity.class).putExtras(extras);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and have a width to render into.
        OtherCodeGeneratorActivity activity = Robolectric.buildActivity(OtherCodeGeneratorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static OtherCodeGeneratorActivity generate(BarcodeFormat format, String content) {
        // The format extra is the enum name, e.g. "EAN_8".
        OtherCodeGeneratorActivity activity = generator(new Intent().putExtra("format", format.name()));
        activity.binding.edtConent.setText(content);
        activity.binding.btnGenerator.performClick();
        idle();
        return activity;
    }

    /**
     * Reads the PNG back through BitmapFactory and decodes it as only the expected format, with
     * TRY_HARDER. A missing or unreadable code makes decode throw NotFoundException, which fails
     * the test.
     */
    private static Result decode(File png, BarcodeFormat format) throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
    }

    /** Generate then Finish: the PNG handed to the completion screen decodes back to the code. */
    private static String finishAndDecode(BarcodeFormat format, String content) throws Exception {
        OtherCodeGeneratorActivity activity = generate(format, content);
        assertTrue(format + " rendered", activity.valid);
        activity.binding.btnFinish.performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationCompletedActivity.class.getName(), started.getComponent().getClassName());
        // Finish is expected to have written the image to this fixed cache-dir name before
        // starting the completion screen.
        Result result = decode(new File(activity.getCacheDir(), "shared_image.png"), format);
        assertEquals(format, result.getBarcodeFormat());
        return result.getText();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // String.valueOf turns a null message into "null" instead of throwing, so the comparison
        // still reports a mismatch.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void linearCodesWithCaptionDecodeBack() throws Exception {
        assertEquals("Hello-128", finishAndDecode(BarcodeFormat.CODE_128, "Hello-128"));
        // The expected text is the input in upper case, yet the lower-case input must still render
        // a valid code.
        assertEquals("CODE39 TEST", finishAndDecode(BarcodeFormat.CODE_39, "code39 test"));
        // CODE_93 is a real Code 93 code, not a Code 39 one
        assertEquals("CODE93-X", finishAndDecode(BarcodeFormat.CODE_93, "code93-x"));
        assertEquals("12345678", finishAndDecode(BarcodeFormat.ITF, "12345678"));
        assertEquals("40156", finishAndDecode(BarcodeFormat.CODABAR, "40156"));
    }

    @Test
    public void upcAndEanCodesGetTheirCheckDigit() throws Exception {
        // Each input is one digit short, so the expected value ends in the computed check digit.
        // For EAN-8 9638507: (9+3+5+7)*3 = 72, plus 6+8+0 = 14, gives 86, and a check digit of 4
        // rounds it up to 90.
        assertEquals("4006381333931", finishAndDecode(BarcodeFormat.EAN_13, "400638133393"));
        assertEquals("96385074", finishAndDecode(BarcodeFormat.EAN_8, "9638507"));
        assertEquals("036000291452", finishAndDecode(BarcodeFormat.UPC_A, "03600029145"));
        assertEquals("01234565", finishAndDecode(BarcodeFormat.UPC_E, "0123456"));
        // the labels under the bars show the final digits
        OtherCodeGeneratorActivity upcA = generate(BarcodeFormat.UPC_A, "03600029145");
        // text4 is expected to hold the last digit, the check digit 2 of 036000291452.
        assertEquals("2", ((TextView) upcA.codeView.findViewById(R.id.text4)).getText().toString());
        OtherCodeGeneratorActivity ean8 = generate(BarcodeFormat.EAN_8, "9638507");
        // text2 is the right-hand label: digits 4 to 7 of 96385074, check digit included.
        assertEquals("5074", ((TextView) ean8.codeView.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void twoDimensionalCodesDecodeBack() throws Exception {
        assertEquals("PDF417 test", finishAndDecode(BarcodeFormat.PDF_417, "PDF417 test"));
        assertEquals("Data Matrix", finishAndDecode(BarcodeFormat.DATA_MATRIX, "Data Matrix"));
        assertEquals("Aztec code", finishAndDecode(BarcodeFormat.AZTEC, "Aztec code"));
        // no format extra: a QR code instead of a crash
        OtherCodeGeneratorActivity noFormat = generator(new Intent());
        noFormat.binding.edtConent.setText("plain");
        noFormat.binding.btnGenerator.performClick();
        assertTrue(noFormat.valid);
    }

    @Test
    public void badInputShowsTheViewsErrorAndFinishRefuses() {
        OtherCodeGeneratorActivity activity = generate(BarcodeFormat.EAN_13, "12345");
        assertFalse(activity.valid);
        // Five digits against EAN-13's 12 or 13 gives the length message filled with 12, 13 and 5.
        assertEquals(activity.getString(R.string.error_invalid_length, 12, 13, 5), dialogMessage());
        // a wrong check digit (ZXing's IllegalArgumentException) is a format error, not a crash
        activity = generate(BarcodeFormat.UPC_A, "036000291453");
        assertEquals(activity.getString(R.string.error_invalid_barcode_format, "UPC-A"), dialogMessage());
        // Three digits lies within 1 to 80 but is odd, so ITF reports a format error rather than a
        // length one.
        activity = generate(BarcodeFormat.ITF, "123");
        assertEquals(activity.getString(R.string.error_invalid_barcode_format, "ITF"), dialogMessage());
        // Empty content takes the length branch with a length of 0.
        activity = generate(BarcodeFormat.CODE_128, "");
        assertEquals(activity.getString(R.string.error_1_80_length, 0), dialogMessage());
        // Finish after a failed render shows code_not_generated and starts no activity.
        activity.binding.btnFinish.performClick();
        assertEquals(activity.getString(R.string.code_not_generated), dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keyboardDoneGeneratesAndBackCloses() {
        OtherCodeGeneratorActivity activity = generator(new Intent().putExtra("format", "CODE_39"));
        activity.binding.edtConent.setText("ABC");
        // Simulates the keyboard's Done key, which must generate just like the button.
        activity.binding.edtConent.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(activity.valid);
        activity.binding.imvBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishInsertsOneHistoryRowThenUpdatesIt() throws Exception {
        OtherCodeGeneratorActivity activity = generate(BarcodeFormat.CODE_128, "first");
        activity.binding.btnFinish.performClick();
        // The first Finish sets dbId; the second Finish must reuse it, and the row count of 1
        // below confirms nothing was inserted twice.
        String id = activity.dbId;
        assertNotNull(id);
        assertTrue(new File(activity.getFilesDir(), "created-images/thumb_" + activity.thumbnail).exists());
        activity.binding.edtConent.setText("second");
        activity.binding.btnGenerator.performClick();
        activity.binding.btnFinish.performClick();
        assertEquals(id, activity.dbId);
        // The single row must hold history_type 1, the format's ordinal, the latest content and
        // the thumbnail name from the first Finish.
        try (Cursor c = HistoryDatabase.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT _id, history_type, format, raw_text, scanned_image_name FROM history", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(id, c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(BarcodeFormat.CODE_128.ordinal(), c.getInt(2));
            assertEquals("second", c.getString(3));
            assertEquals(activity.thumbnail, c.getString(4));
        }
        // reopened from History: the content is prefilled and rendered, Finish updates that row
        OtherCodeGeneratorActivity reopened = generator(new Intent().putExtra("format", "CODE_128")
                .putExtra("content", "second").putExtra("db_id", id).putExtra("thumbnail", activity.thumbnail));
        assertTrue(reopened.valid);
        reopened.binding.btnFinish.performClick();
        assertEquals(id, reopened.dbId);
        try (Cursor c = HistoryDatabase.getInstance(activity).getReadableDatabase().rawQuery("SELECT _id FROM history", null)) {
            assertEquals(1, c.getCount());
        }
    }

    private static CodeViewerActivity viewer(BarcodeFormat format, String content) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CodeViewerActivity.class)
                .putExtra("format", format.name()).putExtra("content", content);
        CodeViewerActivity activity = Robolectric.buildActivity(CodeViewerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void codeViewerDrawsSavesAndSharesTheCode() throws Exception {
        CodeViewerActivity activity = viewer(BarcodeFormat.QR_CODE, "https://example.com/x");
        assertTrue(activity.codeLoaded);
        ActivityCodeViewerBinding binding = activity.binding;

        // Save inserts into MediaStore's external images; the shadow content resolver records the
        // insert uri.
        binding.btnSave.performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        binding.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File png = new File(activity.getCacheDir(), "shared_image.png");
        assertEquals("https://example.com/x", decode(png, BarcodeFormat.QR_CODE).getText());

        // Save after the storage permission was granted (Android 9 and older) saves to the gallery too
        activity.onRequestPermissionsResult(111, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        int colour = activity.colorIndex;
        binding.getRoot().performClick();
        // Tapping the root steps colorIndex by one and wraps, e.g. with 5 colours, index 4 goes
        // back to 0.
        assertEquals((colour + 1) % activity.gradientColors.size(), activity.colorIndex);
        binding.imvBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeViewerDrawsCode93AndReportsBadContent() throws Exception {
        CodeViewerActivity activity = viewer(BarcodeFormat.CODE_93, "VIEW93");
        activity.binding.btnShare.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("VIEW93", decode(new File(activity.getCacheDir(), "shared_image.png"), BarcodeFormat.CODE_93).getText());

        CodeViewerActivity bad = viewer(BarcodeFormat.EAN_8, "12");
        // Two digits lies outside 7 to 8, so the viewer shows EAN-8's length message and
        // codeLoaded stays false; Share then starts nothing.
        assertFalse(bad.codeLoaded);
        assertEquals(bad.getString(R.string.error_invalid_length, 7, 8, 2), dialogMessage());
        bad.binding.btnShare.performClick();
        assertNull(shadowOf(bad).getNextStartedActivity());
    }
}
