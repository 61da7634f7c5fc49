/*
 * Lazily created singleton that starts the Google Mobile Ads SDK and logs the adapter status map
 * once the SDK reports that initialization has finished.
 */
package com.android.metronome.ad;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdHelper {

    private static final String TAG = "Metronome.Ad.AdHelper";
    private static AdHelper instance;
    private InitStatus mInit = InitStatus.IDLE;

    private enum InitStatus{
        IDLE, SUCCESS, FAIL
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AdHelper getInstance(){
        if(instance == null){
            instance = new AdHelper();
        }
        return instance;
    }

    /**
     * Initializes the Google Mobile Ads SDK.
     */
    public void init(Context context){
        // Initialization runs asynchronously, so init returns before the SDK is ready and the
        // listener logs the adapter statuses later.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Log.d(TAG, "onInitializationComplete: " + status.getAdapterStatusMap());
            }
        });
    }
}
