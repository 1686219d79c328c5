/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an audio renderer and its event dispatcher. */
package com.google.android.gms.internal.ads;

public class zzio {
    private final EventDispatcher dispatcher = new EventDispatcher();

    public static final class EventDispatcher {
        public void a(int audioSessionId) {
        }

        public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        }
    }

    public static EventDispatcher a(zzio renderer) {
        return renderer.dispatcher;
    }

    public static void b(int audioSessionId) {
    }

    public static void q() {
    }

    public static void a(zzio renderer, boolean value) {
    }

    public static void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }
}
