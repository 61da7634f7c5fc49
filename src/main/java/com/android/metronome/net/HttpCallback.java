/*
 * Receives a request's result: body text on success, or an error code and message.
 */
package com.android.metronome.net;

public interface HttpCallback {

    void onSuccess(String resp);
    void onFailure(int errCode, String errMsg);

}
