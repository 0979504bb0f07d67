/*
 * Implements CustomTabActivityHelper.CustomTabFallback by starting CustomTabs_WebviewActivity from
 * the given activity, with the URI as a string in the "extra.url" extra.
 */
package com.belsatro.onairtv.onairtv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CustomTabs_WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent i = new Intent(activity,  CustomTabs_WebviewActivity.class);
        i.putExtra("extra.url", uri.toString());
        activity.startActivity(i);
    }
}
