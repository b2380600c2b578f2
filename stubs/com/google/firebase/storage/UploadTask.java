// Stand-in for Cloud Storage for Firebase's UploadTask (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public class TaskSnapshot {
    }

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
