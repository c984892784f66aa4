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

import java.util.List;

import host.AndroidHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 5: the home screen and its three variants. */
public class HomeTest extends AppTestBase {
    /** The texts of the server's data every home screen shows: categories, products, news and the SNS ticker. */
    private static final String[] HOME_TEXTS = { "服装", "图书", "手机保护套 硅胶", "本店六月优惠活动公告", "小雨 评论了商品" };

    @Test
    public void homeFromStartShowsServerDataOpensProductAndExits() {
        NavHomeActivity home = startApp();
        assertNotNull(home);
        assertShowsServerData(home);
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_adindicator)).getChildCount());

        // a tap on the first hot product (the cover of the first row) opens its product page
        ListView hot = home.hotList;
        hot.getChildAt(0).findViewById(0).performClick();
        ProductInfoActivity product = host.waitForScreen(ProductInfoActivity.class, 10000);
        assertNotNull(product);
        assertEquals("1011", product.getIntent().getStringExtra("num_iid"));
        assertTrue(waitText(product, "手机保护套 硅胶"));

        // the home tab opens a second home screen on top; Back there asks to exit and "是" closes every screen
        product.ll_home.performClick();
        NavHomeActivity second = host.waitForScreen(NavHomeActivity.class, 10000);
        assertTrue(second != home);
        pressBack(second);
        assertTrue(host.open().contains(second));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(host.open().toString(), host.waitFor(() -> host.open().isEmpty(), 5000));
    }

    @Test
    public void eachVariantOpensWithTheServerData() {
        startApp();
        for (Class<? extends Activity> variant : java.util.Arrays.asList(NavHomeActivity2.class, NavHomeActivity3.class,
                NavHomeActivity_.class)) {
            assertShowsServerData(host.launch(variant));
        }
    }

    private void assertShowsServerData(Activity home) {
        for (String text : HOME_TEXTS) {
            assertTrue(home.getClass().getSimpleName() + " lacks " + text + ": " + texts(home), waitText(home, text));
        }
        Gallery banner = find(home.getWindow().getDecorView(), Gallery.class);
        assertEquals(3, banner.getAdapter().getCount());
    }

    private void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    private boolean waitText(Activity activity, String text) {
        return host.waitFor(() -> texts(activity).contains(text), 10000);
    }

    private static List<String> texts(Activity activity) {
        return AndroidHost.texts(activity.getWindow().getDecorView());
    }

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
