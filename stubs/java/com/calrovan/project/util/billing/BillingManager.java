/*
 * Stand-in for the Play Billing purchase flow (not served here): every purchase is answered unpaid through
 * onBillingError, unless a test has set the purchase with setPurchased. Ads are allowed while "remove_ads" is not
 * bought.
 */
package com.calrovan.project.util.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import unnamed.AdsCallback;
import unnamed.BillingCallback;
import unnamed.Config;
import unnamed.PreferenceStore;

public class BillingManager {
    /** Play Billing's BILLING_UNAVAILABLE. */
    public static final int BILLING_UNAVAILABLE = 3;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> purchased = new HashSet<>();
    private BillingCallback.Listener listener;

    public BillingManager(Activity activity, String sku, String base64Key) {
        this.activity = activity;
    }

    public void initialize(BillingCallback.Listener listener) {
        this.listener = listener;
        if (listener instanceof AdsCallback.Listener)
            handler.post(() -> ((AdsCallback.Listener) listener).onAdsAllowed(!Config.removeAds));
    }

    public void purchase(String sku) {
        handler.post(() -> {
            if (!purchased.contains(sku)) {
                listener.onBillingError(BILLING_UNAVAILABLE);
                return;
            }
            if (sku.equals("removeads")) {
                PreferenceStore.getInstance(activity).putBoolean("remove_ads", true);
                Config.removeAds = true;
            }
            listener.onPurchased(sku);
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** For tests only: the store will answer the next purchase of this sku as paid. */
    public void setPurchased(String sku) {
        purchased.add(sku);
    }
}
