/*
 * Starts the app and, after waiting up to ten seconds for a product name to appear, checks that
 * the home screen's texts include both a category label and that name.
 */
package com.cyvino.taobao.demo.m1;

import org.junit.Test;

import java.util.List;

import host.AndroidHost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void startReachesHomeWithServerData() {
        NavHomeActivity home = startApp();
        assertNotNull(home);
        // The wait's result is ignored. The assertions below fail with the full text list if the
        // name never arrived.
        host.waitFor(() -> AndroidHost.texts(home.getWindow().getDecorView()).contains("新疆红枣 500g"), 10000);
        List<String> texts = AndroidHost.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("服装"));
        assertTrue(texts.toString(), texts.contains("新疆红枣 500g"));
    }
}
