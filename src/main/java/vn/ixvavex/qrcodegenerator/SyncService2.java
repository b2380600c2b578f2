/*
 * Keeps a user's QR code history and scanned image files in step between a local SQLite database,
 * Firestore and Firebase Storage, driven by intent actions sent to this started service. A history
 * sync queries the signed-in user's Firestore records and passes the result to
 * HistoryQueryListener. SyncHistoryTask takes a completed query and does the merge: it uploads
 * local rows when the same user, or no user, was recorded last time, and wipes local data when the
 * user changed. It then imports the server rows into the history and files tables and starts image
 * downloads. The isSyncing flag and the "pref_history_sync_status" preference (1 while running, 2
 * when finished) hold the shared sync state, and local broadcasts announce the start and the end.
 */
package vn.ixvavex.qrcodegenerator;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.async.AsyncCall;
import app.qrcode.sync.ClearHistoryTask;
import app.qrcode.sync.HistoryQueryListener;
import app.qrcode.sync.SyncScannedImagesTask;
import app.qrcode.sync.data.DatabaseHelper;
import app.qrcode.sync.data.ScannedImageDownloader;
import app.qrcode.sync.data.ScannedImageUploader;
import app.qrcode.sync.data.UploadFailureListener;
import app.qrcode.sync.data.UploadSuccessListener;
import prefs.PrefUtils;
import tasks.MainThreadRunnable;

import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.SyncFile;

public class SyncService2 extends Service {
    /**
     * Fallback for the history_type extra when a clear request does not carry one.
     */
    public static final int DEFAULT_TYPE = 0;
    public boolean isSyncing = false;

    /**
     * Entry point for callers: onStartCommand receives ACTION_SYNC_HISTORY from here and does
     * nothing with it when no user is signed in.
     */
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

    /**
     * Dispatches on the intent action. A null intent or an unknown action does nothing and still
     * returns START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_SYNC_HISTORY".equals(action)) {
                // getUid is null when nobody is signed in, so a history sync needs a signed-in
                // user.
                final String userId = FirebaseAuth.getInstance().getUid();
                // A second request is ignored while isSyncing is true; the flag is cleared at the
                // end of SyncHistoryTask.call, or by HistoryQueryListener when the query fails.
                if (userId != null && !isSyncing) {
                    isSyncing = true;
                    Intent startedIntent = new Intent("ACTION_START_HISTORY_SYNC");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startedIntent);
                    // Status 1 marks a sync in progress; call() writes 2 when it completes.
                    PrefUtils.putInt(1, this, "pref_history_sync_status");
                    // Only documents whose userId field matches the current user are read, which
                    // is why uploadSqliteToFirestore stamps userId onto every row it writes.
                    Query query = FirebaseFirestore.getInstance().collection("qrcodes").whereEqualTo("userId", userId);
                    // Order by "timeStamp" descending
                    Query.Direction direction = Query.Direction.DESCENDING;
                    // Limit to the first 1000 results and read from the server
                    query.orderBy("timeStamp", direction).limit(1000L).get(Source.SERVER)
                            .addOnCompleteListener(new HistoryQueryListener(this));
                }
            } else if ("ACTION_CLEAR_HISTORY".equals(action)) {
                int type = intent.getIntExtra("history_type", DEFAULT_TYPE);
                ClearHistoryTask command = new ClearHistoryTask(this, type);
                // Each request builds its own cached thread pool and runs the command off the main
                // thread, handing MainThreadRunnable a Handler bound to the main looper.
                final Handler handler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newCachedThreadPool();
                try {
                    executor.execute(new MainThreadRunnable(handler, command));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("ACTION_SYNC_SCANNED_IMAGES".equals(action)) {
                SyncScannedImagesTask command = new SyncScannedImagesTask(this);
                final Handler handler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newCachedThreadPool();
                try {
                    executor.execute(new MainThreadRunnable(handler, command));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("ACTION_UPLOAD_SCANNNED_IMAGE".equals(action)) {
                // The file_path extra is required, because File's constructor rejects a null path.
                String filePath = intent.getStringExtra("file_path");
                File file = new File(filePath);
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
                String name = file.getName();
                SQLiteDatabase database = databaseHelper.openDatabase();
                ContentValues values = new ContentValues();
                // Only the file name is stored, as a TYPE_LOCAL row. This happens even when signed
                // out, so the next history sync can pick the file up through
                // getSyncFiles(TYPE_LOCAL) and upload it then.
                values.put("uri", name);
                values.put("type", SyncFile.TYPE_LOCAL);
                database.insert("files", null, values);
                databaseHelper.closeDatabase();
                if (FirebaseAuth.getInstance().getUid() != null) {
                    Uri uri = Uri.fromFile(file);
                    // The Storage object is named after the file name alone, so two local files
                    // with the same name map to the same object "scanned-images/<name>".
                    UploadTask uploadTask = FirebaseStorage.getInstance().getReference().child("scanned-images/" + file.getName())
                            .putFile(uri);
                    uploadTask.addOnFailureListener(new UploadFailureListener());
                    uploadTask.addOnSuccessListener(new UploadSuccessListener(this, file));
                }
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, a case the null
        // check above covers.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * Inner class so that call() can use the service as a Context and reset its isSyncing flag. It
     * turns a finished Firestore query into a merge of local and server data.
     */
    public class SyncHistoryTask extends AsyncCall {
        /**
         * It must be complete and successful: Task.getResult throws when the task is still running
         * or has failed.
         */
        public Task<QuerySnapshot> task;

