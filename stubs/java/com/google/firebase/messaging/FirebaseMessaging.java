/* Stand-in for push messaging (Firebase Messaging, whose constructor is not public): plain; it sends nothing. */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import unnamed.GlobalEventPublisher;
import unnamed.HeartBeatChecker;
import unnamed.TransportFactory;
import unnamed.UserAgentPublisher;

public class FirebaseMessaging {
    public FirebaseMessaging(FirebaseApp app, FirebaseInstanceId instanceId, GlobalEventPublisher eventPublisher,
            HeartBeatChecker heartBeatChecker, UserAgentPublisher userAgentPublisher, TransportFactory transportFactory) {
    }
}
