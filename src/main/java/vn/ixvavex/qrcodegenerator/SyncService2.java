package vn.ixvavex.qrcodegenerator;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import c.d.b.c.g.h.dg;
import c.d.d.n.e0.e0;
import c.d.d.n.e0.f0;
import c.d.d.n.g0.j_2;
import c.d.d.n.g0.r.k_2;
import c.d.d.n.t;
import c.d.d.n.u;
import c.d.d.n.v;
import c.d.d.n.x;
import c.d.d.n.z;
import c.d.d.t.a0;
import c.d.d.t.d_2;
import c.d.j.t.a.h_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.qrcode.sync.ClearHistoryTask;
import app.qrcode.sync.HistoryQueryListener;
import app.qrcode.sync.SyncScannedImagesTask;
import app.qrcode.sync.async.BackgroundTask;
import app.qrcode.sync.async.BackgroundTaskRunner;
import app.qrcode.sync.data.DatabaseHelper;
import app.qrcode.sync.data.ScannedImageDownloader;
import app.qrcode.sync.data.ScannedImageUploader;
import app.qrcode.sync.data.UploadFailureListener;
import app.qrcode.sync.data.UploadSuccessListener;

import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.SyncFile;

public class SyncService2 extends Service {
    public static final int DEFAULT_TYPE = 0;
    public boolean isSyncing = false;

