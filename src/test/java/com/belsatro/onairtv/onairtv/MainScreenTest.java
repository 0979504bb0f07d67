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

    @Test
    public void startShowsBothPagesStoresTheSettingsAndOpensTheSettingsScreen() {
        putSetting("ad_rate_1", 40); // stored before the first start: kept
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof SampleContentFragment);
        assertTrue(pages.get(1) instanceof SampleSiteFragment_NVShop);
        assertEquals(View.GONE, activity.findViewById(R.id.side_webview).getVisibility());

        assertEquals(40, CommonSharedPreferences.getPreferencesIntData(app(), "settings", "ad_rate_1"));
        assertEquals(app().getString(R.string.list_url), CommonSharedPreferences.getPreferencesStringData(app(), "settings", "list_url"));
        assertEquals(Float.parseFloat(app().getString(R.string.c_rate_1)), CommonSharedPreferences.getPreferencesFloatData(app(), "settings", "c_rate_1"), 0);
        assertTrue(app().getSharedPreferences("settings", 0).contains("gender"));

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("설정", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backTwiceOpensTheCloseDialogWhoseButtonsCloseItOrTheApp() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();

        activity.onBackPressed();
        assertEquals("'뒤로'버튼을 한번 더 누르면 앱이 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mBackPressCloseHandler.mPopupWindow);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.mBackPressCloseHandler.mPopupWindow.isShowing());
        View dialog = activity.mBackPressCloseHandler.mPopupWindow.getContentView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_layout).getVisibility());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.mBackPressCloseHandler.mPopupWindow.isShowing());
        assertFalse(activity.isFinishing());

        // Past the 2 s window the first back shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.mBackPressCloseHandler.mPopupWindow.getContentView().findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyAdRequestCarriesTheStoredGender() {
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).create();
        putSetting("gender", "W"); // as AdUtil.CheckGender would have stored it
        SampleActivity activity = controller.start().postCreate(null).resume().visible().get();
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
        for (String request : requests) {
            assertTrue(request, request.endsWith("gender=2"));
        }
    }
}
