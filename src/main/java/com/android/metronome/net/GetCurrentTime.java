/*
 * Requests a fixed timestamp endpoint with no headers or query, passing the result to the callback
 * given at construction.
 */
package com.android.metronome.net;

public class GetCurrentTime extends BaseRequest {

    private final HttpCallback callback;

    public GetCurrentTime(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String url() {
        return "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";
    }

    @Override
    protected HttpCallback callback() {
        return callback;
    }

}
