/* Stand-in for push messaging (Firebase Messaging, whose constructor is not public): its built-in transport factory, which sends nothing. */
package com.google.firebase.messaging;

import unnamed.TransportFactory;

public class FirebaseMessagingRegistrar {
    public static class b implements TransportFactory {
        public b() {
        }
    }
}
