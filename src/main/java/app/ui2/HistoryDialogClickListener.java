/*
 * Handles the confirm clicks of two dialogs, chosen by an action code, with target and data cast
 * according to that code. Action 0 takes a HistoryAndTemplateAdapter and a History. It deletes
 * that row from the shared history database, broadcasts the deletion locally with the record's id
 * and the fragment's list type, and then removes the record's stored image files. Any other code
 * takes a Uri and a Context and opens the image at that URI in a viewer app.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.History;

public final class HistoryDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object data;

    public HistoryDialogClickListener(Object target, int action, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                // Delete the history entry, notify listeners and remove its stored images
                HistoryAndTemplateAdapter adapter = (HistoryAndTemplateAdapter) target;
                String[] whereArgs = new String[1];
                History history = (History) data;
                HistoryFragment fragment = (HistoryFragment) adapter.owner;
                SQLiteOpenHelper helper = HistoryDatabase.getInstance(fragment.requireContext());
                Context context = fragment.requireContext();
                int historyType = fragment.historyType;
                // The record's id serves both as the bound argument of the delete and as the
                // broadcast extra. Binding it keeps the id out of the SQL text, and a missing row
                // still lets the rest of the steps run.
                String id = whereArgs[0] = history.id;
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // The shared database stays open for the list pages read on other threads.
                writableDatabase.delete("history", "_id = ?", whereArgs);
                Intent intent = new Intent("ACTION_DELETE_HISTORY");
                intent.putExtra("id", id);
                intent.putExtra("history_type", historyType);
                // Receivers registered with LocalBroadcastManager in this app get the id and list
                // type with the deletion.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                String scannedImageName = history.scannedImageName;
                if (scannedImageName != null && !scannedImageName.isEmpty()) {
                    Context fragmentContext = fragment.requireContext();
                    // Files live under the app's files directory, in created-images for type 1 and
                    // in scanned-images otherwise.
                    String folder = history.historyType == 1 ? "created-images" : "scanned-images";
                    File directory = new File(new StringBuilder().append(fragmentContext.getFilesDir())
                            .append(File.separator).append(folder).toString());
                    File thumbnail = new File(directory, "thumb_" + history.scannedImageName);
                    if (thumbnail.exists()) {
                        thumbnail.delete();
                    }
                    // Only type 0 records also lose the full-size image; for other types only the
                    // thumbnail is deleted.
                    if (history.historyType == 0) {
                        File image = new File(directory, history.scannedImageName);
                        if (image.exists()) {
                            image.delete();
                        }
                    }
                }
                return;
            }
            default: {
                Uri uri = (Uri) target;
                Context context = (Context) data;
                // The dialog closes whether or not a viewer app is found.
                dialogInterface.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "image/*");
                // FLAG_ACTIVITY_NEW_TASK lets the view be started from a
                // context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    // When no app can view images, a long toast shows the qr_saved_mess string
                    // instead.
                    Toast.makeText(context, R.string.qr_saved_mess, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
