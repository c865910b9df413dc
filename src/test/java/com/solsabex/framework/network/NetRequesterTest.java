/*
 * Runs NetRequester against a local HttpServer whose one handler counts hits and echoes the
 * request method plus the request body back as data.name. A request to /fail instead gets HTTP 404
 * with a failure JSON. Bean extends DataResult to read that name when the reply is available, so
 * each test sees what the server received. The cases are GET and POST, reuse of a cached reply,
 * and failure from both the server and a stopped server.
 */
package com.solsabex.framework.network;

import static org.junit.Assert.*;

import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.utils.BaseApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class NetRequesterTest {

    static class Bean extends DataResult {
        String name;

        @Override
        public void parseJson(JSONObject jo) {
            // super.parseJson fills availability and the error fields first. The name is read only
            // for an available reply, because a failure reply has no data object.
            super.parseJson(jo);
            if (isAvailable()) {
                name = jo.optJSONObject("data").optString("name");
            }
        }
    }

    private HttpServer server;
    private String base;
    private int hits;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange ex) throws java.io.IOException {
        hits++;
        // The \A delimiter makes next() return the whole body. An empty body yields no token,
        // which is why hasNext is checked first.
        Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = in.hasNext() ? in.next() : "";
        String reply;
        int status = 200;
        try {
            if (ex.getRequestURI().getPath().equals("/fail")) {
                // The 404 still carries a JSON body, so the test shows the error code and message
                // are read from it.
                status = 404;
                reply = new JSONObject().put("code", "failure").put("errorCode", "20501").put("message", "无此用户").toString();
            } else {
                reply = new JSONObject().put("code", "success")
                        .put("data", new JSONObject().put("name", ex.getRequestMethod() + body)).toString();
            }
        } catch (Exception e) {
            // JSONObject.put declares JSONException, and wrapping it matches the handler's
            // IOException signature.
            throw new java.io.IOException(e);
        }
        byte[] bytes = reply.getBytes("UTF-8");
        // The length is counted in UTF-8 bytes rather than characters, because the failure message
        // is not ASCII.
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getAndPostFillTheBean() {
        // A cache time of -1 means no cached reply is used.
        Bean got = (Bean) NetRequester.request(base + "/a", new Bean(), -1L);
        assertTrue(got.isAvailable());
        assertEquals("GET", got.name);
        assertTrue(got.getRawResult().contains("success"));

        Bean posted = (Bean) NetRequester.post(base + "/a", "{\"k\":1}", new Bean());
        assertEquals("POST{\"k\":1}", posted.name);
    }

    @Test
    public void cacheTimeReusesAReplyOnlyWhenPositive() {
        NetRequester.request(base + "/c", new Bean(), 60000L);
        // The same URL with a positive cache time is answered from the cache, so the server has
        // seen only one hit.
        assertEquals("GET", ((Bean) NetRequester.request(base + "/c", new Bean(), 60000L)).name);
        assertEquals(1, hits);
        // requestUncached goes to the server regardless of the cache, raising the count to two.
        NetRequester.requestUncached(base + "/c", new Bean());
        assertEquals(2, hits);
    }

    @Test
    public void failureReplyAndUnreachableServer() {
        Bean failed = (Bean) NetRequester.request(base + "/fail", new Bean(), -1L);
        assertFalse(failed.isAvailable());
        assertEquals("20501", failed.getErrorCode());
        assertEquals("无此用户", failed.getErrorMessage());

        // With the server stopped, the POST cannot connect. It returns an unavailable bean with no
        // raw result instead of throwing.
        server.stop(0);
        Bean none = (Bean) NetRequester.post(base + "/a", "{}", new Bean());
        assertFalse(none.isAvailable());
        assertNull(none.getRawResult());
    }
}