    public static void startHistorySync(Context context) {
        Intent intent = new Intent(context, SyncService2.class);
        intent.setAction("ACTION_SYNC_HISTORY");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_SYNC_HISTORY".equals(action)) {
                final String userId = FirebaseAuth.getInstance().a();
                // A second request is ignored while isSyncing is true; the flag is cleared only at
                // the end of SyncHistoryTask.call.
                if (userId != null && !isSyncing) {
                    isSyncing = true;
                    Intent intent1 = new Intent("ACTION_START_HISTORY_SYNC");
                    b.r.a.a_2.a(this).c(intent1);
                    h_2.P(this, "pref_history_sync_status", 1);
                    t query = FirebaseFirestore.c().a("qrcodes").f("userId", userId);
                    // Order by "timeStamp" descending
                    t.a_2 direction = t.a_2.DESCENDING;
                    c.d.d.n.h_2 fieldPath = c.d.d.n.h_2.a("timeStamp");
                    c.d.b.d.a_2.u(fieldPath, "Provided field path must not be null.");
                    j_2 field = fieldPath.a;
                    c.d.b.d.a_2.u(direction, "Provided direction must not be null.");
                    f0 coreQuery = query.a;
                    // Cursor bounds must be set after orderings, matching the rule enforced by
                    // Query.orderBy.
                    if (coreQuery.i != null) {
                        throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
                    }
                    if (coreQuery.j != null) {
                        throw new IllegalArgumentException("Invalid query. You must not call Query.endAt() or Query.endBefore() before calling Query.orderBy().");
                    }
                    j_2 inequalityField = coreQuery.g();
                    if (query.a.c() == null && inequalityField != null) {
                        query.e(field, inequalityField);
                    }
                    e0.a_2 coreDirection = direction == t.a_2.ASCENDING ? e0.a_2.ASCENDING : e0.a_2.DESCENDING;
                    f0 baseQuery = query.a;
                    e0 orderBy = new e0(coreDirection, field);
                    c.d.d.n.j0.a_2.c(!baseQuery.i(), "No ordering is allowed for document query");
                    // Firestore requires the first ordering to be on the inequality filter's
                    // field, so this check only applies while no ordering exists yet.
                    if (baseQuery.a.isEmpty()) {
                        c.d.d.n.g0.a_2 firstInequalityField = baseQuery.g();
                        if (firstInequalityField != null && !firstInequalityField.equals(orderBy.b)) {
                            c.d.d.n.j0.a_2.a("First orderBy must match inequality field");
                            throw null;
                        }
                    }
                    // The ordering list is copied so the base query is not modified; the new
                    // ordering goes after any existing ones.
                    ArrayList<e0> orderBys = new ArrayList<>(baseQuery.a);
                    orderBys.add(orderBy);
                    f0 orderedQuery = new f0(baseQuery.e, baseQuery.f, baseQuery.d, orderBys, baseQuery.g, baseQuery.h, baseQuery.i, baseQuery.j);
                    FirebaseFirestore firestore = query.b;
                    // Limit to the first 1000 results and read from the server
                    new t(new f0(orderedQuery.e, orderedQuery.f, orderedQuery.d, orderedQuery.a, 1000L, f0.a_2.LIMIT_TO_FIRST, orderedQuery.i, orderedQuery.j), firestore).a(z.SERVER)
                            .c(new HistoryQueryListener(this));
                }
            } else if ("ACTION_CLEAR_HISTORY".equals(action)) {
                // When the extra is absent the type falls back to DEFAULT_TYPE, 0.
                int type = intent.getIntExtra("history_type", DEFAULT_TYPE);
                ClearHistoryTask command = new ClearHistoryTask(this, type);
                // The runner receives a handler on the main looper while the task itself runs on a
                // new cached thread pool.
                final Handler handler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newCachedThreadPool();
                try {
                    executor.execute(new BackgroundTaskRunner<>(handler, command));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("ACTION_SYNC_SCANNED_IMAGES".equals(action)) {
                SyncScannedImagesTask command = new SyncScannedImagesTask(this);
                final Handler handler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newCachedThreadPool();
                try {
                    executor.execute(new BackgroundTaskRunner<>(handler, command));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("ACTION_UPLOAD_SCANNNED_IMAGE".equals(action)) {
                // A missing file_path extra makes the File constructor throw NullPointerException.
                String filePath = intent.getStringExtra("file_path");
                File file = new File(filePath);
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
                String name = file.getName();
                SQLiteDatabase database = databaseHelper.openDatabase();
                ContentValues values = new ContentValues();
                // The file is recorded with type 0 even when no one is signed in; type 0 rows are
                // what getSyncFiles(0) passes to ScannedImageUploader during the next history
                // sync.
                values.put("uri", name);
                values.put("type", Integer.valueOf(0));
                database.insert("files", null, values);
                databaseHelper.closeDatabase();
                if (FirebaseAuth.getInstance().a() != null) {
                    Uri uri = Uri.fromFile(file);
                    // The storage object name is the same file name stored in the files table.
                    a0 uploadTask = d_2.b().d().g("scanned-images/" + file.getName())
                            .m(uri);
                    uploadTask.s(new UploadFailureListener());
                    uploadTask.t(new UploadSuccessListener(this, file));
                }
            }
        }
        // With START_STICKY the system may restart the service with a null intent, which is why
        // the intent is checked before use.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs one history sync from a completed server query: uploads local history and pending
     * images, or wipes local data on an account change, then stores server records and fetches
     * their images.
     */
    public class SyncHistoryTask extends BackgroundTask {
        public c.d.b.c.k.h_2<v> task;

        public SyncHistoryTask(c.d.b.c.k.h_2<v> task) {
            this.task = task;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object call() {
            if (SyncService2.this != null) {
                List<History> firestoreList = new ArrayList<>();
                for (u document : task.n()) {
                    History history = (History) document.b(History.class, c.d.d.n.e_2.a_2.DEFAULT);
                    c.d.d.n.j0.a_2.c(history != null, "Object in a QueryDocumentSnapshot should be non-null");
                    firestoreList.add(history);
                }
                if (SyncService2.this != null) {
                    String previousUserId = SyncService2.this.getSharedPreferences("PREF", 0)
                            .getString("pref_userid", null);
                    String userId = FirebaseAuth.getInstance().a();
                    // Local history is merged only when no user was recorded yet or the same user
                    // is signed in again. For a different user the local history and files rows
                    // are deleted instead of uploaded, so one account's records never reach
                    // another's collection.
                    if (previousUserId == null || previousUserId.equals(userId)) {
                        SQLiteOpenHelper helper = DatabaseHelper.getInstance(SyncService2.this);
                        List<History> sqliteList = new ArrayList<>();
                        // Newest first, at most 1000 rows; the column order here fixes the indexes
                        // 0 to 8 read below.
                        Cursor cursor = helper.getReadableDatabase()
                                .query("history",
                                        new String[]{"_id", "short_title", "type", "raw_text", "edit_options", "history_type",
                                                "time_stamp", "format", "scanned_image_name"}, null, null, null, null,
                                        "time_stamp DESC", "1000");
                        if (cursor.moveToFirst()) {
                            do {
                                History history = new History();
                                history.id = cursor.getString(0);
                                history.shortTitle = cursor.getString(1);
                                history.type = cursor.getInt(2);
                                history.rawText = cursor.getString(3);
                                history.options = cursor.getString(4);
                                history.historyType = cursor.getInt(5);
                                history.timeStamp = cursor.getLong(6);
                                history.format = cursor.getInt(7);
                                history.scannedImageName = cursor.getString(8);
                                sqliteList.add(history);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        if (!sqliteList.isEmpty()) {
                            uploadSqliteToFirestore(sqliteList);
                        }
                        List<SyncFile> previousScannedImages = DatabaseHelper.getInstance(SyncService2.this).getSyncFiles(0);
                        if (!previousScannedImages.isEmpty()) {
                            new ScannedImageUploader(previousScannedImages, SyncService2.this).upload();
                        }
                    } else {
                        DatabaseHelper.getInstance(SyncService2.this).deleteHistory(-1);
                        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(SyncService2.this);
                        databaseHelper.openDatabase().delete("files", null, null);
                        databaseHelper.closeDatabase();
                    }
                    // The stored user is replaced only after the merge decision above, so the next
                    // sync compares against the account used now. commit writes synchronously,
                    // which is allowed here because call runs off the main thread.
                    SharedPreferences.Editor editor = SyncService2.this.getSharedPreferences("PREF", 0).edit();
                    editor.putString("pref_userid", userId);
                    editor.commit();
                    DatabaseHelper historyHelper = DatabaseHelper.getInstance(SyncService2.this);
                    if (!firestoreList.isEmpty()) {
                        SQLiteDatabase database = historyHelper.openDatabase();
                        database.beginTransaction();
                        // OR IGNORE skips any row that breaks a uniqueness or other table
                        // constraint, so a local row with the same key is left unchanged rather
                        // than replaced by the server copy.
                        SQLiteStatement statement = database.compileStatement("INSERT OR IGNORE INTO history (_id, type, short_title, time_stamp,raw_text,edit_options,history_type,format,scanned_image_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
                        for (History history : firestoreList) {
                            // bindString rejects null, so id, type-independent text fields
                            // shortTitle and rawText must be non-null in every server document;
                            // options and scannedImageName are bound as NULL when missing, and an
                            // empty image name is also stored as NULL.
                            statement.bindString(1, history.id);
                            statement.bindLong(2, history.type);
                            statement.bindString(3, history.shortTitle);
                            statement.bindLong(4, history.timeStamp);
                            statement.bindString(5, history.rawText);
                            String options = history.options;
                            if (options != null) {
                                statement.bindString(6, options);
                            } else {
                                statement.bindNull(6);
                            }
                            statement.bindLong(7, history.historyType);
                            statement.bindLong(8, history.format);
                            String scannedImageName = history.scannedImageName;
                            if (scannedImageName != null && !scannedImageName.isEmpty()) {
                                statement.bindString(9, history.scannedImageName);
                            } else {
                                statement.bindNull(9);
                            }
                            statement.executeInsert();
                            statement.clearBindings();
                        }
                        // All server records are written in one transaction.
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        historyHelper.closeDatabase();
                    }
                    DatabaseHelper filesHelper = DatabaseHelper.getInstance(SyncService2.this);
                    if (!firestoreList.isEmpty()) {
                        SQLiteDatabase database = filesHelper.openDatabase();
                        database.beginTransaction();
                        // Each server record with an image gets a "thumb_" row with type 1, and
                        // records with historyType 0 also get the full image row; for "a.jpg" that
                        // is "thumb_a.jpg" and "a.jpg". Rows of type 1 are what getSyncFiles(1)
                        // hands to ScannedImageDownloader below.
                        SQLiteStatement statement = database.compileStatement("INSERT OR IGNORE INTO files (uri, type) VALUES (?, ?)");
                        for (History history : firestoreList) {
                            String scannedImageName = history.scannedImageName;
                            if (scannedImageName != null && !scannedImageName.isEmpty()) {
                                statement.bindString(1, "thumb_" + history.scannedImageName);
                                statement.bindLong(2, 1L);
                                statement.executeInsert();
                                statement.clearBindings();
                                if (history.historyType == 0) {
                                    statement.bindString(1, history.scannedImageName);
                                    statement.bindLong(2, 1L);
                                    statement.executeInsert();
                                    statement.clearBindings();
                                }
                            }
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        filesHelper.closeDatabase();
                    }
                    List<SyncFile> currentScannedImages = DatabaseHelper.getInstance(SyncService2.this).getSyncFiles(1);
                    if (!currentScannedImages.isEmpty()) {
                        new ScannedImageDownloader(currentScannedImages, SyncService2.this).download();
                    }
                    // The completion intent reuses the ACTION_SYNC_HISTORY action string;
                    // isSyncing is reset before status 2 is written, mirroring status 1 at the
                    // start.
                    Intent intent = new Intent("ACTION_SYNC_HISTORY");
                    b.r.a.a_2.a(SyncService2.this).c(intent);
                    isSyncing = false;
                    h_2.P(SyncService2.this, "pref_history_sync_status", 2);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
        }

        /**
         * Writes every local record to qrcodes/<id> in one batch of mutations; nothing is sent
         * when no one is signed in.
         */
        private void uploadSqliteToFirestore(List<History> sqliteList) {
            String userId = FirebaseAuth.getInstance().a();
            if (userId != null) {
                FirebaseFirestore firestore = FirebaseFirestore.c();

                firestore.b();

                ArrayList<c.d.d.n.g0.r.e_2> mutations = new ArrayList<>();
                for (History history: sqliteList) {
                    c.d.d.n.d_2 docRef = FirebaseFirestore.c().a("qrcodes").g(history.id);
                    // Tagging each record with the current user makes it match the userId equality
                    // filter used by the history query in onStartCommand.
                    history.userId = userId;
                    x options = x.c_4;
                    c.d.b.d.a_2.u(docRef, "Provided DocumentReference must not be null.");
                    // A reference from another Firestore instance cannot join this batch.
                    if (docRef.b != firestore) {
                        throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
                    }
                    c.d.b.d.a_2.u(history, "Provided data must not be null.");
                    c.d.b.d.a_2.u(options, "Provided options must not be null.");
                    mutations.addAll(
                            (options.a
                                    ? firestore.f.d(history, options.b)
                                    : firestore.f.f(history))
                            .a(docRef.a, k_2.c_4)
                    );
                }
                if(mutations.size() > 0) {
                    firestore.h.c(mutations);
                } else {
                    dg.e(null);
                }
            }
        }
    }

}
