/*
 * Writes a history row's images into the app's private files directory and returns the file name
 * that links them to the row. save picks a fresh name and hands off to overwrite. overwrite
 * creates the folder, writes the thumbnail and, for scanned rows only, the full bitmap. write does
 * the PNG encoding.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.qrcode.util.QrUtilsKt;

import vn.ixvavex.qrcodegenerator.model.History;

/**
 * Keeps the images of history rows as PNG files in files/created-images (type 1) or
 * files/scanned-images (type 0): "thumb_NAME" for the history list and, for scanned codes, the
 * full image "NAME" that the scan result shows.
 */
public final class HistoryImageSaver {

    /** Saves under a new name, which is returned for the history row. */
    public static String save(Context context, Bitmap bitmap, int type) {
        // The name is the time in milliseconds, so two saves in the same millisecond get the same
        // name and the second overwrites the first.
        String name = System.currentTimeMillis() + ".png";
        overwrite(context, bitmap, name, type);
        return name;
    }

    /** Writes the files again under an existing name. */
    public static void overwrite(Context context, Bitmap bitmap, String name, int type) {
        File folder = new File(context.getFilesDir(), type == History.TYPE_CREATED ? "created-images" : "scanned-images");
        folder.mkdirs();
        write(QrUtilsKt.scaleDownBitmap(bitmap, 512), new File(folder, "thumb_" + name));
        if (type == History.TYPE_SCANNED) {
            write(bitmap, new File(folder, name));
        }
    }

    private static void write(Bitmap bitmap, File file) {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
