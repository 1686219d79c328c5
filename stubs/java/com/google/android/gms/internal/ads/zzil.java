/* Stand-in for a Mobile Ads SDK internal (the SDK is not served here): an audio sink listener. */
package com.google.android.gms.internal.ads;

public interface zzil {
    void a(int audioSessionId);

    void a();

    void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
