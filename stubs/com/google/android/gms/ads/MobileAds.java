// Stand-in for the Mobile Ads SDK's MobileAds (plain stand-in, no network, no real ads): it only
// reports that initialization finished.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Entry point of the ad service.
 */
public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Reports completion to the listener on the main thread, after this call returns. The
     * stand-in has no mediation adapters, so the status map is empty.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = Collections::emptyMap;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
