/*
 * Shows one category screen, named by the launching intent, and starts billing for the ad-removal
 * purchase along with banner and interstitial ads. It renders the named category each time the
 * repository's map changes. Billing and ad events arrive through the two listener interfaces, and
 * the static Config.isRootScreen flag sets both back-button behaviour and window style.
 */
package com.calrovan.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.util.CoinsManager;
import com.calrovan.project.util.billing.BillingManager;

import java.util.Map;

import unnamed.AdsCallback;
import unnamed.AnalyticsManager;
import unnamed.BillingCallback;
import unnamed.Category;
import unnamed.CategoryRepository;
import unnamed.Config;
import unnamed.ContentLoader;
import unnamed.ExitDialog;
import unnamed.WindowStyler;

public class ActivityContent extends AppCompatActivity implements BillingCallback.Listener, AdsCallback.Listener {

    public static final String ACTIVITY_LOG_TAG = ActivityMain.class.getSimpleName();
    public String fragmentName;
    public AdMobBanner adMobBanner;
    public BillingManager billingManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results go to billingManager first, and only results it does not handle reach
        // the default handling; onCreate sets billingManager before this callback can occur.
        if (billingManager.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // At the root screen, back opens an exit confirmation instead of closing the activity.
        if(Config.isRootScreen) ExitDialog.show(this);
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(ACTIVITY_LOG_TAG, "onCreate");
        setContentView(R.layout.activity_category);
        fragmentName = getIntent().getStringExtra("FRAGMENT_NAME");
        // An intent without FRAGMENT_NAME falls back to the key "Main", which showCategory then
        // looks up in the map.
        if (fragmentName == null) fragmentName = "Main";

        billingManager = new BillingManager(this, "removeads", "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingManager.initialize(this);

        adMobBanner = new AdMobBanner(this);

        // The button is hidden only if removeAds is already true here; the recreate that follows a
        // purchase runs this check again.
        if (Config.removeAds)
            findViewById(R.id.buttonBuyRemoveAds).setVisibility(View.GONE);

        findViewById(R.id.buttonBuyRemoveAds).setOnClickListener(v -> billingManager.purchase("removeads"));

        AdMobInterstitial.getInstance(this).onLoadAd();

        WindowStyler.apply(this, !Config.isRootScreen);
        CoinsManager.initialize(this);

        // The observer is tied to this activity's lifecycle, so showCategory runs for each
        // category map emitted while the activity is active.
        CategoryRepository.getInstance(this).getCategories().observe(this, this::showCategory);

        //Save view for analytics
        AnalyticsManager.logEvent(this, "activity_content_view", "category", fragmentName);
    }

    @Override
    public void onAdsAllowed(boolean enabled) {
        if (enabled) adMobBanner.onCreate();
        else adMobBanner.onDestroy();
    }

    public void showCategory(Map<String, Category> map) {
        // If the map has no entry for fragmentName, get returns null and ContentLoader receives
        // that null.
        ContentLoader.show(this, map.get(fragmentName), null, false);
    }

    @Override
    public void onPurchased(String iSKU) {
        WindowStyler.reset(this);
        // Only the removeads SKU recreates the activity; any other SKU just has its window style
        // reset.
        switch (iSKU){
            case "removeads":
                recreate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowInterstitial(boolean show) {
        if(show) AdMobInterstitial.getInstance(this).onShowAd();
    }

    @Override
    public void onBillingError(int error) {
    }
}
