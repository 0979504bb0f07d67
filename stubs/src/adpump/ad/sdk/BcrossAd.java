// Stand-in for the adpump ad SDK's lock-screen ad (the ad service is not rebuilt): it keeps only its
// running flag, in the app's "adpump" preferences.
package adpump.ad.sdk;

import android.content.Context;

public class BcrossAd {
    private static final String KEY_RUNNING = "bcrossad_running";

    public static boolean runnigPermmission(Context context) {
        return context.getSharedPreferences("adpump", Context.MODE_PRIVATE).getBoolean(KEY_RUNNING, false);
    }

    public static void restart(Context context) {
        context.getSharedPreferences("adpump", Context.MODE_PRIVATE).edit().putBoolean(KEY_RUNNING, true).apply();
    }

    public static void stop(Context context) {
        context.getSharedPreferences("adpump", Context.MODE_PRIVATE).edit().putBoolean(KEY_RUNNING, false).apply();
    }
}
