/*
 * Robolectric tests of the home screen NavHomeActivity and its variants NavHomeActivity2,
 * NavHomeActivity3 and NavHomeActivity_ against the replacement backend. Each screen must show the
 * server's categories, news, an SNS ticker title and a three-item banner, open product pages, and
 * show a "网络异常" dialog offering a reload when the server is unreachable. Tests call startApp first
 * so the splash screen has run, then launch a variant directly on top. The server is redirected
 * through the "app.server" property and restored in finally blocks. Helpers poll through
 * host.waitFor because the data arrives asynchronously.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import host.AndroidHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen and its three variants. */
public class HomeTest extends AppTestBase {
    /** The texts of the server's data every home screen shows: categories and news. */
    private static final String[] HOME_TEXTS = { "服装", "图书", "本店六月优惠活动公告" };
    /** The SNS ticker rotates the titles of the server's dynamics. */
    private static final List<String> SNS_TITLES = Arrays.asList("小雨 评论了商品", "阿明 分享了商品", "老王 留言", "阿明 评论了商品",
            "小雨 分享了商品");

    @Test
    public void homeFromStartShowsServerDataOpensProductAndExits() {
        NavHomeActivity home = startApp();
        assertNotNull(home);
        assertShowsServerData(home);
        assertTrue(waitText(home, "手机保护套 硅胶"));
        // Three indicator children, matching the three banner items that assertShowsServerData
        // checks.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_adindicator)).getChildCount());

        // a tap on the first hot product (the cover of the first row) opens its product page
        ListView hot = home.hotList;
        hot.getChildAt(0).findViewById(0).performClick();
        ProductInfoActivity product = host.waitForScreen(ProductInfoActivity.class, 10000);
        assertNotNull(product);
        // 1011 is the id the server gives "手机保护套 硅胶"; the product page must show that same title.
        assertEquals("1011", product.getIntent().getStringExtra("num_iid"));
        assertTrue(waitText(product, "手机保护套 硅胶"));

        // Back returns to the first home screen, so its tab bar can be used next.
        host.back();

        // category tab, then its home tab: a second home screen on top; Back there asks to exit and "是" closes every screen
        home.ll_category.performClick();
        NavMainCategoryActivity category = host.waitForScreen(NavMainCategoryActivity.class, 10000);
        category.ll_home.performClick();
        NavHomeActivity second = host.waitForScreen(NavHomeActivity.class, 10000);
        assertTrue(second != home);
        pressBack(second);
        // Back only opens the exit dialog, so all three screens are still open in stack order.
        assertEquals(Arrays.asList(home, category, second), host.open());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The wait allows up to 5 s, and the message lists the screens still open if it fails.
        assertTrue(host.open().toString(), host.waitFor(() -> host.open().isEmpty(), 5000));
    }

    @Test
    public void eachVariantOpensWithTheServerData() {
        startApp();
        // Each variant is launched on top of the started app, so host.front() is the variant just
        // opened.
        assertShowsServerData(host.launch(NavHomeActivity2.class));
        assertTrue(waitText(host.front(), "手机保护套 硅胶"));
        assertShowsServerData(host.launch(NavHomeActivity3.class));
        assertTrue(waitText(host.front(), "手机保护套 硅胶"));
        // NavHomeActivity_ shows the products as pictures only
        NavHomeActivity_ last = host.launch(NavHomeActivity_.class);
        assertShowsServerData(last);
        // The adapter's first item is checked because the cells show pictures and no title text.
        assertEquals("手机保护套 硅胶", NavHomeActivity_.getSecondGridAdapter(last).getItem(0).getAppTitle());
        assertTrue(NavHomeActivity_.getSecondGrid(last).getChildCount() > 0);
    }

