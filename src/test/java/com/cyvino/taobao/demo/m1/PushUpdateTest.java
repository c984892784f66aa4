/*
 * Tests push messages, notice pages, settings and exit, the SNS broadcast and the splash-screen
 * update. Background work is driven by running `NotifyPushTask` or `DynamicBroadcastTask` directly
 * against the service instance found in `host.services()` and then settling the host. Several
 * tests point the "app.server" property at a closed port or stop the server. They restore the
 * property, and the server if needed, in `finally` so later tests reach the backend.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.service.DynamicService;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import host.AndroidHost;
import unnamed.DynamicBroadcastTask;
import unnamed.NotifyPushTask;
import unnamed.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushUpdateTest extends AppTestBase {

    @Test
    public void pushPollNotifiesAndOpensMessages() throws Exception {
        startApp();
        ((AudioManager) AndroidHost.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        poll();
        assertTrue(shadowOf((Vibrator) AndroidHost.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The notification title is the app name in quotes followed by "有新消息".
        Notification n = notifications().getNotification(0);
        assertEquals("\"" + AndroidHost.app().getString(R.string.app_name) + "\"有新消息",
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // Firing the content intent opens the message list with the three pushed messages.
        n.contentIntent.send();
        NotifyListActivity list = host.waitForScreen(NotifyListActivity.class, 5000);
        ListView rows = (ListView) list.findViewById(R.id.pushMessageList);
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(AndroidHost.texts(rows).toString(), AndroidHost.texts(rows).contains("标题：评论有回复"));

        // Row 2 is a comment-reply message and opens the user's comment list.
        tapRow(rows, 2);
        assertNotNull(host.waitForScreen(MyCommentListActivity.class, 5000));
        host.back();
        // Row 0 needs the server. Against a closed port the list shows "获取消息失败" and stays open.
        System.setProperty("app.server", "http://127.0.0.1:" + ShellTest.closedPort() + "/");
        try {
            tapRow(rows, 0);
            assertTrue(host.waitFor(() -> "获取消息失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertTrue(host.front() == list && !list.isFinishing());
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
        // With the real server back, row 0 opens the advertisement detail for news 4.
        tapRow(rows, 0);
        AdvertiseDetailActivity ad = host.waitForScreen(AdvertiseDetailActivity.class, 10000);
        assertEquals(4, ad.getIntent().getIntExtra(AdvertiseDetailActivity.EXTRA_NEWS, 0));
    }

    @Test
    public void pausedOrEmptyPollShowsNothing() {
        startApp();
        // While paused a poll posts nothing. Once resumed, one poll posts a single notification,
        // and a further poll after `cancelAll` posts none.
        pausePushes(true);
        poll();
        assertEquals(0, notifications().size());

        pausePushes(false);
        poll();
        assertEquals(1, notifications().size());
        ((NotificationManager) AndroidHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        poll();
        assertEquals(0, notifications().size());
    }

    @Test
    public void notifyDetailShowsPageOrOpensLink() {
        // Notice 101 is shown as HTML inside the page's own WebView.
        NotifyDetailActivity page = host.launch(NotifyDetailActivity.class,
                new Intent(AndroidHost.app(), NotifyDetailActivity.class).putExtra("appId", "101"));
        WebView web = (WebView) page.findViewById(R.id.webview);
        host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("床品特卖"));

        // Notice 102 is sent to an outside viewer as an `ACTION_VIEW` on the server's notice URL,
        // and the detail screen finishes.
        NotifyDetailActivity link = host.launch(NotifyDetailActivity.class,
                new Intent(AndroidHost.app(), NotifyDetailActivity.class).putExtra("appId", "102"));
        host.waitFor(() -> !host.outside().isEmpty(), 10000);
        assertEquals(Intent.ACTION_VIEW, host.outside().get(0).getAction());
        assertEquals(server.baseUrl() + "web/notice/102.html", host.outside().get(0).getDataString());
        assertTrue(link.isFinishing());

        // Notice 103 opens its absolute link as given, in an outside viewer.
        host.launch(NotifyDetailActivity.class, new Intent(AndroidHost.app(), NotifyDetailActivity.class).putExtra("appId", "103"));
        host.waitFor(() -> host.outside().size() > 1, 10000);
        assertEquals("https://m.example.com/notice/103.html", host.outside().get(1).getDataString());
    }

    @Test
    public void settingsShowAndExitStopsPushService() {
        NavHomeActivity home = startApp();
        MyPreferenceActivity prefs = host.launch(MyPreferenceActivity.class);
        ListView list = prefs.getListView();
        // The preference list includes the background-running switch; row 0 is tapped to check
        // that it can be used.
        assertTrue(AndroidHost.texts(list).toString(), AndroidHost.texts(list).contains("后台运行"));
        tapRow(list, 0);
        host.back();

        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        // The exit item is found by title. Choosing it closes every screen and stops
        // `NotifyService`.
        MenuItem exit = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(home.getString(R.string.taobao_exit))) {
                exit = menu.getItem(i);
            }
        }
        home.onOptionsItemSelected(exit);
        host.settle();
        assertTrue(host.open().isEmpty());
        Intent stopped = shadowOf(AndroidHost.app()).getNextStoppedService();
        assertEquals(NotifyService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void snsCounterReachesEveryOpenScreen() {
        NavHomeActivity home = startApp();
        // Home plus More makes two open screens.
        home.ll_more.performClick();
        host.waitForScreen(MoreActivity.class, 5000);
        int screens = host.open().size();
        DynamicService service = service(DynamicService.class);
        int before = ShadowToast.shownToastCount();
        // Two runs of the task show one toast per open screen per run: 2 × 2 = 4 new toasts, the
        // last reading "1".
        new DynamicBroadcastTask(service).run();
        new DynamicBroadcastTask(service).run();
        host.settle();
        assertEquals(2, screens);
        assertEquals(2 * screens, ShadowToast.shownToastCount() - before);
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDownloadsApkThenAsksToInstall() {
        // a package of 22 MB: a hundred times its length passes the int range
        server.publishVersion(2, 22 << 20);
        SplashActivity splash = host.launch(SplashActivity.class);
        AlertDialog dialog = updateDialog();
        List<String> progress = new ArrayList<>();
        // Records the download overlay added to `fl_center`, then its bar progress, bar max and
        // label at the moment it is removed. The expected list allows one overlay, which ends at a
        // full bar of the file's length and "100%".
        splash.getFl_center().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                progress.add("shown");
            }

            public void onChildViewRemoved(View parent, View child) {
                ProgressBar bar = (ProgressBar) child.findViewById(R.id.pb);
                progress.add(bar.getProgress() + "/" + bar.getMax() + " " + ((TextView) child.findViewById(R.id.tv_down)).getText());
            }
        });
        // The neutral button starts the download. It ends with an install intent for "app.apk"
        // carrying the package-archive MIME type.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        host.waitFor(() -> !host.outside().isEmpty(), 10000);
        Intent install = host.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("app.apk", apk.getName());
        assertEquals(Arrays.asList("shown", apk.length() + "/" + apk.length() + " 100%"), progress);
        assertTrue(apk.length() > 0);

        // "取消" goes on to the home screen
        host.launch(SplashActivity.class);
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(host.waitForScreen(NavHomeActivity.class, 5000));
    }

    @Test
    public void updateDownloadFailsWhenServerUnreachable() {
        // The server is stopped only after the dialog shows, so the check succeeds and the
        // download fails. The app still reaches home, shows a toast and sends no install intent.
        server.publishVersion(2);
        host.launch(SplashActivity.class);
        AlertDialog dialog = updateDialog();
        server.stop();
        try {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            assertNotNull(host.waitForScreen(NavHomeActivity.class, 10000));
            assertTrue(ShadowToast.shownToastCount() > 0);
            assertTrue(host.outside().isEmpty());
        } finally {
            // A new server replaces the field and the property is reset, so later tests and the
            // base class reach a live backend.
            server = BackendServer.start();
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /**
     * Runs one push poll synchronously on the test thread, then settles the host so the
     * notification and vibration are visible.
     */
    private void poll() {
        new NotifyPushTask(service(NotifyService.class)).run();
        host.settle();
    }

    /** The pause as the More screen's message row stores it (MoreActivity.onClick). */
    private void pausePushes(boolean paused) {
        PreferenceUtil.init(AndroidHost.app());
        PreferenceUtil.setBoolean(AndroidHost.app().getString(R.string.setting_push_open), paused);
    }

    /**
     * Returns the running instance of the service class. It fails with an `AssertionError` when
     * the service has not been started, for example before `startApp`.
     */
    private <T extends Service> T service(Class<T> cls) {
        for (Service s : host.services()) {
            if (cls.isInstance(s)) {
                return cls.cast(s);
            }
        }
        throw new AssertionError(cls + " not running");
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) AndroidHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Waits up to 10 s for a showing dialog and checks that it is the update prompt, "检测到更新".
     */
    private AlertDialog updateDialog() {
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到更新", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Settles before and after the click. The child at `position` is used as that row, which holds
     * only while the list is unscrolled and has no header.
     */
    private void tapRow(ListView list, int position) {
        host.settle();
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        host.settle();
    }
}
