/*
 * Each helper method opens the shared writable database, runs one query or delete, and pairs that
 * with closeDatabase.
 */
package app.qrcode.sync.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.SyncFile;

/**
 * The history database as the sync code sees it. app.util.HistoryDatabase extends this class, so
 * the sync reads and writes the same rows that the History tab shows. It adds the files table:
 * image names waiting for upload (SyncFile.TYPE_LOCAL) or download (SyncFile.TYPE_SERVER).
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    public static DatabaseHelper getInstance(Context context) {
        // Returns whatever HistoryDatabase.getInstance gives, typed as this class, so sync code
        // never names the subclass.
        return HistoryDatabase.getInstance(context);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // onOpen runs on every open, so IF NOT EXISTS makes this a no-op once the table exists.
        // uri is the primary key, so one file name has at most one row, whichever its type.
        db.execSQL("CREATE TABLE IF NOT EXISTS files (uri TEXT PRIMARY KEY, type INTEGER NOT NULL)");
    }

    public SQLiteDatabase openDatabase() {
        // getWritableDatabase opens, creates or upgrades the database as needed, and can throw
        // when the database cannot be opened.
        return getWritableDatabase();
    }

    /**
     * Ends a use of openDatabase. The database itself stays open, as HistoryDatabase keeps it: it
     * is shared with the history pages read on other threads.
     */
    public void closeDatabase() {
    }

    public List<SyncFile> getSyncFiles(int type) {
        List<SyncFile> files = new ArrayList<>();
        Cursor cursor = openDatabase().query("files", new String[]{"uri"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, null);
        while (cursor.moveToNext()) {
            SyncFile file = new SyncFile();
            file.fileName = cursor.getString(0);
            file.type = type;
            files.add(file);
        }
        cursor.close();
        closeDatabase();
        return files;
    }

    /** Removes a file that was uploaded or downloaded from the waiting list. */
    public void deleteSyncFile(String fileName, int type) {
        openDatabase().delete("files", "uri = ? AND type = ?", new String[]{fileName, String.valueOf(type)});
        closeDatabase();
    }

    /** Deletes the rows of one history type, or every row for History.TYPE_ALL. */
    public void deleteHistory(int historyType) {
        SQLiteDatabase database = openDatabase();
        if (historyType == History.TYPE_ALL) {
            // A null where clause deletes every row of the table.
            database.delete("history", null, null);
        } else {
            database.delete("history", "history_type = ?", new String[]{String.valueOf(historyType)});
        }
        closeDatabase();
    }
}
