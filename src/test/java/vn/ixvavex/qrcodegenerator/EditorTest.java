/*
 * Drives EditorActivity for every content type: each test opens the editor with a qrType extra and
 * fills the form through view ids or the date and time dialogs. It then lets the main looper run
 * so the delayed preview catches up before Finish is tapped. The helpers keep that order: open
 * builds and drains the activity, finish advances the clock three seconds, clicks and returns the
 * next started intent, and decode reads a written PNG back through the app's QR decoder. Results
 * are checked against the content string in qrDecorOptions, the image in the cache dir or the
 * history thumbnail, and the history row itself.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import androidx.core.content.FileProvider;

import app.qrcode.editor.CryptoEditor;
import app.qrcode.util.QrUtilsKt;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.ContactResult;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.EventResult;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.WifiResult;

/** The Create tab's QR editor: content forms, live preview, Finish and the history row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Runs before each test. Dropping HistoryDatabase.instance makes getInstance build a new
     * helper over this test's files, and clearing FileProvider's sCache map discards path roots
     * resolved for an earlier data dir.
     */
    @Before
    public void freshStatics() throws Exception {
        // statics outlive a test, but each test has its own data dir
        HistoryDatabase.instance = null;
        // sCache is a private static of FileProvider, so it is reached by reflection; if the field
        // is not there, getDeclaredField throws NoSuchFieldException and every test fails in
        // setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs only tasks already due on the main looper without moving its clock, so delayed posts
     * stay queued; finish and scanPreview use idleFor when time has to pass.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the activity through create, start, resume and visible with the given intent, then
     * drains the looper so work posted during setup has run before the caller touches any view.
     */
    static EditorActivity open(Intent intent) {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The only extra is qrType, which selects the content form that the activity shows.
     */
    static EditorActivity open(String qrType) {
        return open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("qrType", qrType));
    }

    /**
     * setText fires the field's text watchers, so the preview and hint react as they would to
     * typing; the id must name an EditText in the current form or the cast throws.
     */
    static void type(EditorActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the edit hint to go (the preview is redrawn), taps Finish, returns the started screen. */
    static Intent finish(EditorActivity activity) {
        // Advancing the looper clock three seconds runs the tasks the text watchers delayed, after
        // which the first test expects the hint to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.btnFinish).performClick();
        idle();
        // Returns null when Finish started nothing, which is how the invalid-content test sees
        // that validation stopped it; each call consumes one intent from the shadow's started
        // queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the whole PNG into memory, builds a Bitmap from it and returns the text the app's QR
     * decoder finds; an IOException is rethrown as AssertionError so callers need no throws
     * clause.
     */
    static String decode(File png) {
        try {
            byte[] bytes = Files.readAllBytes(png.toPath());
            return QrUtilsKt.decodeQrCode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)).getText();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks up one history row by _id with a bound argument and moves to it. Columns follow the
     * select order: 0 raw_text, 1 history_type, 2 qr_options, 3 scanned_image_name. With no match,
     * moveToFirst returns false and later reads fail.
     */
    static Cursor row(String id) {
        Cursor c = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select raw_text, history_type, qr_options, scanned_image_name from history where _id = ?",
                        new String[]{id});
        c.moveToFirst();
        return c;
    }

    /**
     * Clicking the field opens a DatePickerDialog, taken as the latest dialog shown. The month is
     * zero based, so 2024, 4, 17 is 17 May 2024 and appears as 20240517 in the event text.
     */
    static void pickDate(EditorActivity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Same pattern with a TimePickerDialog in 24-hour values: 9, 30 and 18, 5 become T093000 and
     * T180500 in DTSTART and DTEND.
     */
    static void pickTime(EditorActivity activity, int field, int hour, int minute) {
        activity.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void eachContentTypeFinishesWithItsEncodedContent() {
        // Each pair is a qrType and the exact string the editor must build from the inputs typed
        // below, so field order and empty fields are fixed too; the event keeps empty LOCATION and
        // DESCRIPTION lines.
        String[][] cases = {
                {"TEXT", "Hello QR"},
                {"URL", "https://example.com"},
                {"VCARD", "BEGIN:VCARD\nVERSION:3.0\nN;CHARSET=UTF-8:Doe;Jane;;;\nFN;CHARSET=UTF-8:Jane Doe\nTEL;TYPE=CELL:555\nEND:VCARD"},
                {"EVENT", "BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:\nDTSTART:20240517T093000\nDTEND:20240517T180500\nDESCRIPTION:\nEND:VEVENT"},
                {"PHONE", "tel:0123"},
                {"SMS", "SMSTO:123:hi"},
                {"EMAIL", "MATMSG:TO:a@b.c;SUB:S;BODY:B;;"},
                {"WIFI", "WIFI:T:WPA;S:Home;P:pw;H:false;"},
                {"CRYPTO", "bitcoin:abc?amount=1&message=m"},
        };
        // Every case opens a fresh activity, so no form state carries from one type to the next.
        for (String[] c : cases) {
            EditorActivity a = open(c[0]);
            switch (c[0]) {
                case "TEXT": type(a, R.id.edtText, c[1]); break;
                case "URL": type(a, R.id.edtUrl, c[1]); break;
                case "VCARD":
                    type(a, R.id.edtFirstName, "Jane");
                    type(a, R.id.edtLastName, "Doe");
                    type(a, R.id.edtMobile, "555");
                    break;
                case "EVENT":
                    type(a, R.id.edtEventTitle, "Party");
                    pickDate(a, R.id.edtStartDate, 2024, 4, 17);
                    pickTime(a, R.id.edtStartTime, 9, 30);
                    pickDate(a, R.id.edtEndDate, 2024, 4, 17);
                    pickTime(a, R.id.edtEndTime, 18, 5);
                    break;
                case "PHONE": type(a, R.id.edtPhoneNumber, "0123"); break;
                case "SMS":
                    type(a, R.id.edtPhoneNumber, "123");
                    type(a, R.id.edtMessage, "hi");
                    break;
                case "EMAIL":
                    type(a, R.id.edtEmailAddress, "a@b.c");
                    type(a, R.id.edtSubject, "S");
                    type(a, R.id.edtMessage, "B");
                    break;
                case "WIFI":
                    type(a, R.id.edtWifiName, "Home");
                    type(a, R.id.edtWifiPassw, "pw");
                    break;
                // CRYPTO lands here; amount 1 and message m must follow the address as query
                // parameters.
                default:
                    type(a, R.id.bitCoinAddr, "abc");
                    type(a, R.id.edtAmount, "1");
                    type(a, R.id.bitcoinMess, "m");
            }
            // while typing the hint shows; after it the preview holds the new content
            assertEquals(c[0], View.VISIBLE, a.binding.hintView.getVisibility());
            // finish both waits for the preview and taps Finish, so the hint check after it
            // depends on that wait.
            Intent started = finish(a);
            assertEquals(c[0], View.GONE, a.binding.hintView.getVisibility());
            assertEquals(c[0], c[1], a.qrDecorOptions.getContentData());
            assertNotNull(c[0] + " opens the created screen", started);
            assertEquals(CreationCompletedActivity.class.getName(), started.getComponent().getClassName());
            // The started screen gets an image URI ending in shared_image.png; the decode below
            // reads that same cache file to prove the written image holds the content.
            assertTrue(started.getStringExtra("imageUri").endsWith("shared_image.png"));
            assertTrue(started.getIntExtra("width", 0) > 0);
            assertEquals(c[0], c[1], decode(new File(a.getCacheDir(), "shared_image.png")));
        }
    }

    /**
     * The clipboard is set before the activity exists, so the TEXT form picks it up during setup;
     * the decode shows it reaches the saved image with no typing.
     */
    @Test
    public void textStartsWithTheClipboardText() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "from clipboard"));
        EditorActivity a = open("TEXT");
        assertEquals("from clipboard", ((TextView) a.findViewById(R.id.edtText)).getText().toString());
        assertNotNull(finish(a));
        assertEquals("from clipboard", decode(new File(a.getCacheDir(), "shared_image.png")));
    }

    /**
     * Finish stores a row with history_type 1 and keeps its id in getDbId. The thumbnail is
     * created-images/thumb_ plus the stored image name. Reopening with db_id must reuse that id,
     * update raw_text and rewrite the same thumbnail file.
     */
    @Test
    public void finishSavesAHistoryRowThatReopensAndUpdates() {
        EditorActivity a = open("TEXT");
        type(a, R.id.edtText, "first");
        finish(a);
        Cursor row = row(a.getDbId());
        assertEquals(1, row.getCount());
        assertEquals("first", row.getString(0));
        assertEquals(1, row.getInt(1));
        File thumb = new File(a.getFilesDir(), "created-images/thumb_" + row.getString(3));
        assertEquals("first", decode(thumb));

        // History reopens the row as ClickListener does: the form comes back from the saved options
        Intent reopen = new Intent(a, EditorActivity.class).putExtra("qrType", "TEXT")
                .putExtra("options", row.getString(2)).putExtra("db_id", a.getDbId())
                .putExtra("thumbnail", row.getString(3));
        // The options extra carries the qr_options JSON read from the row, and the form is
        // refilled from it.
        EditorActivity b = open(reopen);
        assertEquals("first", ((TextView) b.findViewById(R.id.edtText)).getText().toString());
        type(b, R.id.edtText, "second");
        finish(b);
        assertEquals(a.getDbId(), b.getDbId());
        row = row(a.getDbId());
        assertEquals("second", row.getString(0));
        assertEquals("second", decode(thumb));
    }

    @Test
    public void invalidContentShowsItsErrorAndStaysOnTheEditor() {
        // Opening without typing leaves every field empty, so Finish must show the type's
        // required-field message in an AlertDialog and start nothing.
        Object[][] cases = {
                {"TEXT", R.string.error_require_text},
                {"URL", R.string.error_require_website_addr},
                {"VCARD", R.string.error_require_contact_name},
                {"EVENT", R.string.error_require_event_title},
                {"SMS", R.string.error_require_phone_number},
                {"EMAIL", R.string.error_require_email},
                {"WIFI", R.string.error_require_network_name},
                {"CRYPTO", R.string.error_bitcoin_address},
        };
        for (Object[] c : cases) {
            EditorActivity a = open((String) c[0]);
            assertNull(c[0] + " opens nothing", finish(a));
            assertEquals((String) c[0], a.getString((Integer) c[1]),
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        }

        // With a title but no dates the event check moves on to the start date, so the title is
        // validated before it.
        EditorActivity event = open("EVENT");
        type(event, R.id.edtEventTitle, "Party");
        assertNull(finish(event));
        assertEquals(event.getString(R.string.error_require_start_date),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Wi-Fi needs a password unless "None" is chosen, which also hides the field
        EditorActivity wifi = open("WIFI");
        type(wifi, R.id.edtWifiName, "Home");
        assertNull(finish(wifi));
        assertEquals(wifi.getString(R.string.error_require_wifi_pass),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Choosing None hides the password field and also changes the content to T:nopass with an
        // empty P, as the expected string below shows.
        wifi.findViewById(R.id.encryptNone).performClick();
        assertEquals(View.GONE, wifi.findViewById(R.id.edtWifiPassw).getVisibility());
        assertNotNull(finish(wifi));
        assertEquals("WIFI:T:nopass;S:Home;P:;H:false;", wifi.qrDecorOptions.getContentData());
    }

    /**
     * With all-day on, the time fields are hidden and dates are written as VALUE=DATE with no
     * time: month 0 day 31 gives 20240131, and month 1 day 2 gives 20240202.
     */
    @Test
    public void allDayEventWritesThePickedDate() {
        EditorActivity a = open("EVENT");
        type(a, R.id.edtEventTitle, "Trip");
        a.findViewById(R.id.swAllDay).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.edtStartTime).getVisibility());
        pickDate(a, R.id.edtStartDate, 2024, 0, 31);
        pickDate(a, R.id.edtEndDate, 2024, 1, 2);
        assertNotNull(finish(a));
        String content = decode(new File(a.getCacheDir(), "shared_image.png"));
        assertTrue(content, content.contains("\nDTSTART;VALUE=DATE:20240131\nDTEND;VALUE=DATE:20240202\n"));
    }

    /** The previewed content, read back as the scan tab reads a code. */
    static ScanResult scanPreview(EditorActivity activity) {
        // Waits three seconds as finish does so the content is current, then parses it with
        // ResultParser and wraps it with ResultWrapperFactory as a scanned code would be, without
        // rendering an image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String content = activity.qrDecorOptions.getContentData();
        return ResultWrapperFactory.convert(BarcodeFormat.QR_CODE, content,
                ResultParser.parseResult(new Result(content, null, null, BarcodeFormat.QR_CODE)));
    }

    @Test
    public void separatorsTypedInAFieldAreEscapedSoAScanReadsTheFieldBack() {
        EditorActivity wifi = open("WIFI");
        type(wifi, R.id.edtWifiName, "Cafe;Guest:2");
        type(wifi, R.id.edtWifiPassw, "a,b\"c\\d");
        WifiResult network = (WifiResult) scanPreview(wifi);
        assertEquals("Cafe;Guest:2", network.ssid);
        assertEquals("a,b\"c\\d", network.password);

        EditorActivity crypto = open("CRYPTO");
        type(crypto, R.id.bitCoinAddr, "abc");
        type(crypto, R.id.bitcoinMess, "tea & cake #2");
        // The message is read from the result's URI with the editor's own getUriParam, so the
        // ampersand and hash must survive URI encoding.
        assertEquals("tea & cake #2", CryptoEditor.getUriParam(((CryptoResult) scanPreview(crypto)).uri, "message"));

        EditorActivity contact = open("VCARD");
        type(contact, R.id.edtFirstName, "Jane");
        type(contact, R.id.edtLastName, "Doe; Jr");
        type(contact, R.id.edtStreet, "12; Rear");
        type(contact, R.id.edtNotes, "line 1\nline 2");
        ContactResult card = (ContactResult) scanPreview(contact);
        // The read-back name joins first and last name with a space, so the semicolon in the last
        // name must not split the vCard name fields.
        assertEquals("Jane Doe; Jr", card.names[0]);
        assertEquals("12; Rear", card.addresses[0]);
        assertEquals("line 1\nline 2", card.note);

        EditorActivity event = open("EVENT");
        type(event, R.id.edtEventTitle, "Party");
        type(event, R.id.edtEventLocation, "Hall; B");
        type(event, R.id.edtEventNotes, "line 1\nline 2");
        pickDate(event, R.id.edtStartDate, 2024, 4, 17);
        pickTime(event, R.id.edtStartTime, 9, 30);
        pickDate(event, R.id.edtEndDate, 2024, 4, 17);
        pickTime(event, R.id.edtEndTime, 18, 5);
        EventResult party = (EventResult) scanPreview(event);
        assertEquals("Hall; B", party.location);
        assertEquals("line 1\nline 2", party.description);
    }
}
