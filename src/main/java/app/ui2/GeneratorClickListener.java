/*
 * Handles clicks on the code generator screen, choosing the behaviour by the type fixed at
 * construction. The capture action renders the code layout to a bitmap and writes it as a PNG to
 * the app cache. It exposes that file through a FileProvider URI and passes the URI, with the
 * image size, to the completion screen. It then rebuilds a scan result from the typed text and the
 * chosen format and records it in history. activity.dbId and activity.thumbnail are shared across
 * clicks: the first capture sets both, and later captures reuse them.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.AdSettings;
import app.util.HistoryImageSaver;
import app.qrcode.util.QrUtilsKt;
import app.util.DismissClickListener;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/**
 * Handles three buttons chosen by type: 0 validates the input, 1 acts as back, and any other value
 * captures the generated code, opens the completion screen and records it in history.
 */
public final class GeneratorClickListener implements View.OnClickListener {

    public final int type;
    public final OtherCodeGeneratorActivity activity;

    public GeneratorClickListener(OtherCodeGeneratorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OtherCodeGeneratorActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.validateInput();
                return;
            case 1:
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Nothing is captured until the input has produced a code; otherwise only a dialog
                // is shown.
                if (activity.valid) {
                    Bitmap bitmap = QrUtilsKt.captureViewBitmap(activity.binding.codeLayout);
                    // The file name is fixed, so each capture overwrites the previous cached
                    // image.
                    File file = new File(activity.getCacheDir(), "shared_image.png");
                    Uri uri;
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        // The authority must match the FileProvider declared for this package, or
                        // no URI is returned for the file.
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the write fails, the URI stays null and the whole branch ends with a
                        // message: no new screen, no history entry.
                        Toast.makeText(activity, R.string.save_image_failed, Toast.LENGTH_SHORT).show();
                        uri = null;
                    }
                    if (uri != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        Intent intent = new Intent(activity, CreationCompletedActivity.class);
                        // The URI travels as a string, so the receiving screen must parse it back.
                        // Width and height are the bitmap's pixel size.
                        intent.putExtra("imageUri", uri.toString());
                        intent.putExtra("width", width);
                        intent.putExtra("height", height);
                        activity.startActivity(intent);
                        // The ad hook runs only after the completion screen has been started.
                        AdSettings.getInstance().onActionCompleted(activity);
                        // History records the current text of edtConent, read after the completion
                        // screen has been started.
                        String text = activity.binding.edtConent.getText().toString();
                        BarcodeFormat barcodeFormat = activity.format;
                        // The text is parsed again from the input, with only the format given and
                        // no raw bytes or points.
                        ParsedResult parsedResult = ResultParser.parseResult(new Result(text, null, null, barcodeFormat));
                        ScanResult result = ResultWrapperFactory.convert(activity.format, text, parsedResult);
                        // The first capture inserts a history row and keeps its id and image name.
                        // Later captures on the same screen update that row, so there are no
                        // duplicates.
                        if (activity.dbId == null) {
                            String imageName = HistoryImageSaver.save(activity, bitmap, 1);
                            activity.thumbnail = imageName;
                            result.scannedImageName = imageName;
                            // The id returned by insertEntry becomes dbId, which sends later
                            // clicks down the update path below.
                            activity.dbId = HistoryDatabase.getInstance(activity).insertEntry(activity, 1, result, null);
                            return;
                        }
                        // The stored thumbnail name is reused, so the image path already saved in
                        // the row stays valid.
                        HistoryImageSaver.overwrite(activity, bitmap, activity.thumbnail, 1);
                        result.scannedImageName = activity.thumbnail;
                        HistoryDatabase.getInstance(activity).updateEntry(activity, activity.dbId, result, null);
                        return;
                    }
                    return;
                }
                // Reached only when activity.valid is false.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.code_not_generated);
                builder.setPositiveButton(R.string.ok, new DismissClickListener(0));
                builder.create().show();
                return;
        }
    }
}
