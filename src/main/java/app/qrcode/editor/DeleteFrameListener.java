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
    public final int fileIndex;
    public final int adapterPosition;

    public DeleteFrameListener(LogoAdapter owner, int fileIndex, int adapterPosition) {
        this.owner = owner;
        this.fileIndex = fileIndex;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The file is deleted before the list entry is removed because its path is read by
        // fileIndex. The result of delete() is ignored, so the entry goes even if the file stays.
        ArrayList filePaths = this.owner.logoFiles;
        (new File((String) filePaths
                .get(this.fileIndex))).delete();
        filePaths
                .remove(this.fileIndex);
        this.owner
                .notifyItemRemoved(this.adapterPosition);
    }
}
