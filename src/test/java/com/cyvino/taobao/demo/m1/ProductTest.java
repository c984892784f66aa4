/*
 * Tests the product screens end to end under Robolectric. Each test searches from the home screen,
 * opens a product page and then uses its gallery, web pages, favourites, reviews and viewing
 * history, with assertions made against the backend's product data. The `openProduct`,
 * `openRelated` and `shown` helpers chain together, and each hands back the product page only once
 * its title matches exactly. The `host` and `server` objects come from the base class. Toasts are
 * reset after each `expectToast` match, so the next expectation needs a new toast.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static host.AndroidHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends AppTestBase {
    /**
     * Full product titles as the page shows them; `shown` compares the whole string, while
     * `openRelated` matches only the first six characters plus "..".
     */
    private static final String DRESS = "夏季新款雪纺连衣裙 碎花修身", DOTS = "复古波点连衣裙 收腰显瘦";

    @Test
    public void productPageShowsProductAndOpensItsScreens() {
        // Product 1001 has two gallery pictures, so the gallery adapter and the row of indicator
        // dots must both hold two entries.
        ProductInfoActivity page = openProduct("连衣裙", 1001, DRESS);
        assertEquals("159.00", text(page, R.id.productPrice));
        Gallery gallery = (Gallery) page.findViewById(R.id.galleryView);
        assertEquals(2, gallery.getAdapter().getCount());
        ViewGroup dots = (ViewGroup) page.findViewById(R.id.thumbnailLayout);
        assertEquals(2, dots.getChildCount());
        // Nothing touches the gallery here, so reaching position 1 within 12 s proves it advances
        // by itself; the dot at index 1 must then use the "on" drawable.
        assertTrue("gallery moves on by itself", host.waitFor(() -> gallery.getSelectedItemPosition() == 1, 12000));
        assertEquals(R.drawable.ic_ui_default_on, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // Tapping the selected picture opens the full-screen picture pager, which holds the same
        // two pictures.
        gallery.performItemClick(gallery.getSelectedView(), 1, 1);
        ProductInfoDetailImgActivity pictures = host.waitForScreen(ProductInfoDetailImgActivity.class, 5000);
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        host.back();
        // The cart button and the info row both open the same item page in the in-app browser;
        // each browser is finished and the host settled before the next click.
        String web = server.baseUrl() + "web/item/1001.html";
        for (int id : new int[] { R.id.product_cart, R.id.product_info_layout }) {
            page.findViewById(id).performClick();
            WebViewInClientActivity browser = host.waitForScreen(WebViewInClientActivity.class, 5000);
            assertEquals(web, shadowOf(WebViewInClientActivity.getWebView(browser)).getLastLoadedUrl());
            browser.finish();
            host.settle();
        }
        page.findViewById(R.id.commentImg).performClick();
        host.waitForScreen(CommentActivity.class, 5000).finish();
        page.findViewById(R.id.product_comment_layout).performClick();
        host.waitForScreen(ProductCommentActivity.class, 5000).finish();
        host.settle();

        openRelated(page, DOTS);

        // The detail screen for 1003 loads its HTML through `loadDataWithBaseURL`, so the test
        // polls until that call has happened and then checks the title and price inside the data.
        ProductDetailActivity detail = host.launch(ProductDetailActivity.class, ProductDetailActivity.newIntent(page, 1003));
        WebView view = (WebView) detail.findViewById(R.id.webview);
        assertTrue(host.waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null, 10000));
        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("纯棉长款连衣裙 宽松休闲") && html.contains("99.00"));

        // Id 9999 is not a product; the page reports it with a toast.
        host.launch(ProductInfoActivity.class, ProductInfoActivity.newIntent(page, 9999));
        expectToast("该商品可能已经下架了");
    }

    @Test
    public void favouritesAddListOpenAndDelete() {
        ProductInfoActivity page = openProduct("连衣裙", 1001, DRESS);
        // The first tap stores the favourite and a second tap on the same product is refused, so a
        // product is stored once.
        page.findViewById(R.id.arrowImg).performClick();
        expectToast(page.getString(R.string.collect_success));
        page.findViewById(R.id.arrowImg).performClick();
        expectToast("您已经收藏过该商品");
        ProductInfoActivity second = openRelated(page, DOTS);
        second.findViewById(R.id.arrowImg).performClick();
        expectToast(page.getString(R.string.collect_success));

        // The product collected last comes first: row 0 is 1002 and row 1 is 1001 at ￥159.00.
        ListView list = favourites(2);
        assertEquals(1002, list.getItemIdAtPosition(0));
        assertTrue(texts(list.getChildAt(1)).contains("￥159.00"));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shown(DRESS).finish();
        host.settle();

        // Deleting asks first; after `confirm` the row leaves the open list in place, and a fresh
        // launch shows only 1001.
        list.getChildAt(0).findViewById(R.id.griditem_delete_button).performClick();
        confirm();
        expectToast(page.getString(R.string.cancelcollect_successful));
        assertEquals(1, rows(list));
        list = favourites(1);
        assertEquals(1001, list.getItemIdAtPosition(0));
    }

    @Test
    public void deletingTheLastFavouriteLeavesNone() {
        ProductInfoActivity page = openProduct("连衣裙", 1001, DRESS);
        page.findViewById(R.id.arrowImg).performClick();
        expectToast(page.getString(R.string.collect_success));
        ListView list = favourites(1);
        list.getChildAt(0).findViewById(R.id.griditem_delete_button).performClick();
        confirm();
        expectToast(page.getString(R.string.cancelcollect_successful));
        assertEquals(0, rows(list));
        // With no favourites left, a fresh launch reports `favorites_loaded_fail` and shows an
        // empty list.
        host.front().finish();
        host.launch(Favorites.class);
        expectToast(page.getString(R.string.favorites_loaded_fail));
        assertEquals(0, rows((ListView) host.front().findViewById(R.id.favorities_list)));
    }

    @Test
    public void reviewsListedPagedAndWritten() {
        ProductInfoActivity page = openProduct("连衣裙", 1001, DRESS);
        // Product 1001 starts with two reviews. The last child of the list is tapped as the "more"
        // row, and it answers that there are no more.
        ListView reviews = reviews(page, "面料很舒服，颜色和图片一样");
        assertEquals(2, rows(reviews));
        reviews.getChildAt(reviews.getChildCount() - 1).performClick();
        expectToast(page.getString(R.string.no_more_comments));
        host.front().finish();

        page.findViewById(R.id.commentImg).performClick();
        CommentActivity write = host.waitForScreen(CommentActivity.class, 5000);
        // Submitting with empty content gives a toast and keeps the writing screen in front.
        write.findViewById(R.id.btn_submit_comment).performClick();
        expectToast("评论内容不能为空");
        assertSame(write, host.front());
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) write.findViewById(R.id.et_content)).setText("做工精细，推荐");
        write.findViewById(R.id.btn_submit_comment).performClick();
        expectToast("评论成功");
        assertTrue(write.isFinishing());

        // The new review appears first with its 4-star rating, taking the count to 3. It also
        // appears on the user's own comment list.
        reviews = reviews(page, "做工精细，推荐");
        assertEquals(3, rows(reviews));
        assertEquals(4f, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.rb_product_score)).getRating(), 0f);
        MyCommentListActivity mine = host.launch(MyCommentListActivity.class);
        assertTrue(host.waitFor(() -> texts(mine.getWindow().getDecorView()).toString().contains("做工精细，推荐"), 10000));
    }

    @Test
    public void viewedProductsListedNewestFirst() {
        // Products viewed in order are 1001 and then 1002 (the related product).
        ProductInfoActivity page = openRelated(openProduct("连衣裙", 1001, DRESS), DOTS);
        // The history item is found by title, not by index, so a menu reorder does not break the
        // test.
        Menu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (page.getString(R.string.history).equals(item.getTitle().toString())) {
                page.onOptionsItemSelected(item);
            }
        }
        ProductViewHistory history = host.waitForScreen(ProductViewHistory.class, 5000);
        ListView list = (ListView) history.findViewById(R.id.list);
        // More children than rows are required, so the row views are laid out before `getChildAt`
        // is used.
        assertTrue(host.waitFor(() -> rows(list) >= 2 && list.getChildCount() > 2, 10000));
        // The newest view comes first: 1002 and then 1001.
        assertEquals(1002, list.getItemIdAtPosition(0));
        assertEquals(1001, list.getItemIdAtPosition(1));
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains(DOTS));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Opening from history starts a new product page instead of returning to the old one.
        assertTrue(shown(DOTS) != page);
    }

    @Test
    public void productWithoutPicturesShowsPlaceholder() {
        // Product 1026 has no pictures, so the placeholder shows and the gallery is GONE.
        ProductInfoActivity page = openProduct("礼品卡", 1026, "图书礼品卡 100元");
        assertEquals("100.00", text(page, R.id.productPrice));
        assertEquals(View.VISIBLE, page.findViewById(R.id.noPicView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.galleryView).getVisibility());
        page.findViewById(R.id.shareImg).performClick();
        // Sharing starts the weibo share screen for a result, and the product title is in its
        // "content" extra.
        Intent share = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(ShareToWeiboActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("content").contains("图书礼品卡 100元"));
        host.settle();
        page.findViewById(R.id.product_cart).performClick();
        WebViewInClientActivity browser = host.waitForScreen(WebViewInClientActivity.class, 5000);
        assertEquals(server.baseUrl() + "web/item/1026.html",
                shadowOf(WebViewInClientActivity.getWebView(browser)).getLastLoadedUrl());
    }

    /** The home screen's search, then a tap on the result row of the product. */
    private ProductInfoActivity openProduct(String keyword, long id, String title) {
        NavHomeActivity home = startApp();
        ((EditText) home.findViewById(R.id.edit_keyword)).setText(keyword);
        home.findViewById(R.id.btn_search_submit).performClick();
        NavSearchActivity search = host.waitForScreen(NavSearchActivity.class, 10000);
        ListView list = (ListView) search.findViewById(R.id.view_search_gv);
        assertTrue(host.waitFor(() -> rowOf(list, id) >= 0, 10000));
        int row = rowOf(list, id);
        list.performItemClick(list.getChildAt(row), row, id);
        return shown(title);
    }

    /** Taps the first related product of a page. */
    private ProductInfoActivity openRelated(ProductInfoActivity page, String title) {
        ViewGroup grid = (ViewGroup) page.findViewById(R.id.gridTable);
        assertTrue(host.waitFor(() -> grid.getChildCount() > 0, 10000));
        assertTrue(texts(grid).toString(), texts(grid).contains(title.substring(0, 6) + ".."));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        return shown(title);
    }

    /**
     * Polls up to 15 s until the front screen is a product page whose title text equals `title`.
     * The title is the failure message.
     */
    private ProductInfoActivity shown(String title) {
        assertTrue(title, host.waitFor(() -> host.front() instanceof ProductInfoActivity
                && title.equals(text(host.front(), R.id.productTitle)), 15000));
        return (ProductInfoActivity) host.front();
    }

    /** The favourites list as the user centre's row starts it (UserCenterActivity: startOtherActivity(Favorites.class)). */
    private ListView favourites(int count) {
        Favorites favorites = host.launch(Favorites.class);
        ListView list = (ListView) favorites.findViewById(R.id.favorities_list);
        assertTrue(host.waitFor(() -> rows(list) == count && list.getChildCount() > count, 10000));
        return list;
    }

    /**
     * Opens the review list from the page and waits until row 0 contains the text `shown`, so a
     * newly written review is already loaded.
     */
    private ListView reviews(ProductInfoActivity page, String shown) {
        page.findViewById(R.id.product_comment_layout).performClick();
        ProductCommentActivity reviews = host.waitForScreen(ProductCommentActivity.class, 5000);
        ListView list = (ListView) reviews.findViewById(R.id.productCommentListView);
        assertTrue(host.waitFor(() -> list.getChildCount() > 1 && texts(list.getChildAt(0)).contains(shown), 10000));
        return list;
    }

    /**
     * Presses the positive button of the most recent alert dialog, which is the delete
     * confirmation.
     */
    private void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /**
     * Waits for the latest toast to equal `text`; on failure the message shows the expected text
     * and the actual toast. Resetting afterwards means a later call with the same text needs a new
     * toast.
     */
    private void expectToast(String text) {
        assertTrue(text + " / " + ShadowToast.getTextOfLatestToast(),
                host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
        ShadowToast.reset();
    }

    /**
     * Linear scan of the data rows; it returns -1 while the id is absent, so callers can poll on
     * it.
     */
    private static int rowOf(ListView list, long id) {
        for (int i = 0; i < rows(list); i++) {
            if (list.getItemIdAtPosition(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts data rows only, leaving out headers and footers, and counts 0 before any adapter is
     * set.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    /**
     * Returns null when the view has no text, so comparisons with `equals` on the expected string
     * stay null-tolerant.
     */
    private static String text(Activity a, int id) {
        CharSequence t = ((TextView) a.findViewById(id)).getText();
        return t == null ? null : t.toString();
    }
}
