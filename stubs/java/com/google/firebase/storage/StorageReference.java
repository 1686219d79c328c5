/* Stand-in for Firebase Storage's StorageReference: a file under FirebaseStorage's folder; answers with Tasks. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String url;
    private final String path;

    StorageReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    File file() throws FileNotFoundException {
        File file = new File(FirebaseStorage.folder(), path);
        if (!file.isFile()) throw new FileNotFoundException("Object does not exist at location: " + url);
        return file;
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        try {
            source.setResult(new StorageMetadata(file().lastModified()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // This stub completes the Task before returning it, reading the file on the calling
        // thread; Firebase Storage returns a Task that completes later, after a network download.
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        try {
            File file = file();
            if (file.length() > maxDownloadSizeBytes) throw new IOException("the maximum allowed buffer size was exceeded");
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(this, destinationFile);
    }

    @Override
    public String toString() {
        return url;
    }
}
