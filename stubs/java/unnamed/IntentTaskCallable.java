/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): handles an intent; there is no message service, so it answers 0. */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Callable;

public final class IntentTaskCallable implements Callable<Integer> {
    private final Intent intent;

    public IntentTaskCallable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Integer call() {
        Log.d("IntentTaskCallable", "intent " + intent.getAction());
        return 0;
    }
}
