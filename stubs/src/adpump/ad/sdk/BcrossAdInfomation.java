// Stand-in for the adpump ad SDK's permission check (the ad service is not rebuilt): the lock-screen ad
// may run when the app may draw over other apps.
package adpump.ad.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class BcrossAdInfomation {
    public static boolean checkPermissionSetting(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
