/*
 * Wraps a ResultSource as a Callable so it can be handed to executors; each call() returns
 * source.get().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final ResultSource source;

    public CallableAdapter(ResultSource source) {
        this.source = source;
    }

    public static Callable of(ResultSource source) {
        return new CallableAdapter(source);
    }

    @Override
    public Object call() {
        return this.source.get();
    }
}
