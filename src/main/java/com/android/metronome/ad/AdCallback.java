/*
 * Callback through which ad code reports each result as a numeric code plus a short message.
 */
package com.android.metronome.ad;

public interface AdCallback {

    void onComplete(int code, String msg);

}
