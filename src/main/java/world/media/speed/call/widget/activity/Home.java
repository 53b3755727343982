/*
 * Main screen with a toolbar, a banner ad and a two-tab ViewPager backed by TabsPagerAdapter.
 * onCreate sets the layout, loads the banner and an interstitial ad, and selects the tab named by
 * the TAB_SELECT extra. A back press shows the interstitial if it has loaded, and HomeAdListener
 * opens Activity_Exit once the ad is closed. If the ad has not loaded, Activity_Exit opens
 * directly. Home finishes on both paths.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.adapter.TabsPagerAdapter;
import world.media.speed.call.widget.constants.IntentKeys;

/**
 * Display contacts list..
 */
public class Home extends AppCompatActivity {


    /**
     * Fragment pager adapter
     */
    FragmentPagerAdapter pagerAdapter;

    /**
     * Tab layout
     */
    TabLayout tabLayout;

    /**
     * Toolbar
     */
    Toolbar toolbar;

    /**
     * View pager
     */
    ViewPager viewPager;

    /**
     * Tab index
     */
    int tabIndex;
    private InterstitialAd interstitialAd;

    /**
     * Setup banner and add listeners for ads.
     */
    private void setupBannerAndAds() {
        // Needs setContentView to have run, since the banner is looked up in the layout; onCreate
        // calls this method right after it.
        AdView bannerAd = (AdView) findViewById(R.id.banner_ad);
        bannerAd.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intrestial));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        // HomeAdListener acts only when the ad is closed, and then moves on to Activity_Exit.
        interstitialAd.setAdListener(new HomeAdListener(this));


    }

    @Override
    public void onBackPressed() {
        // Depends on setupBannerAndAds having created interstitialAd in onCreate.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        } else {

            startActivity(new Intent(Home.this, Activity_Exit.class));
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list_activity);


        setupBannerAndAds();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getIntent().hasExtra(IntentKeys.TAB_SELECT)) {
            // tabIndex stays 0 when the extra is missing, so the first tab is shown.
            tabIndex = getIntent().getExtras().getInt(IntentKeys.TAB_SELECT);
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.main_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.world_tab_add));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.world_tab_delete));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);

        // Keeps the selected tab in step with swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Runs after the adapter is set, so the requested page exists to select.
        viewPager.setCurrentItem(tabIndex);

    }
}
