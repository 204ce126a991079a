// Stand-in for Cloud Storage's UploadTask: the outcome of putBytes or putFile.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> outcome) {
        super(outcome);
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
