/*
 * Tracks suppressed exceptions by keeping a list per throwable in a SuppressionMap; addSuppressed
 * appends to it, and printStackTrace prints each entry after the main trace.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.List;

public final class ThrowableStrategy extends ThrowableStrategyBase {
    public ThrowableStrategy() {
    }

    public final SuppressionMap suppressionMap = new SuppressionMap();

    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
        if (suppressed == t) {
            throw new IllegalArgumentException(
                    "Self suppression is not allowed.", suppressed);
        }

        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        // Add the suppressed to the list of suppressions of t
        List<Throwable> suppressions = this.suppressionMap.get(t, true);
        // printStackTrace passes false and handles a null result, so only this call with true is
        // relied on to supply a list.
        suppressions.add(suppressed);
    }

    @Override
    public final void printStackTrace(Throwable t, PrintWriter writer) {
        t.printStackTrace(writer);
        List<Throwable> suppressed = this.suppressionMap.get(t, false);

        if (suppressed == null) {
            return;
        }

        // Iteration holds the list's monitor so that it lines up with any code that locks the same
        // list while changing it.
        synchronized (suppressed) {
            for (Throwable s : suppressed) {
                writer.print("Suppressed: ");
                s.printStackTrace(writer);
            }
        }
    }


}