    @Test
    public void homeWithoutServerOffersReload() throws Exception {
        startApp();
        NavHomeActivity home;
        // A closed port makes every request fail, so the home screen launched next must show the
        // network error dialog.
        System.setProperty("app.server", "http://127.0.0.1:" + ShellTest.closedPort() + "/");
        try {
            home = host.launch(NavHomeActivity.class);
            assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "网络异常".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000));
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
        // The activity's own dialog must be closed once the error dialog is up.
        assertFalse(home.dialog.isShowing());
        // The property is already restored, so the reload from the neutral button reaches the
        // backend and the product appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(waitText(home, "手机保护套 硅胶"));
    }

    @Test
    public void variantsWithoutServerEndLoadingAndOfferReload() throws Exception {
        startApp();
        System.setProperty("app.server", "http://127.0.0.1:" + ShellTest.closedPort() + "/");
        try {
            for (Class<? extends TaoBaoActivity> variant : Arrays.asList(NavHomeActivity2.class, NavHomeActivity3.class,
                    NavHomeActivity_.class)) {
                // The previous variant's dialog is remembered so that the wait accepts only a new
                // one.
                AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
                TaoBaoActivity home = host.launch(variant);
                assertTrue(variant.getSimpleName(), host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                        && "网络异常".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000));
                assertFalse(variant.getSimpleName(), home.dialog.isShowing());
            }
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
    }

    @Test
    public void reloadCancelsTheBannerTimerItReplaces() {
        startApp();
        for (Class<? extends TaoBaoActivity> variant : Arrays.asList(NavHomeActivity2.class, NavHomeActivity3.class)) {
            TaoBaoActivity home = host.launch(variant);
            assertShowsServerData(home);
            // The banner timer is read before the reload so that it can be compared with the new
            // one.
            Timer first = galleryTimer(home);
            // showAlertDialog builds the reload dialog directly, so a reload is triggered without
            // any network failure.
            home.showAlertDialog(home).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // A reload must install a new Timer; the old one is then checked for cancellation.
            assertTrue(host.waitFor(() -> galleryTimer(home) != first, 10000));
            // a cancelled Timer takes no more tasks
            assertThrows(variant.getSimpleName(), IllegalStateException.class, () -> first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000));
        }
    }

    @Test
    public void bannerShowsWhenAdvertsArriveAfterNone() {
        startApp();
        // With adverts off, the banner starts hidden; the same Gallery instance is kept to check
        // it after the reload.
        server.showAdverts("image", false);
        NavHomeActivity3 home = host.launch(NavHomeActivity3.class);
        assertTrue(waitText(home, "服装"));
        Gallery banner = find(home.getWindow().getDecorView(), Gallery.class);
        assertEquals(View.GONE, banner.getVisibility());
        // Adverts are on again: the reload must fill the same banner with three items and make it
        // visible.
        server.showAdverts("image", true);
        home.showAlertDialog(home).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(host.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3, 10000));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void shortShelvesShowEveryProduct() {
        // The recommended shelf is limited to four products and the hot shelf to six, so rows end
        // partly filled.
        server.keepOnShelf("recommend", 4);
        server.keepOnShelf("hot", 6);
        NavHomeActivity home = startApp();
        // the fourth recommended product sits alone in the second row, at view id 5 in both row shapes
        assertTrue(host.waitFor(() -> home.recommendList.getChildCount() == 2, 10000));
        home.recommendList.getChildAt(1).findViewById(5).performClick();
        // 1015 is the fourth recommended product, the only one in the second row.
        assertOpens("1015");
        host.back();
        NavHomeActivity3 third = host.launch(NavHomeActivity3.class);
        ListView first = NavHomeActivity3.getFirstListView(third);
        assertTrue(host.waitFor(() -> first.getChildCount() == 2, 10000));
        first.getChildAt(1).findViewById(5).performClick();
        assertOpens("1015");
        host.back();
        // six hot products and the grid's header take seven cells in three rows
        NavHomeActivity_ last = host.launch(NavHomeActivity_.class);
        ViewGroup grid = NavHomeActivity_.getSecondGrid(last);
        assertTrue(host.waitFor(() -> grid.getChildCount() > 0, 10000));
        // Cells are summed over the grid's rows so the count does not depend on how many cells
        // each row holds.
        int cells = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        }
        assertEquals(7, cells);
    }

    private void assertOpens(String numIid) {
        ProductInfoActivity product = host.waitForScreen(ProductInfoActivity.class, 10000);
        assertNotNull(product);
        assertEquals(numIid, product.getIntent().getStringExtra("num_iid"));
    }

    /**
     * Reads the variant's private galleryTimer field; a missing field fails the test as an
     * AssertionError.
     */
    private static Timer galleryTimer(Activity home) {
        try {
            java.lang.reflect.Field field = home.getClass().getDeclaredField("galleryTimer");
            field.setAccessible(true);
            return (Timer) field.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each text is awaited on its own, then any one SNS title, since the ticker rotates through
     * them; the banner count is checked without waiting once the texts are in.
     */
    private void assertShowsServerData(Activity home) {
        for (String text : HOME_TEXTS) {
            assertTrue(home.getClass().getSimpleName() + " lacks " + text + ": " + texts(home), waitText(home, text));
        }
        assertTrue(home.getClass().getSimpleName() + ": " + texts(home),
                host.waitFor(() -> texts(home).stream().anyMatch(SNS_TITLES::contains), 10000));
        Gallery banner = find(home.getWindow().getDecorView(), Gallery.class);
        assertEquals(3, banner.getAdapter().getCount());
    }

    /**
     * A down and an up event, as a real key press; settle lets the exit dialog appear before the
     * caller checks it.
     */
    private void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    /**
     * Waits up to 10 s for any view in the window to show exactly this text.
     */
    private boolean waitText(Activity activity, String text) {
        return host.waitFor(() -> texts(activity).contains(text), 10000);
    }

    private static List<String> texts(Activity activity) {
        return AndroidHost.texts(activity.getWindow().getDecorView());
    }

    /**
     * Depth first: the view itself if it matches, else the first match among its children in
     * order, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
