/*
 * Builds the FirebaseMessaging instance for the Firebase component container from the app,
 * instance ID, user agent publisher, heartbeat info and installations components it looks up. The
 * transport factory is the one piece chosen at runtime; INSTANCE is a shared factory object for
 * registration.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class MessagingComponentFactory implements ComponentFactory<Object> {
    public static final ComponentFactory<Object> INSTANCE = new MessagingComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {

        FirebaseApp app = container.get(FirebaseApp.class);
        FirebaseInstanceId instanceId = container.get(FirebaseInstanceId.class);
        UserAgentPublisher userAgentPublisher = container.get(UserAgentPublisher.class);
        HeartBeatInfo heartBeatInfo = container.get(HeartBeatInfo.class);
        FirebaseInstallationsApi installations = container.get(FirebaseInstallationsApi.class);
        // Only this lookup is null-checked below; the other values go to FirebaseMessaging as
        // returned.
        TransportFactory transport = container.get(TransportFactory.class);

        TransportFactory factory;

        // Fall back to the built-in factory when no transport supports JSON
        if (transport != null && TransportRegistry.SUPPORTED.get().contains(Encoding.of("json"))) {
            factory = transport;
        } else {
            factory = new FirebaseMessagingRegistrar.b();
        }
        return new FirebaseMessaging(app, instanceId, userAgentPublisher, heartBeatInfo, installations, factory);

    }



}
