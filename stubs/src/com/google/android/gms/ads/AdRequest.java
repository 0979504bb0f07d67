// Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt): a request keeps the
// gender it was built with.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    final int mGender;

    private AdRequest(int gender) {
        mGender = gender;
    }

    public static final class Builder {
        private int mGender;

        public Builder setGender(int gender) {
            mGender = gender;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mGender);
        }
    }
}
