/*
 * Tracks the handling of one intent through a Task that finish completes with null. onTimeout logs
 * a warning naming the intent's action and then finishes the same task.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTimeoutHandler {
    public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    public final Intent intent;

    public IntentTimeoutHandler(Intent intent) {
        this.intent = intent;
    }

    public final Task<Void> getTask() {
        return this.taskSource.getTask();
    }

    public final void finish() {
        // trySetResult ignores later calls, so a second finish, or a finish after a timeout,
        // throws nothing.
        this.taskSource.trySetResult(null);
    }

    public final void onTimeout() {
        String action = this.intent.getAction();
        int length = String.valueOf(action).length();
        // 61 is the combined length of the two fixed strings. A null action is appended as "null",
        // whose length of 4 is counted.
        StringBuilder stringBuilder = new StringBuilder(length + 61);
        stringBuilder.append("Service took too long to process intent: ");
        stringBuilder.append(action);
        stringBuilder.append(" App may get closed.");
        Log.w("FirebaseInstanceId", stringBuilder.toString());
        finish();
    }
}
