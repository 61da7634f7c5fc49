/*
 * Builds and sends one asynchronous HTTP request through the shared client, with subclasses
 * supplying the URL and result callback, and optionally headers, query parameters or a JSON body.
 * post() sends postBody() as JSON, while get() appends queryBody() entries to the URL. Both
 * enqueue the call, so results arrive on an OkHttp worker thread rather than the caller's thread.
 * Both route responses through onOkHttpResp, which reports success with the body text or failure
 * with the HTTP status. Transport errors report a fixed code instead.
 */
package com.android.metronome.net;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {

    private static final String TAG = "Metronome.Request";

    protected abstract String url();
    protected abstract HttpCallback callback();
    /**
     * A null return means no headers (or, for queryBody, no query parameters). The empty postBody
     * default makes post() send an empty JSON-typed body.
     */
    protected Map<String, String> header() {
        return null;
    }
    protected Map<String, String> queryBody() {
        return null;
    }
    protected String postBody() {
        return "";
    }

    public void post() {
        String postBody = postBody();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), postBody);
        Request.Builder requestBuilder = new Request.Builder();
        Map<String, String> headerMap = header();
        if (headerMap != null) {
            // Replaces any headers on the builder with the map's entries.
            requestBuilder.headers(Headers.of(headerMap));
        }
        Request request = requestBuilder.url(url()).post(body).build();
        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Transport failures such as timeouts or lost connectivity report code 10001 here;
                // get() uses 10002 for the same case.
                callback().onFailure(10001, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    public void get() {
        Request.Builder requestBuilder = new Request.Builder();
        // HttpUrl.parse returns null for a malformed or non-http(s) URL, so that case is reported
        // synchronously on the caller's thread and nothing is sent.
        HttpUrl httpUrl = HttpUrl.parse(url());
        if (httpUrl == null) {
            callback().onFailure(10002, "url is invalid");
            return;
        }
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        Map<String, String> queryBody = queryBody();
        if (queryBody != null) {
            for (Map.Entry<String, String> entry : queryBody.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> headerMap = header();
        if (headerMap != null) {
            requestBuilder.headers(Headers.of(headerMap));
        }
        Request request = requestBuilder.url(httpUrlBuilder.build()).get().build();
        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback().onFailure(10002, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    private void onOkHttpResp(Response response) throws IOException {
        String resp = "";
        // Only 2xx statuses count as success; string() reads the whole body into memory and closes
        // it.
        if ((response != null) && (response.isSuccessful())) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                resp = responseBody.string();
            }
            Log.d(TAG, "resp: " + resp);
            callback().onSuccess(resp);
        } else {
            // 10002 survives only when response is null; otherwise the HTTP status and reason
            // phrase replace it, e.g. 404 with its message. The response is closed here because
            // its body is never read.
            int code = 10002;
            String msg = "";
            if (response != null) {
                code = response.code();
                msg = response.message();
                response.close();
            }
            Log.d(TAG, "resp_fail: errCode = " + code + ", errMsg = " + msg);
            callback().onFailure(code, msg);
        }
    }

}
