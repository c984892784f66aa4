/*
 * Robolectric tests of the data layer against the replacement backend: login refusal after a
 * dropped registration, request signing, JSON parsing of bad answers, the states an async request
 * reports, and file cache expiry. The load helper subscribes to an AsyncData and collects each
 * state as text until the last one is 2 (data) or 3 (failure). The cached helper builds an
 * AsyncData whose own load always fails with "loaded", so a bare 2 proves the cache answered.
 * Tests that point "app.server" elsewhere restore the backend's URL in a finally block so that
 * later tests reach it.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.cache.FileCache;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.AndroidHost;
import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.SignUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataLayerTest extends AppTestBase {

    @Test
    public void refusedLoginShowsTheAppsDialog() throws Exception {
        // The device's registration is lost on the way (the connection drops), so the phone has no
        // user number, and the server refuses the login that follows.
        ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // A random free loopback port with a backlog of one; the 20 s timeout makes accept throw
        // instead of hanging if the app never connects.
        dropping.setSoTimeout(20000);
        try {
            // Only the registration sent at launch reaches this socket, which accepts it and then
            // drops it.
            System.setProperty("app.server", "http://127.0.0.1:" + dropping.getLocalPort() + "/");
            host.launch(SplashActivity.class);
            Socket registration = dropping.accept();
            // The property is switched back before the connection is closed, so the login that
            // follows goes to the real backend.
            System.setProperty("app.server", server.baseUrl());
            registration.close();
        } finally {
            dropping.close();
            System.setProperty("app.server", server.baseUrl());
        }
        assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机信息不正确，请先退出程序仔细检查或者清除数据", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("OK closes the app", host.waitFor(() -> host.open().isEmpty(), 5000));
    }

    @Test
    public void signatureCoversSortedNonEmptyParams() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageno", "2");
        params.put("Key", "中文 a&b");
        params.put("appNumIid", "1001");
        params.put("loginid", "");
        params.put("usercode", null);
        params.put("sign", "old");
        // Expected join: empty values, null values and the sign key are left out, keys are in
        // plain string order (uppercase "Key" first), and values are not URL-encoded.
        String joined = "Key=中文 a&b&appNumIid=1001&pageno=2";
        assertEquals(joined, ApiRequests.sortAndJoinParams(params));
        String secret = AndroidHost.app().getString(R.string.enterprisers);
        // The signature is the MD5 of the secret followed by the joined string, as 32 lowercase
        // hex digits; %032x keeps leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest((secret + joined).getBytes("UTF-8"))));
        assertEquals(md5, SignUtil.sign(params, secret));
    }

    @Test
    public void jsonParserGivesNullOrFalseOnBadAnswers() {
        // Null, empty, HTML, a JSON array and a status-false object must each give null or false
        // rather than throw.
        for (String bad : Arrays.asList(null, "", "<html>502 Bad Gateway</html>", "[1,2]", "{\"status\":false,\"msg\":\"sign error\"}")) {
            assertNull(bad, JsonParser.getCategory(bad));
            assertNull(bad, JsonParser.getEnterinfo(bad));
            assertFalse(bad, JsonParser.cancelCollect(bad));
            assertFalse(bad, JsonParser.bugBack(bad));
        }
        for (String bad : Arrays.asList(null, "", "<html>502 Bad Gateway</html>", "[1,2]")) {
            assertNull(bad, JsonParser.getLoginId(bad));
            assertNull(bad, JsonParser.getSoftCodeAndUserCode(bad));
            assertNull(bad, JsonParser.getProductDetail(bad));
        }
        // Status true with state false also counts as an unknown product.
        assertNull("unknown product", JsonParser.getProductDetail("{\"status\":true,\"state\":false}"));
        assertEquals("a successful answer without a list is an empty list", 0, JsonParser.getCategory("{\"status\":true}").size());
    }

    @Test
    public void apiReportsLoadingThenDataOrFailure() throws Exception {
        Context context = AndroidHost.app();
        List<String> states = load(ApiRequests.createCategoryRequest(ApiConfig.getCategoryApi(), "0", context));
        assertEquals("1", states.get(0));
        assertTrue(states.toString(), states.get(1).startsWith("2:") && states.get(1).contains("服装"));

        // Nothing listens on this port, so the request fails and is reported as state 3 with the
        // app's own IOException message.
        int closed = ShellTest.closedPort();
        states = load(ApiRequests.createCategoryRequest("http://127.0.0.1:" + closed + "/category/list", "0", context));
        assertEquals(Arrays.asList("1", "3:java.io.IOException: 网络有误"), states);
    }

    @Test
    public void fileCacheAnswersUntilItsEntryExpires() throws Exception {
        FileCache cache = new FileCache("datalayertest", 8, AndroidHost.app());
        Output out = cache.streamPut("k");
        out.write("stored".getBytes("UTF-8"));
        out.close();
        // With a 60 s cache time the fresh entry answers at once as state 2, with no state 1, so
        // asyncLoad never ran.
        assertEquals("fresh entry, no load", Arrays.asList("2:stored"), load(cached(cache, 60000)));
        // streamGet with a 50 ms age limit returns null once the entry is older than that; this is
        // polled for up to 5 s.
        assertTrue(host.waitFor(() -> absent(cache.streamGet("k", 50)), 5000));
        // Once the entry is stale, loading runs: state 1, then the forced failure.
        assertEquals("expired entry, loaded", Arrays.asList("1", "3:loaded"), load(cached(cache, 50)));
        // A cache time of 0 turns off expiry, so the old entry still opens.
        assertFalse("no expiry without a cache time", absent(cache.streamGet("k", 0)));
    }

    /** Loads the data and collects its states ("state" or "state:data") until it has data or failed. */
    private List<String> load(AsyncData data) {
        List<String> states = new ArrayList<String>();
        data.getAsyncData(new AsyncListener() {
            public void onStateChange(AsyncData d, int state, Object payload) {
                states.add(payload == null ? "" + state : state + ":" + payload);
            }
        });
        // (?s) lets the payload span lines; the wait ends at the first 2 or 3 state or after 15 s,
        // and the list is returned either way for the caller to assert on.
        host.waitFor(() -> states.size() > 0 && states.get(states.size() - 1).matches("(?s)[23]:.*"), 15000);
        return states;
    }

    /** Data kept in the file cache for cacheTime ms; loading it fails. */
    private static AsyncData cached(FileCache cache, long cacheTime) {
        return new AsyncData("k", null, cache, cacheTime) {
            public void asyncLoad() {
                // Always fails, so a state 2 result can only come from the cache.
                failure("loaded");
            }
        };
    }

    /**
     * A found stream is closed before reporting it present; a close failure becomes an unchecked
     * error that fails the test.
     */
    private static boolean absent(Input input) {
        if (input == null) {
            return true;
        }
        try {
            input.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }
}
