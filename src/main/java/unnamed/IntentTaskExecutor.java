/*
 * Runs each intent on the stored executor by wrapping it in an IntentTaskCallable. The Task from
 * Tasks.call completes with that callable's Integer result or with its exception.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

public final class IntentTaskExecutor implements IntentTaskFactory {
    public final ExecutorService executor;

    public IntentTaskExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    @Override
    public final Task<Integer> process(Intent intent) {
        return Tasks.call(this.executor, new IntentTaskCallable(intent));
    }
}
