/*
 * Holds one lazily created OkHttp client that every request shares, plus factory helpers for a
 * builder, a trust manager and a hostname verifier. The client is built on the first
 * getOkHttpClient call using double-checked locking on a volatile field, so concurrent first
 * callers get the same instance.
 */
package com.android.metronome.net;

import java.security.cert.X509Certificate;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpUtil {

    /**
     * volatile makes the assigned client visible to other threads, which the unlocked first check
     * in getOkHttpClient relies on.
     */
    private static volatile OkHttpClient client;

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Default platform certificate and hostname verification
        return new OkHttpClient.Builder();
    }

    public static X509TrustManager createEmptyX509TrustManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    public static HostnameVerifier createIgnoreHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    // Calls run on a fixed pool of five threads, and the dispatcher limits are set
                    // to match: at most five in flight overall and five per host, with extra calls
                    // queued. The connection pool keeps at most one idle connection, evicted after
                    // two idle minutes.
                    client = OkHttpUtil.getOkHttpClientBuilder()
                            .dispatcher(new Dispatcher(Executors.newFixedThreadPool(5)))
                            .connectionPool(new ConnectionPool(1, 2, TimeUnit.MINUTES)).build();
                    client.dispatcher().setMaxRequests(5);
                    client.dispatcher().setMaxRequestsPerHost(5);
                }
            }
        }
        return client;
    }

}
