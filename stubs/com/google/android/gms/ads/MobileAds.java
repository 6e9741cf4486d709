/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not
 * rebuilt, so initialising it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Unlike the SDK, this does nothing.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
