package com.belsatro.onairtv.onairtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part of the README's start command, not a test: launches the app's launcher activity
 * from the manifest under Robolectric, runs the loopers until the first list page has arrived and
 * writes a screenshot of the screen to target/screenshot.png and prints the shop page that the second page got.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        ListView list = activity.findViewById(R.id.mList);
        long end = System.currentTimeMillis() + 20000;
        int settled = 0;
        while (System.currentTimeMillis() < end && settled < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (list.getCount() > 0) settled++; // then a little longer for the thumbnails
            Thread.sleep(100);
        }
        System.out.println("List rows: " + list.getCount());
        // Robolectric's WebView draws nothing: the shop page (page 2) is shown as what it was given.
        ShadowWebView shop = shadowOf((WebView) activity.findViewById(R.id.my_webview));
        System.out.println("Shop page: " + (shop.getLastLoadDataWithBaseURL() != null ? shop.getLastLoadDataWithBaseURL().data : shop.getLastLoadedUrl()));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