        public SyncHistoryTask(Task<QuerySnapshot> task) {
            this.task = task;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object call() {
            if (SyncService2.this != null) {
                List<History> firestoreList = new ArrayList<>();
                // Each server document is mapped to a History through Firestore's bean mapping.
                // There are at most 1000 of them, because of the query limit.
                for (QueryDocumentSnapshot document : task.getResult()) {
                    History history = document.toObject(History.class);
                    firestoreList.add(history);
                }
                if (SyncService2.this != null) {
                    // The user id saved by the previous sync. Null means no sync has run on this
                    // device yet, and that case is treated like the same user.
                    String previousUserId = SyncService2.this.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                            .getString("pref_userid", null);
                    String userId = FirebaseAuth.getInstance().getUid();
                    // For example, if the last sync ran as user A and user B is now signed in, the
                    // else branch discards A's local data instead of uploading it to B. A null
                    // current user also lands there, because equals(null) is false.
                    if (previousUserId == null || previousUserId.equals(userId)) {
                        SQLiteOpenHelper helper = DatabaseHelper.getInstance(SyncService2.this);
                        List<History> sqliteList = new ArrayList<>();
                        // Reads the newest 1000 local rows. The cursor indexes 0 to 8 below follow
                        // this column array order.
                        Cursor cursor = helper.getReadableDatabase()
                                .query("history",
                                        new String[]{"_id", "short_title", "type", "raw_text", "qr_options", "history_type",
                                                "time_stamp", "format", "scanned_image_name"}, null, null, null, null,
                                        "time_stamp DESC", "1000");
                        if (cursor.moveToFirst()) {
                            do {
                                History history = new History();
                                history.id = cursor.getString(0);
                                history.shortTitle = cursor.getString(1);
                                history.type = cursor.getInt(2);
                                history.rawText = cursor.getString(3);
                                history.qrOptions = cursor.getString(4);
                                history.historyType = cursor.getInt(5);
                                history.timeStamp = cursor.getLong(6);
                                history.format = cursor.getInt(7);
                                history.scannedImageName = cursor.getString(8);
                                sqliteList.add(history);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        if (!sqliteList.isEmpty()) {
                            // Local rows are pushed before the server rows are imported. Each one
                            // uses the local _id as its document id, so a record already on the
                            // server is overwritten, not duplicated.
                            uploadSqliteToFirestore(sqliteList);
                        }
                        // Files recorded by the upload action but not yet confirmed as uploaded
                        // are retried here.
                        List<SyncFile> previousScannedImages = DatabaseHelper.getInstance(SyncService2.this).getSyncFiles(SyncFile.TYPE_LOCAL);
                        if (!previousScannedImages.isEmpty()) {
                            new ScannedImageUploader(previousScannedImages, SyncService2.this).upload();
                        }
                    } else {
                        // Clears every history type and all rows of the files table before the new
                        // user's data is imported.
                        DatabaseHelper.getInstance(SyncService2.this).deleteHistory(History.TYPE_ALL);
                        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(SyncService2.this);
                        databaseHelper.openDatabase().delete("files", null, null);
                        databaseHelper.closeDatabase();
                    }
                    // Records the current user so that the next sync can detect an account change.
                    // commit writes synchronously before the import continues.
                    SharedPreferences.Editor editor = SyncService2.this.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
                    editor.putString("pref_userid", userId);
                    editor.commit();
                    DatabaseHelper historyHelper = DatabaseHelper.getInstance(SyncService2.this);
                    // All server rows are inserted in one transaction. With OR IGNORE, a row that
                    // breaks a constraint of the history table is skipped instead of aborting the
                    // batch, so an existing local row with the same key is kept.
                    if (!firestoreList.isEmpty()) {
                        SQLiteDatabase database = historyHelper.openDatabase();
                        database.beginTransaction();
                        // The parameter order differs from the SELECT above: 2 is type, 3
                        // short_title and 4 time_stamp.
                        SQLiteStatement statement = database.compileStatement("INSERT OR IGNORE INTO history (_id, type, short_title, time_stamp,raw_text,qr_options,history_type,format,scanned_image_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
                        for (History history : firestoreList) {
                            // bindString rejects null, so id must be non-null in every server
                            // document. A missing shortTitle or rawText is bound as NULL, and
                            // OR IGNORE then skips a row without raw_text; options and
                            // scannedImageName are bound as NULL when missing, and an empty image
                            // name is also stored as NULL.
                            statement.bindString(1, history.id);
                            statement.bindLong(2, history.type);
                            DatabaseUtils.bindObjectToProgram(statement, 3, history.shortTitle);
                            statement.bindLong(4, history.timeStamp);
                            DatabaseUtils.bindObjectToProgram(statement, 5, history.rawText);
                            String options = history.qrOptions;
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
                            // Resets all nine parameters before the next row is bound.
                            statement.clearBindings();
                        }
                        // Marking success before endTransaction makes all inserts commit together.
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        historyHelper.closeDatabase();
                    }
                    DatabaseHelper filesHelper = DatabaseHelper.getInstance(SyncService2.this);
                    if (!firestoreList.isEmpty()) {
                        SQLiteDatabase database = filesHelper.openDatabase();
                        database.beginTransaction();
                        // For each server row with an image name, a "thumb_" entry is registered,
                        // and scanned records also get the full image. For example, "a.jpg" on a
                        // TYPE_SCANNED record yields rows "thumb_a.jpg" and "a.jpg", both
                        // TYPE_SERVER, while other record types yield only "thumb_a.jpg".
                        SQLiteStatement statement = database.compileStatement("INSERT OR IGNORE INTO files (uri, type) VALUES (?, ?)");
                        for (History history : firestoreList) {
                            String scannedImageName = history.scannedImageName;
                            if (scannedImageName != null && !scannedImageName.isEmpty()) {
                                statement.bindString(1, "thumb_" + history.scannedImageName);
                                statement.bindLong(2, SyncFile.TYPE_SERVER);
                                statement.executeInsert();
                                statement.clearBindings();
                                if (history.historyType == History.TYPE_SCANNED) {
                                    statement.bindString(1, history.scannedImageName);
                                    statement.bindLong(2, SyncFile.TYPE_SERVER);
                                    statement.executeInsert();
                                    statement.clearBindings();
                                }
                            }
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        filesHelper.closeDatabase();
                    }
                    // Downloads every TYPE_SERVER entry, including any left over from earlier
                    // syncs that still carry that type.
                    List<SyncFile> currentScannedImages = DatabaseHelper.getInstance(SyncService2.this).getSyncFiles(SyncFile.TYPE_SERVER);
                    if (!currentScannedImages.isEmpty()) {
                        new ScannedImageDownloader(currentScannedImages, SyncService2.this).download();
                    }
                    // The completion broadcast reuses the request's action string, but it goes
                    // through LocalBroadcastManager to in-app receivers and not to this service.
                    Intent intent = new Intent("ACTION_SYNC_HISTORY");
                    LocalBroadcastManager.getInstance(SyncService2.this).sendBroadcast(intent);
                    // The flag and status 2 are set only on this path, at the end of a successful
                    // pass.
                    isSyncing = false;
                    PrefUtils.putInt(2, SyncService2.this, "pref_history_sync_status");
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
        }

        /**
         * Writes all given rows in one WriteBatch, using each row's local _id as the document id
         * in "qrcodes". commit is asynchronous and its task is not awaited, so call() goes on with
         * the import before the upload finishes.
         */
        private void uploadSqliteToFirestore(List<History> sqliteList) {
            // When nobody is signed in, nothing is uploaded.
            String userId = FirebaseAuth.getInstance().getUid();
            if (userId != null) {
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();

                WriteBatch batch = firestore.batch();

                for (History history: sqliteList) {
                    DocumentReference docRef = FirebaseFirestore.getInstance().collection("qrcodes").document(history.id);
                    // Sets the owner on each History before it is written, so the query in
                    // onStartCommand can find these documents later.
                    history.userId = userId;
                    batch.set(docRef, history);
                }
                batch.commit();
            }
        }
    }

}
