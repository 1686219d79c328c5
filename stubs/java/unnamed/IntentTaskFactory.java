/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): turns an intent into a task. */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public interface IntentTaskFactory {
    Task<Integer> process(Intent intent);
}
