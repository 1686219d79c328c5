/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): the state of a service connection. */
package unnamed;

public class ServiceConnectionState {
    public BinderServiceProxy service;
    public int connectionState;
    public String failure;

    public void onConnected() {
    }

    public void fail(int code, String message) {
        connectionState = 4;
        failure = message;
    }
}
