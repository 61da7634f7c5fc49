// Stand-in for the Mobile Ads SDK's InitializationStatus (plain stand-in, no real ads).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The outcome of MobileAds.initialize.
 */
public interface InitializationStatus {

    /**
     * Each mediation adapter's name and state.
     */
    Map<String, String> getAdapterStatusMap();
}
