/* Stand-in for push messaging (Firebase Messaging, whose constructor is not public): plain; it sends nothing. */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import unnamed.TransportFactory;

public class FirebaseMessaging {
    public FirebaseMessaging(FirebaseApp app, FirebaseInstanceId instanceId, UserAgentPublisher userAgentPublisher,
            HeartBeatInfo heartBeatInfo, FirebaseInstallationsApi installations, TransportFactory transportFactory) {
    }
}
