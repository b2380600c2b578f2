package app.qrcode.editor;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes one saved file from the dialog. The which argument is never checked, so attach this only
 * to a confirming button.
 */
public final class DeleteFrameListener implements DialogInterface.OnClickListener {
    public final LogoAdapter owner;
    public final int position;
    public final int frameIndex;

    public DeleteFrameListener(LogoAdapter owner, int position, int frameIndex) {
        this.owner = owner;
        this.position = position;
        this.frameIndex = frameIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The file is deleted before the list entry is removed because its path is read by
        // position. The result of delete() is ignored, so the entry goes even if the file stays.
        LogoAdapter adapter = this.owner;
        ArrayList filePaths = adapter.logoFiles;
        (new File((String) filePaths
                .get(this.position))).delete();
        filePaths
                .remove(this.position);
        adapter
                .notifyItemRemoved(this.frameIndex);
    }
}
