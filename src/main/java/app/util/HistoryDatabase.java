/*
 * Keeps scan and creation history in a single SQLite table and announces changes through local
 * broadcasts. getInstance hands out one shared helper. insertEntry and updateEntry write a row
 * and, when a row is actually written, broadcast a History copy with ACTION_ADD_HISTORY or
 * ACTION_UPDATE_HISTORY. queryPage reads rows back 25 at a time. onCreate builds the version 5
 * schema directly, and onUpgrade brings older files up to it step by step.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.UUID;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.BarcodeFormat;

import app.qrcode.sync.data.DatabaseHelper;
import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class HistoryDatabase extends DatabaseHelper {
    /**
     * Created on the first getInstance call with that call's context, then reused.
     */
    public static HistoryDatabase instance;
    /**
     * Holds the full current schema. format defaults to the QR_CODE ordinal, as in the version 2
     * upgrade step, and _id is a text UUID.
     */
    public static final String CREATE_TABLE_SQL =
            "create table history(" +
                    "_id TEXT PRIMARY KEY, " +
                    "type INTEGER NOT NULL, " +
                    "format INTEGER NOT NULL DEFAULT " + BarcodeFormat.QR_CODE.ordinal() + ", " +
                    "time_stamp INTEGER NOT NULL, " +
                    "short_title TEXT," +
                    "raw_text TEXT NOT NULL," +
                    "scanned_image_name TEXT," +
                    "history_type INTEGER NOT NULL DEFAULT 0, " +
                    "qr_options TEXT);";

    public HistoryDatabase(
            Context context,
            String databaseName,
            SQLiteDatabase.CursorFactory factory,
            int version
    ) {
        super(context, databaseName, factory, version);
    }

    public static HistoryDatabase getInstance(Context context) {
        if (instance == null)
            instance = new HistoryDatabase(context, "history.db", null, 5);
        return instance;
    }

    /**
     * type goes into the history_type column and the broadcast's history_type extra; the stored
     * type column is derived from the result instead.
     */
    public final String insertEntry(
            Context context,
            int type,
            ScanResult result,
            String qrOptions
    ) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        // A null qrOptions leaves the column out, so the row gets NULL there.
        if (qrOptions != null)
            values.put("qr_options", qrOptions);

        var title = result.getShortTitle();
        long stamp = System.currentTimeMillis();

        // CryptoResult rows get the fixed code 100 whatever their type field holds. Every other
        // result stores the ordinal of result.type, so reordering that enum changes the meaning of
        // rows already stored.
        int resultType;
        if (result instanceof CryptoResult) {
            resultType = 100;
        }
        else {
            resultType = result.type.ordinal();
        }

        // The UUID is the primary key, so each call creates a new row, even for identical content.
        String id = UUID.randomUUID().toString();
        values.put("type", resultType);
        values.put("raw_text", result.rawText);
        values.put("short_title", title);
        values.put("time_stamp", stamp);
        values.put("history_type", type);
        values.put("_id", id);
        values.put("format", result.format.ordinal());
        if (result.scannedImageName != null)
            values.put("scanned_image_name", result.scannedImageName);

        // insert returns -1 on failure, so the broadcast and the preference write happen only on
        // success. The UUID is returned either way.
        // The database stays open: it is shared with list pages read on other threads.
        long rowId = db.insert("history", null, values);
        if (rowId > 0) {
            History entry = new History();

            entry.id = id;
            entry.shortTitle = title;
            entry.type = resultType;
            entry.format = result.format.ordinal();
            entry.timeStamp = stamp;
            entry.rawText = result.rawText;
            entry.qrOptions = qrOptions;
            entry.historyType = type;
            entry.scannedImageName = result.scannedImageName;
            Intent insertIntent = new Intent("ACTION_ADD_HISTORY");
            insertIntent.putExtra("data", entry); // Pass the History object
            insertIntent.putExtra("history_type", type);
            LocalBroadcastManager.getInstance(context).sendBroadcast(insertIntent);

            // Remembers this insert's history type under last_history_type_showed.
            PrefUtils.putInt(type, context, "last_history_type_showed");
        }
        return id;
    }

    /**
     * Rewrites type, raw_text, short_title, time_stamp and format of the row whose _id matches;
     * history_type and scanned_image_name are never written here.
     */
    public final void updateEntry(
            Context context,
            String id,
            ScanResult result,
            String qrOptions
    ) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        var title = result.getShortTitle();
        long time = System.currentTimeMillis();

        int type;
        if (result instanceof CryptoResult) {
            type = 100;
        }
        else {
            type = result.type.ordinal();
        }

        // A null qrOptions keeps the stored value, while the broadcast entry below still carries
        // null.
        if (qrOptions != null)
            values.put("qr_options", qrOptions);
        values.put("type", type);
        values.put("raw_text", result.rawText);
        values.put("short_title", title);
        values.put("time_stamp", time);
        values.put("format", result.format.ordinal());

        // Zero rows are updated when no row has this id, and then nothing is broadcast.
        long updatedRows = db.update("history", values, "_id = ?", new String[] { id });
        if (updatedRows > 0) {
            History entry = new History();

            entry.id = id;
            entry.shortTitle = title;
            entry.type = type;
            entry.format = result.format.ordinal();
            entry.timeStamp = time;
            entry.rawText = result.rawText;
            entry.qrOptions = qrOptions;
            // The broadcast always reports TYPE_CREATED, whatever history_type the stored row has.
            entry.historyType = History.TYPE_CREATED;
            entry.scannedImageName = result.scannedImageName;
            Intent updateIntent = new Intent("ACTION_UPDATE_HISTORY");
            updateIntent.putExtra("data", entry); // Pass the History object
            updateIntent.putExtra("history_type", History.TYPE_CREATED);
            LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
        }
    }

    /**
     * Returns one page of up to 25 rows for the given history_type, newest first, each strictly
     * older than earliestTimeStamp. To read the next page, pass the timeStamp of the last row
     * returned; an empty list means there are no older rows.
     */
    public final ArrayList queryPage(
            int type,
            long earliestTimeStamp // only entries older than this timestamp are returned
    ) {
        ArrayList historyList = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();

        String selection = "history_type = ? AND time_stamp < ?";
        String[] selectionArgs = new String[] {
                String.valueOf(type), String.valueOf(earliestTimeStamp)
        };

        String limit = String.valueOf(25);
        Cursor cursor = db.query("history",
                new String[] { "_id",
                        "short_title",
                        "type",
                        "raw_text",
                        "qr_options",
                        "time_stamp",
                        "format",
                        "scanned_image_name"
                },
                selection,
                selectionArgs,
                null,
                null,
                "time_stamp DESC",
                limit
        );

        if (cursor.moveToFirst()) {
            do {
                History row = new History();

                // Column indexes 0 to 7 follow the projection order above, so adding or moving a
                // column there requires changing these reads.
                row.id = cursor.getString(0);
                row.shortTitle = cursor.getString(1);
                row.type = cursor.getInt(2);
                // Taken from the parameter rather than the cursor, which holds because the
                // selection filters on it.
                row.historyType = type;
                row.rawText = cursor.getString(3);
                row.qrOptions = cursor.getString(4);
                row.timeStamp = cursor.getLong(5);
                row.format = cursor.getInt(6);
                row.scannedImageName = cursor.getString(7);

                historyList.add(row);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return historyList;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Each oldVersion check is independent, so the steps run cumulatively and in order: a version
     * 1 file gets all four steps, while a version 3 file gets only the qr_options column and the
     * delete.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE history ADD COLUMN format INTEGER NOT NULL DEFAULT " + BarcodeFormat.QR_CODE.ordinal());
        }
        if (oldVersion < 3)
            db.execSQL("ALTER TABLE history ADD COLUMN scanned_image_name TEXT");
        if (oldVersion < 4)
            db.execSQL("ALTER TABLE history ADD COLUMN qr_options TEXT");
        // The version 5 step removes every existing row with history_type 1 instead of altering
        // the schema.
        if (oldVersion < 5)
            db.execSQL("DELETE FROM history WHERE history_type = 1");
    }
}
