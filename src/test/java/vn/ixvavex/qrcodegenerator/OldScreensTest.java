/*
 * Robolectric tests for the sign-in screen, the SyncService2 history service, the installed-apps
 * list and the list of other code formats. Sign-in is driven by answering the Google sign-in
 * request with a built result intent. The service tests seed local rows through HistoryDatabase
 * and server rows through Firestore and Storage, start one service action, wait for the local
 * broadcast named after that action, then read both sides back. The list tests lay out a
 * RecyclerView by hand so its rows exist, tap one row and check the intent the activity started.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.FirebaseStorage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.TextParsedResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * The Robolectric application, used as the context for the database, the files, the local
     * broadcasts and the record of started services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HistoryDatabase.instance = null; // the singleton would keep an earlier test's database
    }

    /** A Google ID token (JWT) naming the account subject. */
    private static String idToken(String subject) {
        // These flags give the unwrapped, unpadded URL-safe alphabet that JWT segments use, so the
        // encoded JSON stays on one line with no trailing '=' signs.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // The token is three dot-separated segments, and only the middle one depends on the
        // subject. The sign-in test checks that this subject becomes the Firebase uid, so user-1
        // here must come back from getUid.
        return "e30." + Base64.encodeToString(("{\"sub\":\"" + subject + "\"}").getBytes(), flags) + ".c2ln";
    }

    /** Taps "Sign in with Google" and hands the sign-in screen's answer back. */
    private AuthenticationActivity signIn(Intent answer) {
        // setup runs create, start and resume, so the button exists and has its listener before
        // the click.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        // The click must have started an activity for a result with request code 111.
        // receiveResult routes the answer back through that same request, so the screen sees
        // RESULT_OK together with the extras carried by answer.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        // Drains the main looper, so work the screen posts after the result, such as finishing or
        // starting the sync, has already run when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the sync service with an action and waits for the broadcast that ends it. */
    private void runService(Intent command, String endBroadcast) throws InterruptedException {
        // A one-element array lets the anonymous receiver set a flag that the loop below reads.
        // The receiver is registered before the service starts, so an early end broadcast is not
        // missed.
        boolean[] done = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter(endBroadcast));
        // The service is created directly and onStartCommand is called by hand. setClass gives the
        // command an explicit component and keeps its action and extras; no flags are passed, with
        // start id 1.
        SyncService2 service = Robolectric.buildService(SyncService2.class).create().get();
        service.onStartCommand(command.setClass(app, SyncService2.class), 0, 1);
        // Polls for at most 500 rounds of 10 ms, about five seconds, and stops as soon as the flag
        // is set. The sleep lets background work progress, and draining the main looper delivers
        // the local broadcast.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the end broadcast never arrived, the test fails here instead of asserting on data the
        // service has not finished with.
        assertTrue(done[0]);
    }

    /**
     * Gives the row the default short title "Remote " plus its id, so id remote-1 appears locally
     * as "Remote remote-1".
     */
    private void serverRow(String id, String userId, int historyType, String imageName) {
        serverRow(id, userId, historyType, imageName, "Remote " + id);
    }

    private void serverRow(String id, String userId, int historyType, String imageName, String shortTitle) {
        History row = new History();
        row.id = id;
        row.userId = userId;
        row.shortTitle = shortTitle;
        row.rawText = id;
        // The type field holds the enum's ordinal, not its name.
        row.type = ParsedResultType.TEXT.ordinal();
        // Dated 60 000 ms, one minute, before now, so the server row is older than anything the
        // test creates after it.
        row.timeStamp = System.currentTimeMillis() - 60_000;
        row.historyType = historyType;
        row.scannedImageName = imageName;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Writes the row into the qrcodes collection under its own id through a batch holding that
        // single write; the commit task is not awaited.
        firestore.batch().set(firestore.collection("qrcodes").document(id), row).commit();
    }

    private static Set<String> serverIds(String userId) {
        Set<String> ids = new HashSet<>();
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("qrcodes")
                .whereEqualTo("userId", userId).get(Source.SERVER).getResult()) {
            ids.add(document.toObject(History.class).id);
        }
        return ids;
    }

    /**
     * Inserts a scanned QR row holding plain text and returns the id that insertEntry gives it;
     * the sync test looks for that id on the server.
     */
    private String insertLocalRow(String text) {
        return HistoryDatabase.getInstance(app).insertEntry(app, History.TYPE_SCANNED,
                ResultWrapperFactory.convert(BarcodeFormat.QR_CODE, text, new TextParsedResult(text, null)), null);
    }

    private List<String> localTitles(int historyType) {
        List<String> titles = new ArrayList<>();
        // Every row that queryPage returns for the type, given Long.MAX_VALUE as its second
        // argument, is cast to History. A null short title stays null in the list, which the sync
        // test relies on.
        for (Object row : HistoryDatabase.getInstance(app).queryPage(historyType, Long.MAX_VALUE)) {
            titles.add(((History) row).shortTitle);
        }
        return titles;
    }

    @Test
    public void signInStartsTheHistorySyncAndAFailedSignInDoesNot() {
        // A CANCELED status in the answer must leave the screen open and start no service.
        AuthenticationActivity cancelled = signIn(new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        assertFalse(cancelled.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        // The account's ID token names user-1, which must become the Firebase uid once sign-in
        // succeeds.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken("user-1"), "a@example.com", "A", "A", "B", null, 0L, "o", new HashSet<>());
        AuthenticationActivity signedIn = signIn(new Intent().putExtra("googleSignInAccount", account));
        assertTrue(signedIn.isFinishing());
        // A successful sign-in finishes the screen and starts SyncService2 with the
        // ACTION_SYNC_HISTORY action.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncService2.class.getName(), sync.getComponent().getClassName());
        assertEquals("ACTION_SYNC_HISTORY", sync.getAction());
        assertEquals("user-1", FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void syncUploadsLocalRowsAndImagesAndDownloadsWhatIsOnlyOnTheServer() throws Exception {
        // Signs in as sync-user, so the service and the server rows below share one user id.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("sync-user"), null));
        String localId = insertLocalRow("local text");
        File images = new File(app.getFilesDir(), "scanned-images");
        images.mkdirs();
        File localImage = new File(images, "local.png");
        Files.write(localImage.toPath(), new byte[]{1, 2, 3});
        // The local image goes up first through its own upload action, with its path in the
        // file_path extra. The end of the test reads it back from Storage under
        // scanned-images/local.png.
        Robolectric.buildService(SyncService2.class).create().get().onStartCommand(new Intent("ACTION_UPLOAD_SCANNNED_IMAGE",
                null, app, SyncService2.class).putExtra("file_path", localImage.getPath()), 0, 1);
        serverRow("remote-1", "sync-user", History.TYPE_CREATED, "remote.png");
        serverRow("untitled", "sync-user", History.TYPE_CREATED, null, null); // a record without a short title
        File serverThumb = new File(app.getCacheDir(), "thumb");
        Files.write(serverThumb.toPath(), new byte[]{4, 5});
        // The thumbnail is stored as thumb_ plus the server row's image name, so after the sync it
        // must exist locally as scanned-images/thumb_remote.png with the same two bytes.
        FirebaseStorage.getInstance().getReference().child("scanned-images/thumb_remote.png").putFile(Uri.fromFile(serverThumb));

        // The sync action and its end broadcast share one name.
        runService(new Intent("ACTION_SYNC_HISTORY"), "ACTION_SYNC_HISTORY");

        // Checks both directions. The local row's id is now on the server, and both server rows
        // are now local created rows, including the one with a null title.
        assertTrue(serverIds("sync-user").contains(localId));
        assertTrue(localTitles(History.TYPE_CREATED).contains("Remote remote-1"));
        assertTrue(localTitles(History.TYPE_CREATED).contains(null));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(images, "thumb_remote.png").toPath()));
        File uploaded = new File(app.getCacheDir(), "uploaded");
        FirebaseStorage.getInstance().getReference().child("scanned-images/local.png").getFile(uploaded);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(uploaded.toPath()));
    }

    @Test
    public void clearHistoryDeletesThatTypeHereAndOnTheServer() throws Exception {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("clear-user"), null));
        insertLocalRow("to clear");
        serverRow("scanned-1", "clear-user", History.TYPE_SCANNED, null);
        serverRow("created-1", "clear-user", History.TYPE_CREATED, null);

        // Only scanned history is cleared. The local scanned row and scanned-1 on the server go,
        // while created-1 stays as the one server id left for clear-user.
        runService(new Intent("ACTION_CLEAR_HISTORY").putExtra("history_type", History.TYPE_SCANNED), "ACTION_CLEAR_HISTORY");

        assertTrue(localTitles(History.TYPE_SCANNED).isEmpty());
        assertEquals(Collections.singleton("created-1"), serverIds("clear-user"));
    }

    @Test
    public void appsListShowsAnInstalledAppAndATapOpensIt() throws Exception {
        // Installs a package labelled Notes whose .Main activity answers MAIN with the LAUNCHER
        // category, so it counts as a launchable app.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        ComponentName main = new ComponentName(notes.packageName, notes.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        ListAppsActivity activity = Robolectric.buildActivity(ListAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recApps);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) { // the apps load on a pool thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView binds no child rows until it is measured and laid out. A 1080 by 5000 box
        // gives it room to bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Notes".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvAppName)).getText())) {
                row = list.getChildAt(i);
            }
        }
        // If no bound row shows Notes, row stays null and this click throws, failing the test.
        row.performClick();
        // Tapping the row must start the package's launcher component.
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        // The back image finishes the screen.
        activity.findViewById(R.id.imvBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCodesListOpensTheGeneratorForTheTappedFormat() {
        OtherCodesSelectionActivity activity = Robolectric.buildActivity(OtherCodesSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.revCodeType);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Twelve formats are bound after layout, and position 9 must be Aztec. Tapping it starts
        // OtherCodeGeneratorActivity with the format name AZTEC in the format extra.
        assertEquals(12, list.getChildCount());
        View aztec = list.getChildAt(9);
        assertEquals("Aztec", ((TextView) aztec.findViewById(R.id.tvCodeName)).getText().toString());
        aztec.performClick();
        Intent generator = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherCodeGeneratorActivity.class.getName(), generator.getComponent().getClassName());
        assertEquals("AZTEC", generator.getStringExtra("format"));
    }
}
