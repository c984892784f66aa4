package com.cyvino.taobao.demo.m1;

import android.app.Service;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import host.AndroidHost;

/** Runs the app under the Robolectric host against the backend replacement, fresh data for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected AndroidHost host;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("app.server", server.baseUrl());
        }
    }

    @Before
    public void freshHost() {
        server.reset();
        host = new AndroidHost();
    }

    /** Stops the services a test started, so that their timers don't reach later tests. */
    @After
    public void stopServices() {
        for (Service service : host.services()) {
            service.onDestroy();
        }
        unnamed.AppConstants.IS_ENABLED = true;
    }

    /** The app's start: the launcher until the home screen is in front. */
    protected NavHomeActivity startApp() {
        host.launch(SplashActivity.class);
        return host.waitForScreen(NavHomeActivity.class, 20000);
    }
}
