package vn.ixvavex.qrcodegenerator;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HistoryDatabase.instance = null; // the singleton would keep an earlier test's database
    }

    /** A Google ID token (JWT) naming the account subject. */
    private static String idToken(String subject) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return "e30." + Base64.encodeToString(("{\"sub\":\"" + subject + "\"}").getBytes(), flags) + ".c2ln";
    }

    /** Taps "Sign in with Google" and hands the sign-in screen's answer back. */
    private AuthenticationActivity signIn(Intent answer) {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void signInStartsTheHistorySyncAndAFailedSignInDoesNot() {
        AuthenticationActivity cancelled = signIn(new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        assertFalse(cancelled.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken("user-1"), "a@example.com", "A", "A", "B", null, 0L, "o", new HashSet<>());
        AuthenticationActivity signedIn = signIn(new Intent().putExtra("googleSignInAccount", account));
        assertTrue(signedIn.isFinishing());
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncService2.class.getName(), sync.getComponent().getClassName());
        assertEquals("ACTION_SYNC_HISTORY", sync.getAction());
        assertEquals("user-1", FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void syncUploadsLocalRowsAndDownloadsRowsOnlyOnTheServer() throws Exception {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("sync-user"), null));
        HistoryDatabase database = HistoryDatabase.getInstance(app);
        String localId = database.insertEntry(app, History.TYPE_SCANNED,
                ResultWrapperFactory.convert(BarcodeFormat.QR_CODE, "local text", new TextParsedResult("local text", null)), null);
        History remote = new History();
        remote.id = "remote-1";
        remote.userId = "sync-user";
        remote.shortTitle = "Remote text";
        remote.rawText = "remote text";
        remote.type = ParsedResultType.TEXT.ordinal();
        remote.timeStamp = System.currentTimeMillis() - 60_000;
        remote.historyType = History.TYPE_SCANNED;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.batch().set(firestore.collection("qrcodes").document(remote.id), remote).commit();

        boolean[] done = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter("ACTION_SYNC_HISTORY"));
        SyncService2 service = Robolectric.buildService(SyncService2.class).create().get();
        service.onStartCommand(new Intent(app, SyncService2.class).setAction("ACTION_SYNC_HISTORY"), 0, 1);
        waitFor(done);

        Set<String> uploaded = new HashSet<>();
        for (QueryDocumentSnapshot document : firestore.collection("qrcodes").whereEqualTo("userId", "sync-user").get(Source.SERVER).getResult()) {
            uploaded.add(document.toObject(History.class).id);
        }
        assertTrue(uploaded.contains(localId));
        List<String> titles = new ArrayList<>();
        for (Object row : database.queryPage(History.TYPE_SCANNED, Long.MAX_VALUE)) {
            titles.add(((History) row).shortTitle);
        }
        assertTrue(titles.toString(), titles.contains("Remote text"));
    }

    @Test
    public void appsListShowsAnInstalledAppAndATapOpensIt() throws Exception {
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
        boolean[] loaded = {false};
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            loaded[0] = list.getAdapter() != null;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Notes".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvAppName)).getText())) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        activity.findViewById(R.id.imvBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCodesListOpensTheGeneratorForTheTappedFormat() {
        OtherCodesSelectionActivity activity = Robolectric.buildActivity(OtherCodesSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.revCodeType);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(12, list.getChildCount());
        View aztec = list.getChildAt(9);
        assertEquals("Aztec", ((TextView) aztec.findViewById(R.id.tvCodeName)).getText().toString());
        aztec.performClick();
        Intent generator = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherCodeGeneratorActivity.class.getName(), generator.getComponent().getClassName());
        assertEquals("AZTEC", generator.getStringExtra("format"));
    }
}
