// Stand-in for Cloud Storage's StreamDownloadTask: the outcome of getStream, an open stream of the
// stored object.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {

    StreamDownloadTask(Task<TaskSnapshot> outcome) {
        super(outcome);
    }

    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
