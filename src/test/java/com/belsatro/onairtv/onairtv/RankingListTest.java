/*
 * Robolectric tests of the ranking list page inside SampleActivity, fed by a local HTTP server
 * whose url replaces list_url in the settings. They cover how a page's JSON becomes rows, the
 * error toasts, paging on scroll and recreation. They also cover what a row tap does: start the
 * player app with the row's key, offer its store page when it is missing, go through the
 * interstitial first, or pop the side view first.
 */
package com.belsatro.onairtv.onairtv;

import static com.belsatro.onairtv.onairtv.AppTestSupport.app;
import static com.belsatro.onairtv.onairtv.AppTestSupport.putSetting;
import static com.belsatro.onairtv.onairtv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    /**
     * Package of the player app that row taps start; installPlayer registers it with the shadow
     * package manager.
     */
    private static final String PLAYER = "com.nhn.android.naverplayer";
    /**
     * Path of the list endpoint; the page number is appended, so page 1 is requested as this path
     * plus "1".
     */
    private static final String LIST = "/NaverTvCast.php?page=";

    private AppTestSupport.LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server on a free port, and its url is stored as list_url before any
        // activity starts.
        server = new AppTestSupport.LocalServer();
        putSetting("list_url", server.url(LIST));
        // With c_run and ad_rate_1 at 0, the side view and the interstitial stay out of the tap
        // tests unless a test raises them.
        putSetting("c_run", 0);
        putSetting("ad_rate_1", 0);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * One list entry: nm is the title, img is empty so no thumbnail loads, air is the channel,
     * lanking the rank, vi the views and key the player key. Values go in unescaped, so they must
     * not contain quotes.
     */
    private static String item(String title, String rank, String views, String key) {
        return "{\"nm\":\"" + title + "\",\"img\":\"\",\"air\":\"MBC\",\"lanking\":\"" + rank + "\",\"vi\":\"" + views + "\",\"key\":\"" + key + "\"}";
    }

    /**
     * Wraps entries into a page; totalpage, given as a string, tells the app how many pages exist.
     */
    private static String page(int totalPage, String... items) {
        return "{\"data\":[" + String.join(",", items) + "],\"totalpage\":\"" + totalPage + "\"}";
    }

    private ListView startList() throws Exception {
        return listOf(Robolectric.buildActivity(SampleActivity.class).setup());
    }

    /**
     * Waits for the first rows, which appear once the background request posts its result to the
     * main looper.
     */
    private static ListView listOf(ActivityController<SampleActivity> controller) throws Exception {
        ListView list = controller.get().findViewById(R.id.mList);
        waitUntil(() -> list.getCount() > 0);
        return list;
    }

    /**
     * Flattens each row into "title air rank key", so whole lists compare as strings.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (ListData_Content data : ((ListviewAdapter_Content) list.getAdapter()).mListData) {
            rows.add(data.mTitle + " " + data.mAir + " " + data.mRankVi + " " + data.mPlayKey);
        }
        return rows;
    }

    private static void installPlayer() {
        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(PLAYER, PLAYER + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Calls the list's scroll listener directly, through reflection, reporting the last row as
     * visible and then an idle scroll state; that is what asks for the next page.
     */
    private static void scrollToTheEnd(ListView list) throws Exception {
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        listener.onScroll(list, 0, list.getCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * The next intent started since the last read, or null if there is none.
     */
    private static Intent nextStarted() {
        return shadowOf((android.app.Application) app()).getNextStartedActivity();
    }

    @Test
    public void firstPageIsDecodedFilteredAndSortedByRank() throws Exception {
        // Of these five entries the untitled k0 is dropped, and &amp; is decoded to &. An entry
        // missing its rank or views shows "-", yet No views still sorts by its rank 2, while the
        // unranked entry goes last.
        server.pages.put(LIST + "1", page(1, item("Late news", "3", "1200", "k3"), item("Tom &amp; Jerry", "1", "5400", "k1"),
                item("", "2", "10", "k0"), item("No rank", "", "300", "k9"), item("No views", "2", "", "k2")));

        ListView list = startList();

        assertEquals(Arrays.asList("Tom & Jerry [ MBC ] 1위 | 5400 k1", "No views [ MBC ] - k2", "Late news [ MBC ] 3위 | 1200 k3",
                "No rank [ MBC ] - k9"), rows(list));
        // Only page 1 is fetched at start.
        assertEquals(Arrays.asList(LIST + "1"), server.requests);
    }

    @Test
    public void serverErrorBadJsonAndUntitledPageShowTheErrorCode() throws Exception {
        // null leaves the path unset, so the server answers 500; the others are a body that is not
        // JSON and a page whose only entry has no title. Each start must end in a toast carrying
        // E1215.
        String[] answers = { null, "not json", page(1, item("", "1", "1", "k")) };
        for (String answer : answers) {
            if (answer != null) {
                server.pages.put(LIST + "1", answer);
            }
            // Cleared each round so that the wait sees this round's toast, not the previous one.
            ShadowToast.reset();
            Robolectric.buildActivity(SampleActivity.class).setup();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(answer, ShadowToast.getTextOfLatestToast().contains("(E1215)"));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceAndNothingPastTheLast() throws Exception {
        // Page 1 counts 3 pages, page 2 counts 2: only the pending request keeps a second scroll from asking for page 3.
        server.pages.put(LIST + "1", page(3, item("Third", "3", "1", "k3"), item("First", "1", "1", "k1")));
        server.pages.put(LIST + "2", page(2, item("Second", "2", "1", "k2")));
        ListView list = startList();

        scrollToTheEnd(list);
        scrollToTheEnd(list);
        // The loading dialog shows while page 2 is pending and must close once its rows are in.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        waitUntil(() -> list.getCount() == 3);
        // Rows stay sorted by rank across pages, so page 2's Second lands between First and Third.
        assertEquals("First", rows(list).get(0).split(" ")[0]);
        assertEquals("Second", rows(list).get(1).split(" ")[0]);
        assertFalse(loading.isShowing());

        // Page 2 said 2 pages in all, so scrolling past it asks for nothing; the sleep and idle
        // give any stray request time to reach the server.
        scrollToTheEnd(list);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(LIST + "1", LIST + "2"), server.requests);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        server.pages.put(LIST + "1", page(2, item("First", "1", "1", "k1")));
        ListView list = startList();

        // Page 2 is not set yet, so the server answers 500 and the failure shows as a toast.
        ShadowToast.reset();
        scrollToTheEnd(list);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Once page 2 is served, the next scroll asks for it again instead of skipping it.
        server.pages.put(LIST + "2", page(2, item("Second", "2", "1", "k2")));
        scrollToTheEnd(list);
        waitUntil(() -> list.getCount() == 2);
        assertEquals(Arrays.asList(LIST + "1", LIST + "2", LIST + "2"), server.requests);
    }

    @Test
    public void aRecreatedScreenShowsTheListAgain() throws Exception {
        server.pages.put(LIST + "1", page(2, item("First", "1", "1", "k1")));
        server.pages.put(LIST + "2", page(2, item("Second", "2", "1", "k2")));
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        ListView list = listOf(controller);
        scrollToTheEnd(list);
        waitUntil(() -> list.getCount() == 2);

        // recreate builds a new activity, whose list must fill again starting with First.
        controller.recreate();
        assertEquals("First", rows(listOf(controller)).get(0).split(" ")[0]);
    }

    @Test
    public void tapPlaysTheKeyInThePlayerApp() throws Exception {
        // With the player installed and both rates at 0, a tap starts it at once, with the row's
        // key as channelId.
        installPlayer();
        server.pages.put(LIST + "1", page(1, item("Show", "1", "1", "abc")));
        ListView list = startList();

        shadowOf(list).performItemClick(0);

        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("naverplayer://vng_play?minAppVersion=1580&channelId=abc&qualityId=720", play.getDataString());
    }

    @Test
    public void withoutThePlayerAppADialogOffersItsMarketPage() throws Exception {
        server.pages.put(LIST + "1", page(1, item("Show", "1", "1", "abc")));
        ListView list = startList();

        shadowOf(list).performItemClick(0);
        // Without the player the tap starts nothing and shows a dialog; its negative button only
        // closes the dialog.
        assertNull(nextStarted());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        shadowOf(list).performItemClick(0);
        // The positive button opens the store page for the player's package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + PLAYER, nextStarted().getDataString());

        shadowOf((android.app.Application) app()).checkActivities(true); // no store app: nothing opens
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void anInterstitialComesFirstAndLowersTheStoredRate() throws Exception {
        installPlayer();
        // At 100 the tap goes through the interstitial first, which leaves 80 stored, and the
        // player still opens.
        putSetting("ad_rate_1", 100);
        server.pages.put(LIST + "1", page(1, item("Show", "1", "1", "abc")));
        ListView list = startList();

        shadowOf(list).performItemClick(0);

        assertEquals(80, CommonSharedPreferences.getPreferencesIntData(app(), "settings", "ad_rate_1"));
        assertEquals("naverplayer://vng_play?minAppVersion=1580&channelId=abc&qualityId=720", nextStarted().getDataString());
    }

    @Test
    public void theSideViewPopsUpAndThePlayerOpensTwoSecondsLater() throws Exception {
        installPlayer();
        // c_run 1 with c_rate_1 100 makes the tap pop the side view with side_url before the
        // player opens.
        putSetting("c_run", 1);
        CommonSharedPreferences.savePreferencesFloatData(app(), "settings", "c_rate_1", 100f);
        putSetting("side_url", server.url("/side"));
        server.pages.put(LIST + "1", page(1, item("Show", "1", "1", "abc")));
        ListView list = startList();

        shadowOf(list).performItemClick(0);

        android.webkit.WebView side = list.getRootView().findViewById(R.id.side_webview);
        assertEquals(android.view.View.VISIBLE, side.getVisibility());
        assertEquals(server.url("/side"), shadowOf(side).getLastLoadedUrl());
        assertNull(nextStarted());
        // The player starts only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("naverplayer://vng_play?minAppVersion=1580&channelId=abc&qualityId=720", nextStarted().getDataString());
    }

    @Test
    public void leavingTheScreenBeforeThePlayerOpensOrAPageLoadsOpensNothing() throws Exception {
        installPlayer();
        putSetting("c_run", 1);
        CommonSharedPreferences.savePreferencesFloatData(app(), "settings", "c_rate_1", 100f);
        server.pages.put(LIST + "1", page(2, item("Show", "1", "1", "abc")));
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        ListView list = listOf(controller);

        scrollToTheEnd(list); // page 2 fails after the screen is left
        shadowOf(list).performItemClick(0);
        // The screen is destroyed while both the page 2 request and the delayed player start are
        // pending, and neither may start anything afterwards.
        controller.pause().stop().destroy();
        // Waits until page 2 has been requested, then gives its failure and the two-second delay
        // time to run.
        waitUntil(() -> server.requests.size() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted());
    }

    @Test
    public void comparatorsOrderByRankAndByTitle() {
        // Titles and ranks are set so the two orders differ: by title apple, banana, cherry; by
        // rank banana 1, apple 2, cherry 3.
        List<ListData_Content> rows = new ArrayList<>();
        String[] titles = { "banana", "cherry", "apple" };
        int[] ranks = { 1, 3, 2 };
        for (int i = 0; i < titles.length; i++) {
            ListData_Content data = new ListData_Content();
            data.mTitle = titles[i];
            data.mData_Rank = ranks[i];
            rows.add(data);
        }
        Collections.sort(rows, ListData_Content.ALPHA_COMPARATOR);
        assertEquals("apple cherry", rows.get(0).mTitle + " " + rows.get(2).mTitle);
        Collections.sort(rows, ListData_Content.INTEGER_COMPARATOR);
        assertEquals("banana apple cherry", rows.get(0).mTitle + " " + rows.get(1).mTitle + " " + rows.get(2).mTitle);
    }
}
