/*
 * Main screen. On each creation it first stores any shipped default settings that are missing,
 * plus the result of AdUtil.CheckGender, in the "settings" preferences. It then builds a two-page
 * ViewPager whose list and shop pages take their addresses from those stored settings. A side
 * WebView loads the stored side_url when RunPopSideView_Search(true) is called and is hidden by
 * HideSideWebViewLayOut. Back presses go to BackPressCloseHandler.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SampleActivity extends AppCompatActivity {

    /**
     * Set to the newest instance in onCreate; being static, it keeps that instance until the next
     * creation replaces it.
     */
    public static Context mContext;

    /**
     * Keys paired by index with the resources in SHIPPED_STRING_IDS, so both arrays must keep the
     * same length and order.
     */
    private static final String[] SHIPPED_STRINGS = { "list_url", "shop_url", "side_url", "banner_ad_unit_id", "popup_ad_unit_id", "cps_unit_id" };
    private static final int[] SHIPPED_STRING_IDS = { R.string.list_url, R.string.shop_url, R.string.side_url, R.string.banner_ad_unit_id, R.string.popup_ad_unit_id, R.string.cps_unit_id };
    private static final String[] PAGE_TITLES = { "실시간 랭킹", "쇼핑" };

    BackPressCloseHandler mBackPressCloseHandler;
    private WebView mSideWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Must run before the pages are built, since their addresses are read from the stored
        // settings below.
        saveShippedSettings();
        // Unlike the shipped defaults, gender is written on every start, so the stored value is
        // always the latest CheckGender result.
        CommonSharedPreferences.savePreferencesStringData(this, "settings", "gender", AdUtil.CheckGender(this));

        setContentView(R.layout.activity_sample);
        setSupportActionBar(findViewById(R.id.toolbar));

        mSideWebView = findViewById(R.id.side_webview);
        mSideWebView.setWebViewClient(new WebViewClient());

        mBackPressCloseHandler = new BackPressCloseHandler(this);

        // Both fragments are made up front and returned by position; the page count comes from
        // this array, so PAGE_TITLES must have an entry for each page.
        final Fragment[] pages = {
                SampleContentFragment.newInstance(0, CommonSharedPreferences.getPreferencesStringData(this, "settings", "list_url")),
                SampleSiteFragment_NVShop.newInstance(1, CommonSharedPreferences.getPreferencesStringData(this, "settings", "shop_url"))
        };
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGE_TITLES[position];
            }
        });
    }

    // Copies each shipped setting that is not stored yet, so that later starts keep what is stored.
    private void saveShippedSettings() {
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
        for (int i = 0; i < SHIPPED_STRINGS.length; i++) {
            if (!pref.contains(SHIPPED_STRINGS[i])) {
                CommonSharedPreferences.savePreferencesStringData(this, "settings", SHIPPED_STRINGS[i], getString(SHIPPED_STRING_IDS[i]));
            }
        }
        // The int and float defaults come from integer and string resources, so they are copied
        // one by one outside the loop. c_rate_1 is parsed from a string and throws
        // NumberFormatException if that resource is not a number.
        if (!pref.contains("c_run")) {
            CommonSharedPreferences.savePreferencesIntData(this, "settings", "c_run", getResources().getInteger(R.integer.c_run));
        }
        if (!pref.contains("ad_rate_1")) {
            CommonSharedPreferences.savePreferencesIntData(this, "settings", "ad_rate_1", getResources().getInteger(R.integer.ad_rate_1));
        }
        if (!pref.contains("c_rate_1")) {
            CommonSharedPreferences.savePreferencesFloatData(this, "settings", "c_rate_1", Float.parseFloat(getString(R.string.c_rate_1)));
        }
    }

    public void HideSideWebViewLayOut() {
        mSideWebView.setVisibility(View.GONE);
    }

    public void RunPopSideView_Search(boolean bPopUp) {
        // With false nothing happens; the view is not hidden here.
        if (bPopUp) {
            mSideWebView.setVisibility(View.VISIBLE);
            mSideWebView.loadUrl(CommonSharedPreferences.getPreferencesStringData(this, "settings", "side_url"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("설정");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item starts SettingActivity, since the menu only holds the one added in
        // onCreateOptionsMenu.
        startActivity(new Intent(this, SettingActivity.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        mBackPressCloseHandler.onBackPressed();
    }
}
