/*
 * Robolectric tests of SampleActivity. They cover the two pages and the stored settings after a
 * start, and the back-press close flow run by BackPressCloseHandler with its popup. They also
 * check the gender carried on every ad request logged under the "Ads" tag.
 */
package com.belsatro.onairtv.onairtv;

import static com.belsatro.onairtv.onairtv.AppTestSupport.app;
import static com.belsatro.onairtv.onairtv.AppTestSupport.putSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Exact text of the toast that a first back press must show.
     */
    private static final String GUIDE = "'뒤로'버튼을 한번 더 누르면 앱이 종료됩니다.";

    @Test
    public void startShowsBothPagesStoresTheSettingsAndOpensTheSettingsScreen() {
        // Stored before the activity exists, so saveShippedSettings finds the key and keeps 40
        // instead of the resource default.
        putSetting("ad_rate_1", 40); // stored before the first start: kept
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // Lets the fragment work posted while the pager is set up finish, so getFragments lists
        // both pages.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof SampleContentFragment);
        assertTrue(pages.get(1) instanceof SampleSiteFragment_NVShop);
        // The side view starts hidden; only RunPopSideView_Search(true) shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.side_webview).getVisibility());

        assertEquals(40, CommonSharedPreferences.getPreferencesIntData(app(), "settings", "ad_rate_1"));
        assertEquals(app().getString(R.string.list_url), CommonSharedPreferences.getPreferencesStringData(app(), "settings", "list_url"));
        assertEquals(Float.parseFloat(app().getString(R.string.c_rate_1)), CommonSharedPreferences.getPreferencesFloatData(app(), "settings", "c_rate_1"), 0);
        assertTrue(app().getSharedPreferences("settings", 0).contains("gender"));

        // Read from the toolbar because setSupportActionBar makes the toolbar host the options
        // menu.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("설정", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backTwiceOpensTheCloseDialogWhoseButtonsCloseItOrTheApp() throws Exception {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        BackPressCloseHandler handler = activity.mBackPressCloseHandler;

        // The first press only shows the guide toast and builds no popup yet, so mPopupWindow
        // stays null.
        activity.onBackPressed();
        assertEquals(GUIDE, ShadowToast.getTextOfLatestToast());
        assertNull(handler.mPopupWindow);

        activity.onBackPressed();
        // The second press opens the popup; idling 300 ms of main-looper time runs any work that
        // press queued before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(handler.mPopupWindow.isShowing());
        assertEquals(View.VISIBLE, handler.mPopupWindow.getContentView().findViewById(R.id.ad_layout).getVisibility());
        handler.mPopupWindow.getContentView().findViewById(R.id.main_layout).performClick(); // a tap outside
        assertFalse(handler.mPopupWindow.isShowing());

        Thread.sleep(2100); // the handler reads the wall clock: past 2 s, back shows the toast again
        ShadowToast.reset();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GUIDE, ShadowToast.getTextOfLatestToast());
        // After the wait the pair of presses starts over: this press shows the toast again and
        // leaves the popup closed.
        assertFalse(handler.mPopupWindow.isShowing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Cancel only dismisses the popup, and the activity keeps running.
        handler.mPopupWindow.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(handler.mPopupWindow.isShowing());
        assertFalse(activity.isFinishing());

        // Another press brings the popup back, and its finish button must end the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        handler.mPopupWindow.getContentView().findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyAdRequestCarriesTheStoredGender() {
        // Only create runs before the gender is stored, so the value written in onCreate is
        // replaced with W before the later lifecycle steps load the ads.
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).create();
        putSetting("gender", "W"); // as AdUtil.CheckGender would have stored it
        SampleActivity activity = controller.start().postCreate(null).resume().visible().get();
        // Two presses open the close popup, whose 300x250 ad is the third request checked below.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            requests.add(item.msg);
        }
        assertTrue(requests.toString(), requests.contains("AdView 320x50 loadAd gender=2"));
        assertTrue(requests.toString(), requests.contains("InterstitialAd loadAd gender=2"));
        assertTrue(requests.toString(), requests.contains("AdView 300x250 loadAd gender=2"));
        // Beyond the three named requests, every logged ad request must also end in gender=2.
        for (String request : requests) {
            assertTrue(request, request.endsWith("gender=2"));
        }
    }
}
