package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class MessagingComponentFactory implements ComponentFactory<Object> {
    /**
     * Holds no state, so one shared instance serves every container.
     */
    public static final ComponentFactory<Object> INSTANCE = new MessagingComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {

        // Every dependency comes from the container, but only the transport is checked for null.
        FirebaseApp app = container.get(FirebaseApp.class);
        FirebaseInstanceId instanceId = container.get(FirebaseInstanceId.class);
        GlobalEventPublisher eventPublisher = container.get(GlobalEventPublisher.class);
        HeartBeatChecker heartBeatChecker = container.get(HeartBeatChecker.class);
        UserAgentPublisher userAgentPublisher = container.get(UserAgentPublisher.class);
        TransportFactory transport = container.get(TransportFactory.class);

        TransportFactory factory;

        // Fall back to the built-in factory when no transport supports JSON
        if (transport != null && TransportRegistry.SUPPORTED.get().contains(Encoding.of("json"))) {
            factory = transport;
        } else {
            // The built-in factory is also used when a transport is present but lacks JSON
            // support.
            factory = new FirebaseMessagingRegistrar.b();
        }
        return new FirebaseMessaging(app, instanceId, eventPublisher, heartBeatChecker, userAgentPublisher, factory);

    }



}
