// Stand-in for Cloud Storage's StorageReference: one object path, kept as a local file (see
// FirebaseStorage). Uploads and reads finish at once; their listeners run on the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public StorageReference child(String childPath) {
        return new StorageReference(path + "/" + childPath);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            write(new ByteArrayInputStream(bytes));
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /**
     * The file is copied before this returns; the real SDK uploads in the background.
     */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
            write(in);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    private void write(InputStream in) throws IOException {
        File file = file();
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            // A missing object fails with FileNotFoundException here; the real SDK fails with a
            // StorageException.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
        }
        // The result is a local file Uri, not the HTTPS download address the real SDK gives.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public StreamDownloadTask getStream() {
        try {
            return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(new FileInputStream(file()))));
        } catch (FileNotFoundException e) {
            return new StreamDownloadTask(Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath())));
        }
    }
}
