/*
 * Robolectric tests of SettingActivity: each builds the activity through setup(), then checks its
 * two-row info list, its toolbar up button and its two ad switches. The switch tests read the
 * running flags kept in the app's "adpump" preferences and the newest message logged under the
 * AdpumpServerData tag, so each switch-off is checked by the log entry it leaves.
 */
package com.belsatro.onairtv.onairtv;

import static com.belsatro.onairtv.onairtv.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import adpump.ad.sdk.BcrossAd;
import adpump.ad.sdk.PopupAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Renders one row with no recycled view and joins its two text views as "text1: text2", so row
     * 1 reads as its label, a colon, a space and "1.0".
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + ": " + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    private static String lastAdpumpLog() {
        // AdpumpServerData logs its type and code joined by a space; this takes the newest entry
        // under that tag, and throws if nothing has been logged there yet.
        return ShadowLog.getLogsForTag("AdpumpServerData").get(ShadowLog.getLogsForTag("AdpumpServerData").size() - 1).msg;
    }

    @Test
    public void listsTheAppNameAndVersionAndTheUpArrowCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.setting_list);
        assertEquals(2, list.getCount());
        assertEquals("앱 이름: " + app().getString(R.string.app_name), row(list, 0));
        assertEquals("앱 버전: 1.0", row(list, 1));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow has no id of its own here; it is found as the toolbar's ImageButton child,
        // so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bcrossAdTurnsOnOnlyWithThePermissionAndLogsWhenTurnedOff() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch bcrossAd = activity.findViewById(R.id.switch_bcrossad_onoff);

        // Without overlay permission the click must not stick: the switch falls back to unchecked,
        // the ad flag stays false and the settings message is toasted.
        ShadowSettings.setCanDrawOverlays(false);
        bcrossAd.performClick();
        assertFalse(bcrossAd.isChecked());
        assertFalse(BcrossAd.runnigPermmission(app()));
        assertEquals(app().getString(R.string.bcrossad_setting_msg), ShadowToast.getTextOfLatestToast());

        // With the permission granted, the same click turns the switch on and sets the flag in the
        // "adpump" preferences.
        ShadowSettings.setCanDrawOverlays(true);
        bcrossAd.performClick();
        assertTrue(bcrossAd.isChecked());
        assertTrue(BcrossAd.runnigPermmission(app()));

        // Turning the ad off clears the flag and logs code 3; the popup switch below logs code 5
        // instead.
        bcrossAd.performClick();
        assertFalse(BcrossAd.runnigPermmission(app()));
        assertEquals("nused 3", lastAdpumpLog());
    }

    @Test
    public void thePopupAdSwitchStartsAndStopsIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch popupAd = activity.findViewById(R.id.switch_popupad_onoff);

        // No overlay permission is granted in this test before the popup switch is turned on.
        popupAd.performClick();
        assertTrue(PopupAd.running(app()));
        popupAd.performClick();
        assertFalse(PopupAd.running(app()));
        assertEquals("nused 5", lastAdpumpLog());

        // Back closes the settings screen in the same way the toolbar up arrow does.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
