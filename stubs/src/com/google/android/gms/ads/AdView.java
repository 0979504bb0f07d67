// Stand-in for Google Mobile Ads' AdView (the ad service is not rebuilt): a grey box of the ad's size.
// loadAd logs the request's gender and reports onAdLoaded from the main looper, as a served ad would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoading;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFBDBDBD);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "AdView " + mAdSize.mWidth + "x" + mAdSize.mHeight + " loadAd gender=" + adRequest.mGender);
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mAdListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (mAdSize.mWidth * density), widthMeasureSpec),
                resolveSize((int) (mAdSize.mHeight * density), heightMeasureSpec));
    }
}
