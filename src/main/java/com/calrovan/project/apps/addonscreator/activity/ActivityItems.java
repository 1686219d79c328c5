/*
 * Shows a tabbed picker of element categories, with one ElementSelectFragment per category in a
 * ViewPager and a search field in the options menu that filters the tab on screen. onCreate calls
 * setupViewPager before linking the TabLayout, so the tabs take their titles from the adapter.
 * onQueryTextChange reads both pagerAdapter and viewPager, so it depends on onCreate having set
 * them.
 */
package com.calrovan.project.apps.addonscreator.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity;
import unnamed.ElementSelectFragment;
import unnamed.ViewPagerAdapter;
import unnamed.WindowStyler;

public class ActivityItems extends BaseActivity implements SearchView.OnQueryTextListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ViewPagerAdapter pagerAdapter;
    public AdMobBanner adBanner;

    /**
     * Creates eleven fragments and gives each a category key. Tab order follows the addFragment
     * calls, not the order of construction or setCategory, so plant is the third tab and weapon
     * the last. Titles are localized strings; the category keys are fixed.
     */
    public final void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ElementSelectFragment armorFragment = new ElementSelectFragment();
        ElementSelectFragment blockFragment = new ElementSelectFragment();
        ElementSelectFragment differentFragment = new ElementSelectFragment();
        ElementSelectFragment foodFragment = new ElementSelectFragment();
        ElementSelectFragment instrumentFragment = new ElementSelectFragment();
        ElementSelectFragment materialFragment = new ElementSelectFragment();
        ElementSelectFragment mechanismFragment = new ElementSelectFragment();
        ElementSelectFragment transportFragment = new ElementSelectFragment();
        ElementSelectFragment weaponFragment = new ElementSelectFragment();
        ElementSelectFragment projectileFragment = new ElementSelectFragment();
        ElementSelectFragment plantFragment = new ElementSelectFragment();
        armorFragment.setCategory("armor");
        blockFragment.setCategory("block");
        differentFragment.setCategory("different");
        foodFragment.setCategory("food");
        instrumentFragment.setCategory("instrument");
        materialFragment.setCategory("material");
        mechanismFragment.setCategory("mechanism");
        weaponFragment.setCategory("weapon");
        projectileFragment.setCategory("projectile");
        plantFragment.setCategory("plant");
        transportFragment.setCategory("transport");
        pagerAdapter.addFragment(armorFragment, getString(R.string.armor));
        pagerAdapter.addFragment(blockFragment, getString(R.string.block));
        pagerAdapter.addFragment(plantFragment, getString(R.string.plant));
        pagerAdapter.addFragment(differentFragment, getString(R.string.different));
        pagerAdapter.addFragment(foodFragment, getString(R.string.food));
        pagerAdapter.addFragment(instrumentFragment, getString(R.string.instrument));
        pagerAdapter.addFragment(materialFragment, getString(R.string.material));
        pagerAdapter.addFragment(mechanismFragment, getString(R.string.mechanism));
        pagerAdapter.addFragment(projectileFragment, getString(R.string.projectile));
        pagerAdapter.addFragment(transportFragment, getString(R.string.transport));
        pagerAdapter.addFragment(weaponFragment, getString(R.string.weapon));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("ActivityItems", "onQueryTextChange");
        ElementSelectFragment currentFragment = (ElementSelectFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        currentFragment.filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d("ActivityItems", "onQueryTextSubmit");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select);
        WindowStyler.apply(this, true);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        adBanner = new AdMobBanner(this);
        adBanner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSaveEnabled(true);
        searchView.setSearchableInfo(searchManager != null
                ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
