/*
 * Shows mob categories as three tabs (friendly, neutral, hostile), each an ElementSelectFragment
 * in a ViewPager linked to a scrollable TabLayout, with a banner ad and a preloaded interstitial
 * ad.
 */
package com.calrovan.project.apps.addonscreator.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity;
import unnamed.ElementSelectFragment;
import unnamed.ViewPagerAdapter;
import unnamed.WindowStyler;

public class ActivityMobs extends BaseActivity {

    public AdMobBanner adBanner;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Tab order follows the addFragment calls; titles are localized strings and the category keys
     * are fixed.
     */
    public final void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ElementSelectFragment friendlyFragment = new ElementSelectFragment();
        ElementSelectFragment neutralFragment = new ElementSelectFragment();
        ElementSelectFragment hostileFragment = new ElementSelectFragment();
        friendlyFragment.setCategory("friendly");
        neutralFragment.setCategory("neutral");
        hostileFragment.setCategory("hostile");
        pagerAdapter.addFragment(friendlyFragment, getString(R.string.friendly));
        pagerAdapter.addFragment(neutralFragment, getString(R.string.neutral));
        pagerAdapter.addFragment(hostileFragment, getString(R.string.hostile));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select);
        WindowStyler.apply(this, true);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tablayout);
        // Scrollable mode sizes tabs to their titles instead of dividing the width equally.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        adBanner = new AdMobBanner(this);
        adBanner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
