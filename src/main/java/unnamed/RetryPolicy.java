/*
 * Decides whether a Request should be retried, generally or after an error.
 */
package unnamed;

public interface RetryPolicy {
  boolean shouldRetry(Request request);

  boolean shouldRetryOnError(Request request, Exception error);
}
