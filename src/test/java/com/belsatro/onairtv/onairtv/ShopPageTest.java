/*
 * Robolectric tests of the shop page shown in SampleActivity's web view. Each test serves pages
 * from a local server whose /shop URL is stored as the shop_url setting before the activity
 * starts, so the page fetch goes there. The tests check that a fetched list has its tracking links
 * swapped for direct ones, and that a failed fetch falls back to loading the URL and rebuilding
 * the list through the page's "Android" JavaScript bridge. They also check how opened links are
 * routed and how the back key is split between web history and the app.
 */
package com.belsatro.onairtv.onairtv;

import static com.belsatro.onairtv.onairtv.AppTestSupport.app;
import static com.belsatro.onairtv.onairtv.AppTestSupport.putSetting;
import static com.belsatro.onairtv.onairtv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.customtabs.CustomTabsService;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    /**
     * Toast expected when back is pressed with no web history left.
     */
    private static final String GUIDE = "'뒤로'버튼을 한번 더 누르면 앱이 종료됩니다.";
    /**
     * Two items hold a tracking href plus the direct link inside their onclick go(...) call; the
     * middle item is a plain link, so a rebuilt list must carry both direct links and no tracking
     * host.
     */
    private static final String LIST = "<li><div><a href=\"http://adcr.shopping.naver.com/a1\" class=\"lnk _click\" onclick=\"go(this, 'http://direct.test/1')\">One</a></div></li>"
            + "<li><a href=\"http://shop.test/all\">All</a></li>"
            + "<li><div><a href=\"http://adcr.shopping.naver.com/a2\" class=\"lnk _click\" onclick=\"go(this, 'http://direct.test/2')\">Two</a></div></li>";

    /**
     * A new server for each test, closed in tearDown; only paths put into its pages map are
     * served.
     */
    private AppTestSupport.LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppTestSupport.LocalServer();
        putSetting("shop_url", server.url("/shop"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private WebView startShop() {
        // setup() runs the activity through resume, which starts the shop fragment and its fetch.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        return activity.findViewById(R.id.my_webview);
    }

    private static void assertRebuilt(String html) {
        // The page is passed as each assertion's message, so a failure shows what was loaded.
        assertTrue(html, html.contains("<ul class=\"social_lst2\""));
        assertTrue(html, html.contains("href=\"http://direct.test/1\"") && html.contains("href=\"http://direct.test/2\""));
        assertFalse(html, html.contains("adcr.shopping"));
    }

    @Test
    public void theFetchedPageIsShownWithDirectLinks() throws Exception {
        server.pages.put("/shop", "<html><body><h1>Deals</h1><ul class=\"social_lst2\">" + LIST + "</ul></body></html>");
        WebView webView = startShop();

        // The fetch is not done when startShop returns, so this polls until the web view records a
        // loadDataWithBaseURL call, whose data is the rebuilt page.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertRebuilt(shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aFailedFetchLoadsTheUrlAndThePageBridgeRebuildsTheList() throws Exception {
        // No /shop page is registered here, so the fetch fails.
        WebView webView = startShop();

        // The fallback loads the shop URL straight into the web view.
        waitUntil(() -> server.url("/shop").equals(shadowOf(webView).getLastLoadedUrl()));

        ((SampleSiteFragment_NVShop.MyJavascriptInterface) shadowOf(webView).getJavascriptInterface("Android")).getHtml(LIST);
        // getHtml is called the way the page's script would call the bridge; idle() then runs
        // whatever it posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertRebuilt(shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aPageWhoseListCantBeRebuiltIsShownAsLoaded() throws Exception {
        WebView webView = startShop();
        waitUntil(() -> server.url("/shop").equals(shadowOf(webView).getLastLoadedUrl()));

        // No list on the page, and a tracking link without its direct link.
        for (String list : new String[] { "", "<a href=\"http://adcr.shopping.naver.com/a1\">One</a>" }) {
            // Hidden first so that only getHtml can make it visible again; in both cases the page
            // must end visible rather than stay hidden.
            webView.setVisibility(View.GONE);
            ((SampleSiteFragment_NVShop.MyJavascriptInterface) shadowOf(webView).getJavascriptInterface("Android")).getHtml(list);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(list, View.VISIBLE, webView.getVisibility());
        }
    }

    @Test
    public void linksOpenInACustomTabTheInAppViewOrTheMarket() throws Exception {
        putSetting("cps_unit_id", "http://cps.test/?url=");
        WebView webView = startShop();
        Application app = (Application) app();

        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = transport;
        // Asking the chrome client for a new window makes it place a web view in the transport;
        // links clicked in that window go through that view's client.
        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, message);
        WebView window = transport.getWebView();
        WebViewClient windowClient = shadowOf(window).getWebViewClient();

        // No browser serves Custom Tabs here: the in-app web view.
        windowClient.shouldOverrideUrlLoading(window, "http://shop.test/item?id=1");
        // With no Custom Tabs service, the link opens CustomTabs_WebviewActivity with the prefixed
        // URL in extra.url.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomTabs_WebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://cps.test/?url=http%3A%2F%2Fshop.test%2Fitem%3Fid%3D1", opened.getStringExtra("extra.url"));

        ComponentName browser = new ComponentName("com.browser.test", "com.browser.test.TabsService");
        // Registering a service that answers the Custom Tabs connection action makes a browser
        // available, so the next link is sent to that package with the prefixed URL as its data.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForService(browser, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        windowClient.shouldOverrideUrlLoading(window, "http://shop.test/item?id=2");
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.browser.test", opened.getPackage());
        assertEquals("http://cps.test/?url=http%3A%2F%2Fshop.test%2Fitem%3Fid%3D2", opened.getDataString());

        WebViewClient pageClient = shadowOf(webView).getWebViewClient();
        pageClient.shouldOverrideUrlLoading(webView, "intent://open#Intent;scheme=shop;package=com.shop.test;end");
        assertEquals("market://details?id=com.shop.test", shadowOf(app).getNextStartedActivity().getDataString());
        pageClient.shouldOverrideUrlLoading(webView, "market://details?id=com.other.test");
        assertEquals("market://details?id=com.other.test", shadowOf(app).getNextStartedActivity().getDataString());

        shadowOf(app).checkActivities(true); // no store app: nothing opens
        // Nothing resolves the market link now; the call must return without throwing, and no
        // start is recorded.
        pageClient.shouldOverrideUrlLoading(webView, "market://details?id=com.other.test");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backGoesBackInTheWebViewThenToTheApp() throws Exception {
        WebView webView = startShop();
        // WebView hands keys to its engine, which Robolectric lacks: call its key listener as the engine would.
        Field listenerInfo = View.class.getDeclaredField("mListenerInfo");
        // mListenerInfo and its mOnKeyListener are private fields; info is null unless some
        // listener has been set on the web view.
        listenerInfo.setAccessible(true);
        Object info = listenerInfo.get(webView);
        Field onKey = info.getClass().getDeclaredField("mOnKeyListener");
        onKey.setAccessible(true);
        View.OnKeyListener keys = (View.OnKeyListener) onKey.get(info);
        // One ACTION_DOWN back event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With history, back goes back in the web view and shows no guide toast.
        shadowOf(webView).setCanGoBack(true);
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNotEquals(GUIDE, ShadowToast.getTextOfLatestToast());

        // Without history, goBack is not called again and the guide toast appears instead.
        shadowOf(webView).setCanGoBack(false);
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(GUIDE, ShadowToast.getTextOfLatestToast());
    }
}
