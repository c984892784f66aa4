/*
 * Drives the social sign-in and sharing screens under Robolectric against a local provider server,
 * and checks the posts and follows that server records. The server is started once for the class
 * and its base URL is published as a system property. Before each test its post and follow lists
 * are emptied, and after each test the user is logged out. The answer helper signs in as a browser
 * would. It clicks a provider button, finds the WebView in the newest showing dialog, requests
 * that page's last URL plus an answer query without following redirects, and hands the returned
 * Location to the page's web client. Each sign-in takes a fresh numeric uid from a static counter.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.user.LoginActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import backend.providers.ProviderServer;
import host.AndroidHost;
import unnamed.ShareProductThread;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialTest extends AppTestBase {
    /**
     * One server shared by every test in the class. Its posts and follows lists hold what the app
     * sent.
     */
    private static ProviderServer providers;
    /**
     * Source of provider user ids. signIn pre-increments it, so the first id handed out is 701 and
     * each later sign-in gets the next number.
     */
    private static int uids = 700;

    @BeforeClass
    public static void startProviders() {
        // Starts the server only while the field is still null, so a later class-level setup
        // reuses the running server.
        if (providers == null) {
            providers = ProviderServer.start();
            // Published right after the start, before any test opens a screen.
            System.setProperty("app.provider.server", providers.baseUrl());
        }
    }

    @Before
    public void freshProviders() {
        // Cleared before each test, so size checks such as posts.size() == 1 count only the
        // current test's traffic.
        providers.posts.clear();
        providers.follows.clear();
    }

    @After
    public void signOut() {
        // The signed-in user persists outside the activities, so it is logged out here to let the
        // next test start signed out.
        UserManager.logout(AndroidHost.app());
    }

    @Test
    public void taobaoSignIn() throws Exception {
        // Null shared and followed make signsIn expect zero posts and zero follows; the picture
        // flag is then never checked.
        signsIn(R.id.com_quick_login_taobao, "淘宝小明", R.drawable.tb_logo, null, false, null);
    }

    @Test
    public void weiboSignInPostsAndFollowsOnlyTheFirstTime() throws Exception {
        // A first sign-in with a new uid must post the share text with a picture and make exactly
        // one follow.
        String uid = signsIn(R.id.com_quick_login_weibo, "微博小红", R.drawable.statuslist_microblog,
                s(R.string.app_share_content), true, s(R.string.weibo_followed));
        // Logs out through the user row and confirms the alert's positive button, which returns to
        // the sign-in screen.
        host.front().findViewById(R.id.user_row_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Signs in again with the same uid and name, so the provider sees a returning account.
        answer(host.waitForScreen(LoginActivity.class, 5000), R.id.com_quick_login_weibo, allow(uid, "微博小红"));
        assertNotNull(host.waitForScreen(UserCenterActivity.class, 20000));
        // Counts are still one each after the second sign-in, so a returning account adds no post
        // and no follow.
        assertEquals(1, providers.posts.size());
        assertEquals(1, providers.follows.size());
    }

    @Test
    public void qqWeiboSignIn() throws Exception {
        signsIn(R.id.com_quick_login_tqq, "腾讯小刚", R.drawable.tengxun_logo, s(R.string.app_share_content_tqq), true,
                s(R.string.tqq_followed));
    }

    @Test
    public void renrenSignIn() throws Exception {
        // The expected post prefix is the share content, then the author keyword in parentheses,
        // as content + "(" + keyword + ")". No picture and no follow are expected.
        signsIn(R.id.com_quick_login_renren, "人人小丽", R.drawable.right_arrow,
                s(R.string.app_share_content_renren) + "(" + s(R.string.app_author_keyword) + ")", false, null);
    }

    @Test
    public void productSharesPostAndShowInMySharesNewestFirst() throws Exception {
        NavHomeActivity home = startApp();
        String uid = signIn(home, R.id.com_quick_login_weibo, "微博小红");
        // Kept because signIn leaves the user centre in front. It is used at the end to open My
        // Shares after the product screens.
        UserCenterActivity uc = (UserCenterActivity) host.front();
        ((EditText) home.findViewById(R.id.edit_keyword)).setText("连衣裙");
        home.findViewById(R.id.btn_search_submit).performClick();
        ListView results = (ListView) host.waitForScreen(NavSearchActivity.class, 10000).findViewById(R.id.view_search_gv);
        // Waits until the results list has more than one child before position 0 is tapped.
        assertTrue(host.waitFor(() -> results.getChildCount() > 1, 10000));
        results.performItemClick(results.getChildAt(0), 0, results.getItemIdAtPosition(0));
        String first = share(host.waitForScreen(ProductInfoActivity.class, 10000), uid);
        // The related-products grid on the first product page. Its first row's first cell opens
        // another product.
        ViewGroup related = (ViewGroup) host.front().findViewById(R.id.gridTable);
        assertTrue(host.waitFor(() -> related.getChildCount() > 0, 10000));
        ((ViewGroup) related.getChildAt(0)).getChildAt(0).performClick();
        // Waits until the front screen is a product page with a loaded product whose id differs
        // from the first, so the second share cannot land on the same product.
        assertTrue(host.waitFor(() -> host.front() instanceof ProductInfoActivity
                && ProductInfoActivity.getProductInfo((ProductInfoActivity) host.front()) != null
                && !first.equals(ProductInfoActivity.getProductInfo((ProductInfoActivity) host.front()).getAppNumIid()), 10000));
        String second = share((ProductInfoActivity) host.front(), uid);
        // Waits until no ShareProductThread is alive, so both shares have finished before My
        // Shares reads its list.
        assertTrue(host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ShareProductThread), 10000));

        uc.findViewById(R.id.user_row_share).performClick();
        ListView list = (ListView) host.waitForScreen(MyShareActivity.class, 10000).findViewById(R.id.list);
        assertTrue(host.waitFor(() -> list.getChildCount() > 2, 10000));
        // Footer views are subtracted from the adapter count, which leaves exactly the two shared
        // products.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Item ids equal product ids. The second share at position 0 and the first at position 1
        // mean the list is ordered newest first.
        assertEquals(second, String.valueOf(list.getItemIdAtPosition(0)));
        assertEquals(first, String.valueOf(list.getItemIdAtPosition(1)));
    }

    @Test
    public void refusedSignInShowsItsMessage() throws Exception {
        LoginActivity login = login(startApp());
        // Reset so that the toast count below covers only the two denials.
        ShadowToast.reset();
        // A denial without an error parameter must show no toast.
        answer(login, R.id.com_quick_login_weibo, "&action=deny");
        assertEquals(0, ShadowToast.shownToastCount());
        // With error=account_locked, the error value itself becomes the toast text.
        answer(login, R.id.com_quick_login_weibo, "&action=deny&error=account_locked");
        assertEquals("account_locked", ShadowToast.getTextOfLatestToast());
        // After the refusal the sign-in screen stays in front and nobody is logged in.
        assertSame(login, host.front());
        assertFalse(UserManager.isLoggedIn(login));
    }

    @Test
    public void shareOver140CharactersIsRefused() throws Exception {
        NavHomeActivity home = startApp();
        signIn(home, R.id.com_quick_login_weibo, "微博小红");
        home.findViewById(R.id.shareBtn).performClick();
        ShareToWeiboActivity compose = host.waitForScreen(ShareToWeiboActivity.class, 10000);
        EditText text = (EditText) compose.findViewById(R.id.share_compose_content);
        assertTrue(text.getText().toString().startsWith(s(R.string.app_share_content)));
        // Fills a zeroed char array of 141 and replaces every zero with one character, giving text
        // one over the 140 limit.
        text.setText(new String(new char[141]).replace('\0', '好'));
        // The counter shows the characters left, so 140 - 141 gives -1.
        assertEquals("-1", ((TextView) compose.findViewById(R.id.share_compose_count)).getText().toString());
        compose.findViewById(R.id.share_compose_send).performClick();
        // Lets the click's posted work run so its toast exists before it is read.
        host.settle();
        assertEquals("分享内容不能超过140个字", ShadowToast.getTextOfLatestToast());
        assertSame(compose, host.front());
        assertEquals(1, providers.posts.size()); // the first sign-in's post only
    }

    // ---- helpers ----

    /** Signs a new account in with one provider and checks the user centre and what the provider got. */
    private String signsIn(int button, String name, int typeIcon, String shared, boolean picture, String followed)
            throws Exception {
        String uid = signIn(startApp(), button, name);
        UserCenterActivity uc = (UserCenterActivity) host.front();
        // The account name must appear among the texts of the user centre's whole view tree.
        assertTrue(AndroidHost.texts(uc.getWindow().getDecorView()).contains(name));
        // The type logo must have been created from this provider's own drawable resource id.
        assertEquals(typeIcon, shadowOf(((ImageView) uc.findViewById(R.id.iv_typelogo)).getDrawable()).getCreatedFromResId());
        UserBean user = UserManager.getCurrentUser(uc);
        // A non-empty client user number must be assigned and also stored in the userinfo
        // preferences under appclientusernum.
        assertFalse(user.getAppClientusernum().isEmpty());
        assertEquals(user.getAppClientusernum(), uc.getSharedPreferences("userinfo", 0).getString("appclientusernum", ""));
        // A null shared value means no post is expected; otherwise exactly one.
        assertEquals(shared == null ? 0 : 1, providers.posts.size());
        if (shared != null) {
            ProviderServer.Post post = providers.posts.get(0);
            assertEquals(uid, post.userId);
            // Only the prefix is compared, and the full post text serves as the failure message.
            assertTrue(post.text, post.text.startsWith(shared));
            assertEquals(picture, post.withPicture);
        }
        assertEquals(followed == null ? 0 : 1, providers.follows.size());
        if (followed != null) {
            assertEquals(followed, providers.follows.get(0).text);
        }
        return uid;
    }

    /** From the home screen's user tab through a provider's page that allows a new account; the user centre follows. */
    private String signIn(NavHomeActivity home, int button, String name) throws Exception {
        // Pre-increment, so the first call in a run returns "701".
        String uid = String.valueOf(++uids);
        answer(login(home), button, allow(uid, name));
        // On failure the message names whichever screen is in front instead.
        assertNotNull("user centre after sign-in: " + host.front(), host.waitForScreen(UserCenterActivity.class, 20000));
        return uid;
    }

    private LoginActivity login(NavHomeActivity home) {
        // Signed out, the user tab leads to the sign-in screen.
        home.ll_usercenter.performClick();
        return host.waitForScreen(LoginActivity.class, 10000);
    }

    private static String allow(String uid, String name) throws Exception {
        // The name is URL-encoded as UTF-8 so non-ASCII names survive in the query. For uid 701
        // the result is "&action=allow&uid=701&name=" followed by the encoded name.
        return "&action=allow&uid=" + uid + "&name=" + URLEncoder.encode(name, "UTF-8");
    }

    /** Taps a provider's button; its sign-in page gets the answer and the redirect goes to the dialog. */
    private void answer(LoginActivity login, int button, String answer) throws Exception {
        login.findViewById(button).performClick();
        assertTrue(host.waitFor(() -> webView() != null, 10000)); // QQ first fetches its request token
        WebView page = webView();
        // Appends the answer query to the page's last loaded URL and calls the provider server
        // directly, outside the WebView.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl() + answer).openConnection();
        // Redirects are not followed, so the redirect target can be read from the Location header.
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        // Hands the redirect target to the dialog's web client as a page start, the point at which
        // the dialog sees the callback.
        shadowOf(page).getWebViewClient().onPageStarted(page, location, null);
        // Runs the work the callback posted before the caller checks the result.
        host.settle();
    }

    private static WebView webView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while there is no dialog or the newest one is hidden, so answer keeps
        // waiting until the sign-in dialog is up.
        return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first WebView found. The loop condition also tests for
     * ViewGroup, so a leaf view that is not a WebView yields null.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** The product page's share icon, the compose screen with the product's text and picture, send. */
    private String share(ProductInfoActivity page, String uid) {
        // Waits for the product to load so that the title read next is filled in.
        assertTrue(host.waitFor(() -> ProductInfoActivity.getProductInfo(page) != null, 10000));
        String title = ((TextView) page.findViewById(R.id.productTitle)).getText().toString();
        page.findViewById(R.id.shareImg).performClick();
        ShareToWeiboActivity compose = host.waitForScreen(ShareToWeiboActivity.class, 10000);
        String text = ((EditText) compose.findViewById(R.id.share_compose_content)).getText().toString();
        assertTrue(text, text.contains(title));
        assertTrue(host.waitFor(() -> ShareToWeiboActivity.getPhoto(compose) != null, 10000));
        // Post count before sending. The new post must appear at exactly this index.
        int before = providers.posts.size();
        // Reset so the success toast awaited below comes from this send.
        ShadowToast.reset();
        compose.findViewById(R.id.share_compose_send).performClick();
        assertTrue(host.waitFor(() -> "微博分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After sending, the compose screen closes back to this product page.
        assertTrue(host.waitFor(() -> host.front() == page, 5000));
        List<ProviderServer.Post> posts = providers.posts;
        assertEquals(before + 1, posts.size());
        ProviderServer.Post post = posts.get(before);
        assertEquals(uid, post.userId);
        // The post text must equal the compose text exactly and must carry a picture.
        assertEquals(text, post.text);
        assertTrue(post.withPicture);
        // Returns the product id so callers can check the order in My Shares.
        return ProductInfoActivity.getProductInfo(page).getAppNumIid();
    }

    private static String s(int id) {
        // Resolves against the application context, so no activity needs to be open.
        return AndroidHost.app().getString(id);
    }
}
