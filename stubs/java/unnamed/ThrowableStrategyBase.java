/* Stand-in for the Java 7 desugaring runtime: a strategy for suppressed throwables. */
package unnamed;

import java.io.PrintWriter;

public abstract class ThrowableStrategyBase {
    public abstract void addSuppressed(Throwable t, Throwable suppressed);

    public abstract void printStackTrace(Throwable t, PrintWriter writer);
}
