/*
 * Tests the app shell: the bottom tab bar, the options menu, both exit paths, the network-failure
 * dialog at start-up, and the tab bar hiding when the keyboard takes space. The `tab` helper taps
 * a tab on the front screen and checks that the new screen marks that tab alone. `closedPort` is
 * package-visible and is also used by `PushUpdateTest`.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.user.LoginActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShellTest extends AppTestBase {

    @Test
    public void tabBarAndMenuOpenTheirScreens() {
        startApp();
        // The category screen shows a loading dialog. It must close once the category list has an
        // adapter.
        NavMainCategoryActivity category = tab(a -> a.ll_category, NavMainCategoryActivity.class);
        assertTrue("the loading dialog goes when the categories are in",
                host.waitFor(() -> ((android.widget.ListView) category.findViewById(R.id.view_main_category_lv)).getAdapter() != null && !category.dialog.isShowing(), 10000));
        tab(a -> a.ll_search, SnsActivity.class);
        // nobody has signed in: the user centre asks for the login first
        tab(a -> a.ll_usercenter, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tab(a -> a.ll_more, MoreActivity.class);
        tab(a -> a.ll_home, NavHomeActivity.class);

        // The home menu has six items in a fixed order; the first five open the screens listed in
        // `screens`.
        Menu menu = menu(host.front());
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        Activity a = host.front();
        assertEquals(Arrays.asList(a.getString(R.string.search), a.getString(R.string.category), a.getString(R.string.history),
                a.getString(R.string.user_center), a.getString(R.string.more), a.getString(R.string.taobao_exit)), titles);
        // Exit, at index 5, is left out because it closes everything. The loop rebuilds the menu
        // from whichever screen is in front.
        Class<?>[] screens = { NavSearchActivity.class, NavMainCategoryActivity.class, ProductViewHistory.class,
                LoginActivity.class, MoreActivity.class };
        for (int i = 0; i < screens.length; i++) {
            Activity front = host.front();
            front.onOptionsItemSelected(menu(front).getItem(i));
            assertNotNull(screens[i].getSimpleName(), host.waitForScreen(screens[i].asSubclass(Activity.class), 10000));
        }
    }

    @Test
    public void exitClosesEveryScreen() {
        startApp();
        tab(a -> a.ll_category, NavMainCategoryActivity.class);
        tab(a -> a.ll_more, MoreActivity.class);
        Activity front = host.front();
        // Menu item 5 is exit; every open screen must close.
        front.onOptionsItemSelected(menu(front).getItem(5));
        assertTrue(host.open().toString(), host.waitFor(() -> host.open().isEmpty(), 5000));

        // the home screen's Back asks first, and "yes" closes the screens under it too
        startApp();
        tab(a -> a.ll_category, NavMainCategoryActivity.class);
        NavHomeActivity home = tab(a -> a.ll_home, NavHomeActivity.class);
        // Back needs both the down and the up event before the home screen asks.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出吗？", shadowOf(ask).getMessage().toString());
        // The three screens stay open while the question is shown; the neutral button ("yes")
        // closes all of them.
        assertEquals(3, host.open().size());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(host.open().toString(), host.waitFor(() -> host.open().isEmpty(), 5000));
    }

    @Test
    public void unreachableServerShowsNetworkDialogWithReloadAndExit() throws Exception {
        try {
            // Nothing listens on the closed port, so the splash screen's server check fails and
            // shows the network dialog.
            System.setProperty("app.server", "http://127.0.0.1:" + closedPort() + "/");
            host.launch(SplashActivity.class);
            networkDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertTrue("exit closes the start", host.waitFor(() -> host.open().isEmpty(), 5000));

            host.launch(SplashActivity.class);
            AlertDialog dialog = networkDialog();
            // The property is pointed back at the real server before "重新加载" is pressed, so the
            // reload can reach home within 20 s.
            System.setProperty("app.server", server.baseUrl());
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            assertNotNull("reload starts again", host.waitForScreen(NavHomeActivity.class, 20000));
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
    }

    @Test
    public void keyboardHidesTheTabBar() {
        NavHomeActivity home = startApp();
        View content = home.findViewById(R.id.app_content);
        View bar = home.findViewById(R.id.ll_bottom);
        int width = content.getWidth(), height = content.getHeight();
        // Measuring the content at half its height stands in for the keyboard; the bar goes GONE
        // and comes back at full height.
        measure(content, width, height / 2);
        assertEquals("keyboard up", View.GONE, bar.getVisibility());
        measure(content, width, height);
        assertEquals("keyboard down", View.VISIBLE, bar.getVisibility());
    }

    /** Taps a tab of the screen in front; the new screen comes up with that tab marked and no other. */
    private <T extends TaoBaoActivity> T tab(Function<TaoBaoActivity, LinearLayout> tab, Class<T> screen) {
        tab.apply((TaoBaoActivity) host.front()).performClick();
        T shown = host.waitForScreen(screen, 10000);
        assertNotNull(screen.getSimpleName(), shown);
        for (LinearLayout t : new LinearLayout[] { shown.ll_home, shown.ll_category, shown.ll_search, shown.ll_usercenter, shown.ll_more }) {
            assertEquals(screen.getSimpleName() + " marks " + tab.apply(shown).getId() + " only", t == tab.apply(shown),
                    t.getBackground() != null);
        }
        return shown;
    }

    /**
     * Builds a fresh menu each call, so menu items never carry over between screens.
     */
    private static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Waits up to 20 s for the network dialog and checks its message and its two button labels.
     */
    private AlertDialog networkDialog() {
        assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常", shadowOf(dialog).getMessage().toString());
        assertEquals("重新加载", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        return dialog;
    }

    /**
     * Binds port 0 on loopback to get a free port and then closes the socket, so nothing is
     * listening on the returned port.
     */
    static int closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /**
     * Uses `EXACTLY` specs so the view takes exactly the given size, as it would when the window
     * shrinks.
     */
    private static void measure(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
