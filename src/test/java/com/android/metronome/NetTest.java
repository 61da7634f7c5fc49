/*
 * Checks GetUpdateInfo's get and post against a local HttpServer from StandInServer, which serves
 * a temp file holding UPDATE, and checks how ParseUtils.parseGetTime reads answers. Answer turns
 * either callback into one string in a CompletableFuture, so each test can block for up to ten
 * seconds for the outcome. A new server on a free port starts before each test and is stopped
 * after it.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.metronome.net.GetUpdateInfo;
import com.android.metronome.net.HttpCallback;
import com.android.metronome.utils.ParseUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * BaseRequest's answers against the stand-in server on 127.0.0.1, and the reading of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Written to the served file and expected back unchanged as the body of a successful GET.
     */
    private static final String UPDATE = "{\"versionCode\":2,\"versionName\":\"1.1\",\"content\":\"c\",\"force\":false}";
    private HttpServer server;
    private String address;

    /** What reached the callback: "ok" and the body, or the code and the message. */
    static class Answer implements HttpCallback {
        /**
         * Completed by whichever callback runs first; CompletableFuture.complete ignores later
         * calls.
         */
        final CompletableFuture<String> result = new CompletableFuture<>();

        @Override
        public void onSuccess(String resp) {
            result.complete("ok " + resp);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            result.complete(errCode + " " + errMsg);
        }

        String get() throws Exception {
            // Throws TimeoutException if neither callback ran within ten seconds.
            return result.get(10, TimeUnit.SECONDS);
        }
    }

    @Before
    public void startServer() throws Exception {
        File file = File.createTempFile("update", ".json");
        Files.write(file.toPath(), UPDATE.getBytes());
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = StandInServer.start(0, file);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void getAndPostHandTheAnswerToTheirCallbacks() throws Exception {
        Answer success = new Answer();
        new GetUpdateInfo(address + "/update", success).get();
        assertEquals("ok " + UPDATE, success.get());
        // The stand-in answers a POST with 404.
        Answer failure = new Answer();
        new GetUpdateInfo(address + "/update", failure).post();
        assertEquals("404 Not Found", failure.get());
    }

    @Test
    public void badAddressesAndRefusedConnectionsFail() throws Exception {
        Answer invalid = new Answer();
        new GetUpdateInfo("not a url", invalid).get();
        // Already done right after get() returns, so an unparsable address is reported on the
        // calling thread, before any request.
        assertTrue(invalid.result.isDone());
        assertEquals("10002 url is invalid", invalid.get());

        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/update";
        // Binding and then closing the socket leaves a local port with nothing listening, so
        // connecting is refused.
        socket.close();
        Answer refusedGet = new Answer();
        new GetUpdateInfo(closed, refusedGet).get();
        // A refused GET reports code 10002 and a refused POST reports 10001, both with the same
        // message.
        assertEquals("10002 网络异常", refusedGet.get());
        Answer refusedPost = new Answer();
        new GetUpdateInfo(closed, refusedPost).post();
        assertEquals("10001 网络异常", refusedPost.get());
    }

    @Test
    public void theStandInTellsTheTimeFromItsClock() throws Exception {
        long before = System.currentTimeMillis();
        Answer answer = new Answer();
        new GetUpdateInfo(address + "/rest/api3.do?api=mtop.common.getTimestamp", answer).get();
        String body = answer.get().substring("ok ".length());
        long after = System.currentTimeMillis();
        long time = new JSONObject(body).getJSONObject("data").getLong("t");
        // The time lies between the test's clock readings taken before and after the request, so
        // it comes from the server's clock at request time; parseGetTime reads the same data.t
        // value.
        assertTrue(before <= time && time <= after);
        assertEquals(time, ParseUtils.parseGetTime(body));
    }

    @Test
    public void answersThatAreNotTimestampsGiveTheDeviceClock() {
        long before = System.currentTimeMillis();
        // Neither body has a numeric data.t, so parseGetTime falls back to the current clock,
        // which lands between the two readings.
        long noTime = ParseUtils.parseGetTime(UPDATE);
        long badTime = ParseUtils.parseGetTime("{\"data\":{\"t\":\"soon\"}}");
        long after = System.currentTimeMillis();
        assertTrue(before <= noTime && noTime <= after);
        assertTrue(before <= badTime && badTime <= after);
    }
}
