/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): a type only. */
package unnamed;

public interface GlobalEventPublisher {
}
