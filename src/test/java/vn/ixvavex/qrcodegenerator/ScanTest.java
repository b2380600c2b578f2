/*
 * Exercises the scanning side of the app under Robolectric. Camera and gallery tests select
 * MainActivity's scan tab, feed it a decode result or a picked image, then check the stored
 * history rows and the next started activity. Result screens are also built straight from raw text
 * by the card helper, which runs ZXing's ResultParser and ResultWrapperFactory as a scan would;
 * each action button is clicked and the intent it starts is inspected. Every test begins with new
 * HistoryDatabase and ScanFeedback singletons and the beep preference off. Work that runs on other
 * threads, such as image decoding, the Wi-Fi suggestion and camera parameters, is waited for by
 * polling with short sleeps.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import feedback.ScanFeedback;
import app.ui2.ScanFragment;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/** Scan tab (camera callback, permission, torch, zoom), image scan, result cards and their actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /**
     * Application context shared by all tests for preferences, system services and the history
     * database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshHistoryAndVibrateOnly() {
        // Clearing both singletons makes the next getInstance build new ones against this test's
        // application, so history rows and feedback settings do not carry over from an earlier
        // test.
        HistoryDatabase.instance = null;
        ScanFeedback.instance = null;
        // the beep's media player is a device; the vibration setting stays on
        context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean("pref_beep", false).commit();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due; unlike the editor tests it never
        // moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects tab index 1, then returns the first ScanFragment among the activity's fragments; the
     * AssertionError fires when selecting the tab added none.
     */
    private static ScanFragment scanTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) return (ScanFragment) f;
        }
        throw new AssertionError("no scan tab");
    }

    private List<History> scannedHistory() {
        // queryPage from offset 0 with Long.MAX_VALUE as the size reads every stored row in one
        // page; the list is taken as History rows without a checked cast.
        @SuppressWarnings("unchecked")
        List<History> rows = HistoryDatabase.getInstance(context).queryPage(0, Long.MAX_VALUE);
        return rows;
    }

    /** The result screen for a code as the scanner would read it. */
    private static ScanResultActivity card(String raw, BarcodeFormat format) {
        // ResultParser picks the parsed type from the raw text and convert wraps it with the
        // barcode format, giving the same ScanResult a real scan would carry; for example a WIFI:
        // string becomes a Wi-Fi result and its card header reads Wi-Fi.
        ScanResult result = ResultWrapperFactory.convert(format, raw,
                ResultParser.parseResult(new Result(raw, null, null, format)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("result", result);
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent click(ScanResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns the next intent the activity started, or null when the click started none; each
        // call removes that intent from the shadow's queue, so a later call sees only newer ones.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String header(ScanResultActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvHeaderTitle)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // native graphics turns no YUV frame into a JPEG
    public void cameraResultIsSavedAndOpensItsCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanFragment scan = scanTab(main);
        // An NV21 frame needs width times height times 3/2 bytes: 64 x 48 = 3072 luma bytes plus
        // 1536 chroma bytes, 4608 in all. The all-zero content is enough for a frame file to be
        // written.
        SourceData frame = new SourceData(new byte[64 * 48 * 3 / 2], 64, 48, ImageFormat.NV21, 0);
        frame.setCropRect(new Rect(0, 0, 64, 48));
        // Calls the fragment's callback directly, as the scanner view would after a decode, so no
        // camera is needed for this test.
        scan.scanCallback.barcodeResult(new BarcodeResult(
                new Result("https://example.com/a", null, null, BarcodeFormat.QR_CODE), frame));

        List<History> rows = scannedHistory();
        assertEquals(1, rows.size());
        assertEquals("https://example.com/a", rows.get(0).rawText);
        // The device vibrates because setup turned only the beep off and left vibration on.
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());

        // The intent MainActivity started is replayed into a real ScanResultActivity to check what
        // the card shows for a URL.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, started).setup().get();
        assertEquals("URL", header(result));
        assertEquals("https://example.com/a", ((TextView) result.findViewById(R.id.tvContent)).getText().toString());
        // the saved frame is offered and opens in the image viewer
        View image = result.findViewById(R.id.scannedImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        Intent viewer = click(result, R.id.scannedImage);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the frame's file path; a length above zero shows the frame was
        // actually written to disk.
        File saved = new File(viewer.getStringExtra("image_path"));
        assertTrue(saved.length() > 0);
        // PicassoProvider is registered before the viewer is built, so Picasso is set up by the
        // time the viewer asks for it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup();
    }

    @Test
    public void galleryImageDecodesAndDoneOpensTheResult() throws Exception {
        // A 300 by 300 bit matrix is painted pixel by pixel in black and white and written as a
        // lossless PNG, so the gallery path decodes a real image file.
        BitMatrix matrix = new QRCodeWriter().encode("picked from gallery", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the scan tab's gallery button opens the picker; the picked image goes to ImageScanActivity
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scanTab(main);
        main.findViewById(R.id.scanImage).performClick();
        // The picker launched for a result is answered with RESULT_OK and the PNG's file URI, as
        // if the user had chosen it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // MainActivity forwards the picked URI to ImageScanActivity under the uri extra.
        assertEquals(Uri.fromFile(png), intent.getParcelableExtra("uri"));
        ImageScanActivity activity = Robolectric.buildActivity(ImageScanActivity.class, intent).setup().get();
        // Decoding finishes off the main thread, so the loop sleeps 50 ms and idles up to 200
        // times, about ten seconds, until the done button becomes visible.
        for (int i = 0; i < 200 && activity.doneButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
        assertEquals("picked from gallery", activity.scanResult.getText());

        // Done stores the result first, then opens its card with that row's db_id and finishes the
        // scan screen.
        activity.doneButton.performClick();
        assertEquals("picked from gallery", scannedHistory().get(0).rawText);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getStringExtra("db_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardsShowTheirTypeTitle() {
        // EAN-13 digits show as Product, another 1D format such as CODE_128 shows Barcode, and
        // plain QR text falls back to Text.
        assertEquals("Wi-Fi", header(card("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE)));
        assertEquals("Bitcoin", header(card("bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT", BarcodeFormat.QR_CODE)));
        assertEquals("Product", header(card("4006381333931", BarcodeFormat.EAN_13)));
        assertEquals("Barcode", header(card("CODE-128 TEXT", BarcodeFormat.CODE_128)));
        assertEquals("Text", header(card("just text", BarcodeFormat.QR_CODE)));
    }

    @Test
    public void sharedCardActionsViewCopyAndShare() {
        ScanResultActivity activity = card("hello", BarcodeFormat.QR_CODE);
        Intent viewer = click(activity, R.id.viewCode);
        assertEquals(CodeViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("QR_CODE", viewer.getStringExtra("format"));
        assertEquals("hello", viewer.getStringExtra("content"));

        click(activity, R.id.copyContent);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent share = click(activity, R.id.shareContent);
        // Sharing starts a chooser; the actual send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void typeActionsStartTheRightIntent() {
        Intent link = click(card("https://example.com/b", BarcodeFormat.QR_CODE), R.id.openUri);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/b", link.getDataString());

        Intent coin = click(card("bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT", BarcodeFormat.QR_CODE), R.id.openUri);
        assertEquals("bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT", coin.getDataString());

        Intent mail = click(card("MATMSG:TO:a@b.com;SUB:Hi;BODY:Text;;", BarcodeFormat.QR_CODE), R.id.sendEmail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Recipients travel as a string array, so only the first entry is compared.
        assertEquals("a@b.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent event = click(card("BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20300101T100000Z\nDTEND:20300101T110000Z\nLOCATION:Hall\nEND:VEVENT",
                BarcodeFormat.QR_CODE), R.id.addToCalendar);
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Meet", event.getStringExtra(CalendarContract.Events.TITLE));
        // Begin and end are epoch milliseconds; 10:00 to 11:00 UTC differ by 60 x 60 x 1000 =
        // 3,600,000 ms, which is what this subtraction checks.
        assertEquals(3600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        Intent product = click(card("4006381333931", BarcodeFormat.EAN_13), R.id.search);
        assertEquals("https://www.google.com/search?q=4006381333931", product.getDataString());
        Intent text = click(card("red apple", BarcodeFormat.QR_CODE), R.id.search);
        // The query is form-encoded, so the space in red apple becomes a plus sign.
        assertEquals("https://www.google.com/search?q=red+apple", text.getDataString());

        Intent dial = click(card("tel:+123456", BarcodeFormat.QR_CODE), R.id.dial_number);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+123456", dial.getDataString());

        Intent sms = click(card("SMSTO:555:hi there", BarcodeFormat.QR_CODE), R.id.sendSms);
        // The SMSTO text becomes a lower-case smsto URI carrying only the number, while the
        // message travels in the sms_body extra.
        assertEquals("smsto:555", sms.getDataString());
        assertEquals("hi there", sms.getStringExtra("sms_body"));
    }

    @Test
    public void addContactCarriesThePostalAddress() {
        // In ADR the backslash-escaped semicolon belongs to the street value, so the street reads
        // 1 Main St; Rear, and the following fields map to city, region, postcode and country.
        Intent insert = click(card("BEGIN:VCARD\nVERSION:3.0\nN;CHARSET=UTF-8:Doe;Jane;;;\nFN;CHARSET=UTF-8:Jane Doe\n"
                + "ADR;CHARSET=UTF-8;TYPE=WORK:;;1 Main St\\; Rear;Paris;IDF;75001;France\nTEL;TYPE=CELL:+3312\nEND:VCARD",
                BarcodeFormat.QR_CODE), R.id.addContact);
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        ArrayList<ContentValues> rows = insert.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
        ContentValues address = null;
        // Walks every data row and keeps the last one whose MIME type is a postal address; null
        // means no address row was sent.
        for (ContentValues row : rows) {
            if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                address = row;
            }
        }
        assertNotNull(address);
        assertEquals("1 Main St; Rear", address.getAsString(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
        assertEquals("Paris", address.getAsString(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
        assertEquals("75001", address.getAsString(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
        assertEquals("France", address.getAsString(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
    }

    @Test
    public void wifiCardConnectsAndCopiesThePassword() throws Exception {
        ScanResultActivity activity = card("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        activity.findViewById(R.id.copyPassword).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.connectWifi).performClick();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Connecting adds a network suggestion off the main thread; the loop waits up to about two
        // seconds (100 x 20 ms), then a short sleep and an idle let the confirmation toast posted
        // back to the main thread appear.
        for (int i = 0; i < 100 && wifi.getNetworkSuggestions().isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        idle();
        assertEquals("Home", wifi.getNetworkSuggestions().get(0).getSsid());
        assertEquals(context.getString(R.string.wifi_network_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isbnPrefixShowsAsBookNotAsCountry() {
        // a 978 number read as a plain product (not an EAN-13 ISBN) gets the "ISBN" country code
        ScanResultActivity activity = card("9780201379624", BarcodeFormat.UPC_A);
        String info = ((TextView) activity.findViewById(R.id.tvProductInfo)).getText().toString();
        // The expected text is the format name, then an escaped character, then ISBN, not the
        // country of a 978 prefix.
        assertEquals("UPC A: \uD83D\uDCD6 ISBN", info);
    }

    @Test
    public void refusedCameraLeadsToAppSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanFragment scan = scanTab(main);
        // With no camera permission granted, the fragment shows its grant layout in place of the
        // preview.
        assertEquals(View.VISIBLE, scan.permissionGrantLayout.getVisibility());
        View grant = main.findViewById(R.id.btn_grant_camera);
        grant.performClick();
        // Robolectric records the runtime permission request as a started activity with the
        // REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // refused for good: the system shows no rationale any more (Robolectric's default)
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", request.requestedPermissions[0]);
        // The denial is fed back through the activity, which reaches the fragment; with no
        // rationale to show, it stops asking and clears shouldRequestPermission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(scan.shouldRequestPermission);

        // A second tap no longer requests the permission; it shows a dialog whose positive button
        // opens this app's details page in settings.
        grant.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.unable_open_cam_mess), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    /** A value the camera holds, read on the camera's own thread after what the app sent it. */
    private static String cameraParameter(ScanFragment scan, String key) throws Exception {
        // The callback runs on the camera thread, so the value is passed through an
        // AtomicReference and polled up to 100 times at 20 ms; null comes back when nothing was
        // read in about two seconds.
        AtomicReference<String> value = new AtomicReference<>();
        scan.barcodeScannerView.changeCameraParameters(p -> {
            value.set(p.get(key));
            return p;
        });
        for (int i = 0; i < 100 && value.get() == null; i++) Thread.sleep(20);
        return value.get();
    }

    @Test
    public void torchAndZoomControls() throws Exception {
        // Grants the camera and registers one back-facing camera at index 0 before MainActivity
        // starts, so the scan tab opens the camera instead of the grant layout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanFragment scan = scanTab(main);
        // the device: a torch and zoom steps up to 8
        scan.barcodeScannerView.changeCameraParameters(p -> {
            // The shadow camera is made to report a torch mode and zoom steps up to 8; the
            // slider's max must later match this max-zoom value.
            p.set("flash-mode-values", "off,torch");
            p.set("zoom-supported", "true");
            p.set("max-zoom", 8);
            return p;
        });
        // the system hands the laid-out preview its surface; the camera-ready hook then sets the slider
        TextureView surface = (TextureView) scan.barcodeScannerView.getBarcodeView().getChildAt(0);
        // A SurfaceTexture for texture name 0 is enough to give the preview view a surface to
        // report as available.
        surface.setSurfaceTexture(new SurfaceTexture(0));
        // Polls up to 200 rounds of 20 ms, announcing the surface again each round, until the
        // camera is open and the ready hook has set the slider max to 8.
        for (int i = 0; i < 200 && scan.zoomSeekBar.getMax() != 8; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            surface.getSurfaceTextureListener().onSurfaceTextureAvailable(surface.getSurfaceTexture(), surface.getWidth(), surface.getHeight());
        }
        assertEquals(8, scan.zoomSeekBar.getMax());

        ImageView torch = main.findViewById(R.id.lightSwitch);
        // The first tap sets flash-mode to torch and tints the icon yellow; the second tap returns
        // the mode to off.
        torch.performClick();
        assertEquals("torch", cameraParameter(scan, "flash-mode"));
        assertEquals(ColorStateList.valueOf(Color.YELLOW), torch.getImageTintList());
        torch.performClick();
        assertEquals("off", cameraParameter(scan, "flash-mode"));

        // Ten zoom-in taps from 0 stop at the max of 8 rather than 10, and one zoom-out then gives
        // 7.
        for (int i = 0; i < 10; i++) main.findViewById(R.id.zoomIn).performClick();
        assertEquals("8", cameraParameter(scan, "zoom"));
        main.findViewById(R.id.zoomOut).performClick();
        assertEquals("7", cameraParameter(scan, "zoom"));
        // Moving the slider sends its progress to the camera as well, so zoom follows to 3.
        scan.zoomSeekBar.setProgress(3); // the user moves the slider
        assertEquals("3", cameraParameter(scan, "zoom"));
    }
}
