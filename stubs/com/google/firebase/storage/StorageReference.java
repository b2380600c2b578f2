// Stand-in for Cloud Storage for Firebase's StorageReference (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Uploads a file:// uri's content. */
    public UploadTask putFile(Uri uri) {
        try {
            // Only the uri's path is read as a local file, so content uris fail here; Firebase
            // reads any uri through the content resolver.
            byte[] content = Files.readAllBytes(new File(uri.getPath()).toPath());
            synchronized (storage) {
                storage.objects.put(path, content);
            }
            return new UploadTask(Tasks.forResult(null));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public FileDownloadTask getFile(File destinationFile) {
        byte[] content;
        synchronized (storage) {
            content = storage.objects.get(path);
        }
        try {
            if (content == null) {
                throw new IOException("Object does not exist at location: " + path);
            }
            Files.write(destinationFile.toPath(), content);
            return new FileDownloadTask(Tasks.forResult(null));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(e));
        }
    }
}
