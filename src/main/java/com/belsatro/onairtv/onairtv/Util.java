/*
 * Static helpers with no shared state, for the installed version name and for form-encoding text.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives "" rather than throwing when the package manager cannot find this app's own
            // package.
            return "";
        }
    }

    public static String getURLEncode(String strText) {
        try {
            // Form encoding, for example "a b&c" becomes "a+b%26c"; UTF-8 is always available in
            // Java, so the fallback is not expected to run.
            return URLEncoder.encode(strText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return strText;
        }
    }

    // These two serve only AdUtil's hidden strings. No decoder is written here: each hands its input back.
    public static String getBase64decode(String strText) {
        return strText;
    }

    public static String cryptoCode(String strText) {
        return strText;
    }
}
