/*
 * Stand-in for Firebase Storage's FileDownloadTask: copies the served file to the destination on the main thread,
 * after the caller has attached its listeners; success, failure and cancel come through a real Task.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>(cancellation.getToken());
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final TaskSnapshot snapshot = new TaskSnapshot();
    private boolean canceled;

    public class TaskSnapshot {
        private long bytesTransferred;
        private long totalByteCount = -1;

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    FileDownloadTask(StorageReference reference, File destination) {
        // This stub copies the whole file in one step on the main thread and reports progress only
        // once, with bytesTransferred equal to totalByteCount; Firebase Storage downloads on its
        // own background threads and reports progress repeatedly as bytes arrive.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (canceled) return;
            try {
                File file = reference.file();
                snapshot.totalByteCount = file.length();
                Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                snapshot.bytesTransferred = snapshot.totalByteCount;
                for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) listener.onProgress(snapshot);
                source.trySetResult(snapshot);
            } catch (IOException e) {
                source.trySetException(e);
            }
        });
    }

    public TaskSnapshot getSnapshot() {
        return snapshot;
    }

    public boolean isInProgress() {
        return !canceled && !source.getTask().isComplete();
    }

    public boolean cancel() {
        if (!isInProgress()) return false;
        canceled = true;
        cancellation.cancel();
        return true;
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public FileDownloadTask addOnCanceledListener(OnCanceledListener listener) {
        source.getTask().addOnCanceledListener(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }
}
