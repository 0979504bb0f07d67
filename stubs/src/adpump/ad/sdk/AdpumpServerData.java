// Stand-in for the adpump ad SDK's log upload (the ad server is not rebuilt): it writes its arguments
// to the log and sends nothing.
package adpump.ad.sdk;

import android.content.Context;
import android.util.Log;

public class AdpumpServerData {
    public static void requestAdpumpServerLogData(Context context, String type, String code) {
        Log.i("AdpumpServerData", type + " " + code);
    }
}
