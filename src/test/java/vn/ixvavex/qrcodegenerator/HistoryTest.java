/*
 * Exercises the History tab of MainActivity against a real HistoryDatabase. Rows are inserted with
 * save as the scan and create paths would, timestamps are rewritten in SQL where order or grouping
 * matters, and then the tab is opened and its sub-tab lists inspected. Lists load off the main
 * thread, so list and await poll the adapter while draining the main looper until a condition
 * holds or about three seconds pass. Adapter items mix date headers with rows, and rows counts
 * only the rows. Confirmations, reopen intents and file deletions are checked through Robolectric
 * shadows and the files dir.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui2.HistoryFragment;
import app.ui2.HistoryHomeFragment;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/** The History tab: sub-tabs, paged list with date headers, live updates, reopen and delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The Robolectric application, used for every database call and file path in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshHistory() {
        // Cleared so getInstance opens the database in this test's own data dir.
        HistoryDatabase.instance = null;
        // a device creates the provider that the manifest declares; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lists load on an executor thread and post back to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about three seconds, draining the main looper
        // after each sleep so posted results are delivered; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Saves a code the way the scan and creation paths do. */
    String save(int historyType, BarcodeFormat format, String raw, String image) {
        // Parses the raw text with ZXing and converts it into the app's ScanResult model, as real
        // codes are.
        ScanResult result = ResultWrapperFactory.convert(format, raw,
                ResultParser.parseResult(new Result(raw, null, null, format)));
        result.scannedImageName = image;
        // Only created rows (type 1) get an options JSON, which later reaches the editor as the
        // options extra; the returned string is the new row's _id, used by setTime and compared
        // with db_id extras.
        return HistoryDatabase.getInstance(app).insertEntry(app, historyType, result, historyType == 1 ? "{\"opt\":1}" : null);
    }

    static MainActivity openHistoryTab() {
        // Tab index 2 is History; selecting it after setup and draining the looper lets its
        // fragments attach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        return main;
    }

    static HistoryHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryHomeFragment) {
                return (HistoryHomeFragment) f;
            }
        }
        throw new AssertionError("no history tab");
    }

    /** Selects the sub-tab of a type (0 "Created" = type 1, 1 "Scanned" = type 0) and waits for its first page. */
    static HistoryFragment list(MainActivity main, int historyType) throws InterruptedException {
        HistoryHomeFragment home = home(main);
        home.tabLayout.getTabAt(historyType == 1 ? 0 : 1).select();
        idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Both pages may be alive at once, so the match also needs the type and the resumed
            // state to pick the list that is showing.
            if (f instanceof HistoryFragment && ((HistoryFragment) f).historyType == historyType && f.isResumed()) {
                HistoryFragment list = (HistoryFragment) f;
                // The first page has arrived once either the empty view shows or the adapter holds
                // any item.
                await(() -> list.emptyView.getVisibility() == View.VISIBLE || list.adapter.getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no list of type " + historyType);
    }

    static List<History> items(HistoryFragment list) {
        // Unchecked cast: the adapter's items are read as History entries, headers included.
        return (List<History>) list.adapter.items;
    }

    static int rows(HistoryFragment list) {
        int n = 0;
        for (History h : items(list)) {
            // Date headers are History entries flagged isDateSection, so they are skipped.
            n += h.isDateSection ? 0 : 1;
        }
        return n;
    }

    /**
     * Takes the latest AlertDialog, taps its positive button and drains the looper; the delete
     * tests use it as the yes answer.
     */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Rewrites time_stamp directly so a test controls order and date grouping; the value is epoch
     * milliseconds, like System.currentTimeMillis.
     */
    void setTime(String id, long time) {
        HistoryDatabase.getInstance(app).getWritableDatabase().execSQL(
                "UPDATE history SET time_stamp = ? WHERE _id = ?", new Object[]{time, id});
    }

    @Test
    public void subTabsOpenOnTheLastShownType() throws Exception {
        save(0, BarcodeFormat.QR_CODE, "hello", null);
        MainActivity main = openHistoryTab();
        HistoryHomeFragment home = home(main);
        assertEquals("Created", String.valueOf(home.tabLayout.getTabAt(0).getText()));
        assertEquals("Scanned", String.valueOf(home.tabLayout.getTabAt(1).getText()));
        // the last save was a scan, so the "Scanned" page shows
        assertEquals(1, home.viewPager.getCurrentItem());
        // Each list holds only its own type: the scanned row shows under type 0 and nothing under
        // type 1.
        assertEquals(1, rows(list(main, 0)));
        assertEquals(0, rows(list(main, 1)));
    }

    @Test
    public void listPagesBy25UnderDateHeaders() throws Exception {
        long now = System.currentTimeMillis();
        // the framework's "today" (DateUtils) runs on Robolectric's clock: set it to the app's time
        SystemClock.setCurrentTimeMillis(now);
        // Row i is stamped i+1 seconds before now, so row 0 is newest; rows 27 to 29 lose another
        // two days, for example row 27 sits 28 s plus 172,800,000 ms before now.
        for (int i = 0; i < 30; i++) {
            // the last 3 rows are two days old
            setTime(save(1, BarcodeFormat.QR_CODE, "https://example.com/" + i, null),
                    now - 1000L * (i + 1) - (i >= 27 ? 2 * 86_400_000L : 0));
        }
        HistoryFragment list = list(openHistoryTab(), 1);
        // Before any scrolling only the first page of 25 rows is loaded, under one header.
        assertEquals(25, rows(list));
        History header = items(list).get(0);
        assertTrue(header.isDateSection);
        assertTrue(header.shortTitle, header.shortTitle.startsWith("Today - "));
        // newest first, with the type shown on the row
        RecyclerView rec = list.recyclerView;
        // Position 0 is the date header, so position 1 holds the newest row.
        View first = rec.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("https://example.com/0", ((TextView) first.findViewById(R.id.tvShortTitle)).getText().toString());
        assertEquals("QR code - URL", ((TextView) first.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(View.GONE, list.emptyView.getVisibility());

        // scrolling to the end loads the next page under its own date header
        rec.scrollToPosition(list.adapter.getItemCount() - 1);
        idle();
        assertEquals(30, rows(list));
        int headers = 0;
        for (History h : items(list)) {
            headers += h.isDateSection ? 1 : 0;
        }
        // rows 25 and 26 join today's group; the two-day-old rows get a header of their own
        assertEquals(2, headers);
        // One header plus 27 of today's rows fill positions 0 to 27, so position 28 is the second
        // header.
        assertTrue(items(list).get(28).isDateSection);
    }

    @Test
    public void rowsReopenTheirScreens() throws Exception {
        // Timestamps put the barcode (1 s old) at position 1 and the QR code (2 s old) at position
        // 2 below the header; the scan goes to the other list.
        String qr = save(1, BarcodeFormat.QR_CODE, "https://example.com", "q.png");
        String code = save(1, BarcodeFormat.CODE_128, "ABC-123", null);
        String scan = save(0, BarcodeFormat.QR_CODE, "WIFI:S:home;T:WPA;P:secret;;", null);
        long now = System.currentTimeMillis();
        setTime(qr, now - 2000);
        setTime(code, now - 1000);
        MainActivity main = openHistoryTab();

        HistoryFragment created = list(main, 1);
        // A created QR row opens EditorActivity with its type, stored options, id and image name,
        // the same extras EditorTest builds by hand.
        created.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("URL", editor.getStringExtra("qrType"));
        assertEquals("{\"opt\":1}", editor.getStringExtra("options"));
        assertEquals(qr, editor.getStringExtra("db_id"));
        assertEquals("q.png", editor.getStringExtra("thumbnail"));

        // A created code in another format opens OtherCodeGeneratorActivity with the format name
        // and the raw content.
        created.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent generator = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherCodeGeneratorActivity.class.getName(), generator.getComponent().getClassName());
        assertEquals("CODE_128", generator.getStringExtra("format"));
        assertEquals("ABC-123", generator.getStringExtra("content"));
        assertEquals(code, generator.getStringExtra("db_id"));

        HistoryFragment scanned = list(main, 0);
        // A scanned row opens ScanResultActivity with the whole ScanResult passed as a
        // Serializable extra.
        scanned.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(scan, result.getStringExtra("db_id"));
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ((ScanResult) result.getSerializableExtra("result")).rawText);
    }

    @Test
    public void deleteOneAsksThenRemovesTheRowAndItsImages() throws Exception {
        // Empty image and thumb_ files are made first so the test can check that deleting the row
        // removes both.
        File dir = new File(app.getFilesDir(), "scanned-images");
        dir.mkdirs();
        File image = new File(dir, "s.jpg");
        File thumb = new File(dir, "thumb_s.jpg");
        assertTrue(image.createNewFile() && thumb.createNewFile());
        save(0, BarcodeFormat.QR_CODE, "hello", "s.jpg");
        HistoryFragment list = list(openHistoryTab(), 0);

        // The row sits at position 1 under its header; its delete icon asks for confirmation
        // before anything is removed.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imvDelete).performClick();
        confirm();
        await(() -> list.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(View.GONE, list.deleteAllButton.getVisibility());
        // An empty result for type 0 shows the row is gone from the database, not only from the
        // adapter.
        assertTrue(HistoryDatabase.getInstance(app).queryPage(0, Long.MAX_VALUE).isEmpty());
        assertFalse(image.exists() || thumb.exists());
    }

    @Test
    public void deleteAllClearsOnlyThatType() throws Exception {
        File dir = new File(app.getFilesDir(), "created-images");
        dir.mkdirs();
        File thumb = new File(dir, "thumb_c.png");
        assertTrue(thumb.createNewFile());
        save(1, BarcodeFormat.QR_CODE, "one", "c.png");
        save(1, BarcodeFormat.QR_CODE, "two", null);
        save(0, BarcodeFormat.QR_CODE, "scanned", null);
        HistoryFragment list = list(openHistoryTab(), 1);
        assertEquals(2, rows(list));

        list.deleteAllButton.performClick();
        confirm();
        // The wait covers the thumbnail as well as the list, so the file check does not race the
        // deletion.
        await(() -> list.adapter.getItemCount() == 0 && !thumb.exists());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        HistoryDatabase db = HistoryDatabase.getInstance(app);
        assertTrue(db.queryPage(1, Long.MAX_VALUE).isEmpty());
        // The scanned row survives, since delete all is limited to the list's own type.
        assertEquals(1, db.queryPage(0, Long.MAX_VALUE).size());
    }

    @Test
    public void openListFollowsSavesAndTheDatabaseStaysOpen() throws Exception {
        save(1, BarcodeFormat.QR_CODE, "first", null);
        HistoryFragment list = list(openHistoryTab(), 1);
        assertEquals(1, rows(list));
        // a page reader holds the shared database while another screen saves
        SQLiteDatabase reader = HistoryDatabase.getInstance(app).getReadableDatabase();
        String id = save(1, BarcodeFormat.QR_CODE, "second", null);
        assertTrue(reader.isOpen());
        // The open list picks up the insert without reopening the tab; the new row is newest, so
        // it sits right under the header.
        await(() -> rows(list) == 2);
        assertEquals("second", items(list).get(1).shortTitle);

        ScanResult edited = ResultWrapperFactory.convert(BarcodeFormat.QR_CODE, "edited",
                ResultParser.parseResult(new Result("edited", null, null, BarcodeFormat.QR_CODE)));
        // updateEntry with the saved id replaces the row's content, and the open list must follow
        // that change as well.
        HistoryDatabase.getInstance(app).updateEntry(app, id, edited, null);
        assertTrue(reader.isOpen());
        await(() -> "edited".equals(items(list).get(1).shortTitle));
    }
}
