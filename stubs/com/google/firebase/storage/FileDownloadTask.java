// Stand-in for Cloud Storage for Firebase's FileDownloadTask (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    public class TaskSnapshot {
    }

    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
