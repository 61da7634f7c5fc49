package com.android.metronome.net;

/**
 * Plain GET of the update address; the raw answer goes to the callback unparsed.
 */
public class GetUpdateInfo extends BaseRequest {

    private final String url;
    private final HttpCallback callback;

    public GetUpdateInfo(String url, HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String url() {
        return url;
    }

    @Override
    protected HttpCallback callback() {
        return callback;
    }

}
