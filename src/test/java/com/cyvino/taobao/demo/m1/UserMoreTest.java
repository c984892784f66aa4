/*
 * Exercises the user centre, the More screen and the screens behind them by clicking views under
 * Robolectric, then checks the front screen, toasts, dialogs, web view loads and list row counts.
 * Small helpers carry the common steps. open clicks a view and waits for an activity class in
 * front, rows counts adapter items minus footers, clickFooter builds and clicks the adapter's last
 * view, and waitToast polls for a toast text. Sign-in hands a ready callback URL to the
 * quick-login dialog's web client. After each test the user is logged out and SettingsPrefs.noImg
 * is set back to false, so neither carries into the next test.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.cyvino.taobao.demo.m1.more.AboutActivity;
import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;
import com.cyvino.taobao.demo.m1.more.AboutUsActivity;
import com.cyvino.taobao.demo.m1.more.BugReportActivity;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.user.LoginActivity;
import com.cyvino.taobao.demo.m1.user.MyChatListActivity;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.obrevik.taobao.sdk.TaobaoDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.obrevik.advertise.sdk.AdListActivity;
import host.AndroidHost;
import unnamed.SettingsPrefs;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserMoreTest extends AppTestBase {

    @After
    public void forgetStatics() {
        UserManager.logout(AndroidHost.app());
        SettingsPrefs.noImg = false;
    }

    private List<String> texts(Activity a) {
        return AndroidHost.texts(a.getWindow().getDecorView());
    }

    private boolean shows(Activity a, String text) {
        // Joins all texts with "|" so a fragment can match inside any single text of the tree.
        return String.join("|", texts(a)).contains(text);
    }

    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private void waitToast(String text) {
        // On timeout the message shows the expected text next to the latest toast actually shown.
        assertTrue("toast " + text + ", got " + ShadowToast.getTextOfLatestToast(), host.waitFor(() -> toastIs(text), 10000));
    }

    private <T extends Activity> T open(View tap, Class<T> cls) {
        tap.performClick();
        T screen = host.waitForScreen(cls, 10000);
        // On failure the message names the expected class and the screen actually in front.
        assertNotNull(cls.getSimpleName() + " not in front: " + host.front(), screen);
        return screen;
    }

    private void clickFooter(ListView list) {
        // Asks the adapter for a new view of its last position, since a null convertView forces a
        // fresh one, and clicks that view rather than one on screen.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    private int rows(ListView list) {
        // Returns 0 while no adapter is set, so waitRows can poll before the list is bound.
        // Otherwise it is items minus footers; for example, 3 items with one footer give 2.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private void waitRows(ListView list, int n) {
        // Polls for up to ten seconds. On failure the message shows the row count read when the
        // message is built.
        assertTrue("rows " + rows(list), host.waitFor(() -> rows(list) == n, 10000));
    }

    /** Signs in through the sign-in screen (Taobao button, the provider's redirect played as the browser would). */
    private UserCenterActivity signIn(NavHomeActivity home) {
        LoginActivity login = open(home.ll_usercenter, LoginActivity.class);
        login.findViewById(R.id.com_quick_login_taobao).performClick();
        // The newest dialog is cast to TaobaoDialog to reach its web view.
        WebView page = ((TaobaoDialog) ShadowDialog.getLatestDialog()).getWebView();
        // The callback carries the token, user id 8001 and nick in its fragment. Passing it to
        // onPageStarted lets the dialog's client finish sign-in without loading any page.
        shadowOf(page).getWebViewClient().onPageStarted(page,
                "http://127.0.0.1/taobao/callback#access_token=t1&taobao_user_id=8001&taobao_user_nick=小明", null);
        UserCenterActivity uc = host.waitForScreen(UserCenterActivity.class, 20000);
        assertNotNull("user centre after sign-in: " + host.front(), uc);
        return uc;
    }

    private MoreActivity more() {
        return open(startApp().ll_more, MoreActivity.class);
    }

    private void confirm(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the given button of the newest alert, then settles so the button's handler has
        // run before the next assertion.
        d.getButton(button).performClick();
        host.settle();
    }

    @Test
    public void userCentreNeedsSignInShowsUserRowsAndLogsOut() {
        NavHomeActivity home = startApp();
        UserCenterActivity uc = signIn(home);
        // Opening the user tab while signed out must have shown the please-sign-in toast on the
        // way to the sign-in screen.
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertTrue(texts(uc).toString(), texts(uc).containsAll(java.util.Arrays.asList("个人中心", "小明")));
        ImageView type = (ImageView) uc.findViewById(R.id.iv_typelogo);
        assertEquals(R.drawable.tb_logo, shadowOf(type.getDrawable()).getCreatedFromResId());

        // Pairs of row id and the activity that row must open. Each row is opened, checked and
        // backed out of in turn.
        Object[][] rows = { { R.id.user_row_favorites, Favorites.class }, { R.id.user_row_share, MyShareActivity.class },
                { R.id.user_row_comment, MyCommentListActivity.class }, { R.id.user_row_chat, MyChatListActivity.class },
                { R.id.user_row_history, ProductViewHistory.class }, { R.id.user_row_web, WebViewInClientActivity.class } };
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Activity a = open(uc.findViewById((Integer) row[0]), (Class<Activity>) row[1]);
            if (a instanceof WebViewInClientActivity) {
                WebView web = WebViewInClientActivity.getWebView((WebViewInClientActivity) a);
                // The web row must load this fixed mobile login address.
                assertEquals("https://wap.taobao.com/login/login.htm", shadowOf(web).getLastLoadedUrl());
            }
            host.back();
            assertTrue(host.front() == uc);
        }

        uc.findViewById(R.id.user_row_logout).performClick();
        // Cancelling the logout alert leaves the user centre in front and the user signed in.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.front() == uc);
        uc.findViewById(R.id.user_row_logout).performClick();
        // Confirming logs out and leads to the sign-in screen with nobody logged in.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(host.waitForScreen(LoginActivity.class, 5000));
        assertFalse(UserManager.isLoggedIn(AndroidHost.app()));
        host.back();
        // Once logged out, the user tab must lead to the sign-in screen again.
        open(home.ll_usercenter, LoginActivity.class);
    }

    @Test
    public void myChatsArePagedAndLongPressDeletesOnServer() {
        UserCenterActivity uc = signIn(startApp());
        MyChatListActivity chats = open(uc.findViewById(R.id.user_row_chat), MyChatListActivity.class);
        ListView list = (ListView) chats.findViewById(R.id.listView1);
        // Two rows are expected on the first page.
        waitRows(list, 2);
        assertTrue(texts(chats).toString(), texts(chats).contains("欢迎光临本店，有问题随时留言"));
        // Asking for another page must give the no-more-data toast and leave the count at 2.
        clickFooter(list);
        waitToast(chats.getString(R.string.no_more_data));
        assertEquals(2, rows(list));

        View first = list.getChildAt(0);
        assertEquals("店小二", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        // The long press must be handled, which returns true, and must raise an alert whose first
        // list item is the delete action.
        assertTrue(first.performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chats.getString(R.string.del_chat), menu.getListView().getAdapter().getItem(0).toString());
        // Picks the delete item, which must answer with the delete-success toast and remove the
        // row.
        shadowOf(menu).clickOnItem(0);
        waitToast("删除成功");
        assertEquals(1, rows(list));
        host.back();
        // Reopening the list fetches it anew. Still having one row shows the deletion was stored
        // on the server.
        chats = open(uc.findViewById(R.id.user_row_chat), MyChatListActivity.class);
        ListView again = (ListView) chats.findViewById(R.id.listView1);
        waitRows(again, 1);
    }

    @Test
    public void myCommentsListTheUsersReviewsAndOpenTheProduct() {
        UserCenterActivity uc = signIn(startApp());
        // Writes a comment on product 1021 through CommentActivity directly, before opening My
        // Comments.
        Intent write = new Intent(AndroidHost.app(), CommentActivity.class).putExtra("num_iid", "1021");
        CommentActivity c = host.launch(CommentActivity.class, write);
        ((TextView) c.findViewById(R.id.et_content)).setText("枣子个头大");
        c.findViewById(R.id.btn_submit_comment).performClick();
        // Waits up to ten seconds for the comment screen to finish or for more than one toast,
        // whichever comes first.
        host.waitFor(() -> c.isFinishing() || ShadowToast.shownToastCount() > 1, 10000);

        MyCommentListActivity mine = open(uc.findViewById(R.id.user_row_comment), MyCommentListActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.listView1);
        // Exactly one row, holding the comment just written and its product's name.
        waitRows(list, 1);
        assertTrue(texts(mine).toString(), String.join("|", texts(mine)).contains("枣子个头大"));
        assertTrue(texts(mine).toString(), texts(mine).contains("新疆红枣 500g"));
        // Tapping the row must open the product page for num_iid 1021.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        ProductInfoActivity product = host.waitForScreen(ProductInfoActivity.class, 10000);
        assertEquals("1021", product.getIntent().getStringExtra("num_iid"));
    }

    @Test
    public void moreRowsOpenTheirScreensAndSwitchesWork() {
        NavHomeActivity home = startApp();
        MoreActivity more = open(home.ll_more, MoreActivity.class);
        // Pairs of row id and the activity that row must open on the More screen.
        Object[][] rows = { { R.id.news, NewsListActivity.class }, { R.id.about, AboutActivity.class },
                { R.id.bugreport, BugReportActivity.class }, { R.id.aboutshop, AdListActivity.class },
                { R.id.web, WebViewInClientActivity.class } };
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Activity a = open(more.findViewById((Integer) row[0]), (Class<Activity>) row[1]);
            if (a instanceof WebViewInClientActivity) {
                WebView web = WebViewInClientActivity.getWebView((WebViewInClientActivity) a);
                // The web row must load the URL held in the web_url string.
                assertEquals(more.getString(R.string.web_url), shadowOf(web).getLastLoadedUrl());
            }
            host.back();
        }

        // push switch: the server answers the new setting
        TextView push = (TextView) more.findViewById(R.id.messagestatus);
        more.findViewById(R.id.message).performClick();
        // The status text switches to the open label at once, and the toast is awaited after that.
        assertEquals(more.getString(R.string.open), push.getText().toString());
        waitToast("操作成功");
        // Push and update both answer with the same toast text, so the toast is reset between
        // steps. Otherwise a later wait could pass on the earlier toast.
        ShadowToast.reset();
        more.findViewById(R.id.cache).performClick();
        waitToast("成功清除所有缓存");
        ShadowToast.reset();
        more.findViewById(R.id.update).performClick();
        waitToast("操作成功");

        // no-image switch: after leaving More, the SNS list keeps its placeholder instead of loading avatars
        TextView noImg = (TextView) more.findViewById(R.id.noimgstatus);
        // Turns the switch on before leaving More.
        more.findViewById(R.id.noimg).performClick();
        assertEquals(more.getString(R.string.open), noImg.getText().toString());
        host.back();
        SnsActivity sns = open(home.ll_search, SnsActivity.class);
        ListView list = (ListView) sns.findViewById(R.id.listView1);
        waitRows(list, 10);
        // The rows are present; settling lets any pending image work run before the avatar is
        // read.
        host.settle();
        ImageView avatar = (ImageView) list.getChildAt(0).findViewById(R.id.iv_picture);
        // The first row's avatar must still come from the placeholder drawable resource.
        assertEquals(R.drawable.ic_userphoto_48, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutChecksForUpdatesAndShowsTheShopsTextWithDialButtons() {
        AboutActivity about = open(more().findViewById(R.id.about), AboutActivity.class);
        about.findViewById(R.id.update).performClick();
        // The first check must report that the current version is the latest.
        waitToast("当前已是最新版本");
        // With version 99 published, a second check must open an alert carrying the update
        // message.
        server.publishVersion(99);
        assertTrue(host.waitFor(() -> AboutActivity.isActive(about), 5000));
        about.findViewById(R.id.update).performClick();
        assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals("检测到更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissed so the alert does not linger in front of the sub-pages opened next.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        AboutUsActivity us = open(about.findViewById(R.id.about), AboutUsActivity.class);
        // Each about page must show its text and phone number, and tapping the number must dial
        // it.
        checkAboutPage(us, "本店专营", "400-800-1234");
        host.back();
        AboutDianShangActivity shop = open(about.findViewById(R.id.aboutshop), AboutDianShangActivity.class);
        checkAboutPage(shop, "提供店铺搭建", "400-800-5678");
    }

    private void checkAboutPage(Activity page, String text, String phone) {
        // Waits for the page text, which loads after the screen opens.
        assertTrue(host.waitFor(() -> String.join("|", texts(page)).contains(text), 10000));
        assertTrue(texts(page).contains(phone));
        page.findViewById(R.id.telephone_layout).performClick();
        host.settle();
        // The newest intent sent outside the app must be ACTION_DIAL with a tel: URI of the shown
        // number, such as tel:400-800-1234.
        Intent dial = host.outside().get(host.outside().size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void aboutPagesOnServerFailureStayEmptyAndStopLoading() {
        AboutActivity about = open(more().findViewById(R.id.about), AboutActivity.class);
        // Saved so the finally block can restore the server address even when an assertion fails,
        // which keeps later tests on the usual server.
        String base = System.getProperty("app.server");
        // A local address on port 1, where the about pages' loads are expected to fail.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        try {
            for (int id : new int[] { R.id.about, R.id.aboutshop }) {
                // Opened as a plain Activity and cast to TaoBaoActivity to read its dialog field.
                TaoBaoActivity page = (TaoBaoActivity) open(about.findViewById(id), Activity.class);
                // Passes once the loading dialog is gone or was never created.
                assertTrue(host.waitFor(() -> page.dialog == null || !page.dialog.isShowing(), 10000));
                // After the failed load, the content and phone rows must both stay hidden.
                assertEquals(View.GONE, page.findViewById(R.id.about_content).getVisibility());
                assertEquals(View.GONE, page.findViewById(R.id.telephone_layout).getVisibility());
                host.back();
            }
        } finally {
            System.setProperty("app.server", base);
        }
    }

    private BugReportActivity feedbackForm() {
        return open(more().findViewById(R.id.bugreport), BugReportActivity.class);
    }

    private void sendFeedback(BugReportActivity form, String content, String contact) {
        ((TextView) form.findViewById(R.id.bugbackinfo)).setText(content);
        ((TextView) form.findViewById(R.id.bugbackconnectaddr)).setText(contact);
        // Reset just before the click, so waitToast sees the toast from this send only.
        ShadowToast.reset();
        form.findViewById(R.id.bugbackbutton).performClick();
    }

    @Test
    public void feedbackWithGoodInputIsStoredByTheServer() {
        BugReportActivity form = feedbackForm();
        sendFeedback(form, "希望增加夜间模式", "13800138000");
        waitToast(form.getString(R.string.bug_send_status_success));
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndBadContact() {
        BugReportActivity form = feedbackForm();
        // Each case holds content, contact, and the name of the string resource expected as the
        // toast. The cases are an empty contact, a contact the form rejects, and empty content.
        // The same form is reused, so each case overwrites both fields.
        String[][] cases = { { "希望增加夜间模式", "", "bugnull" }, { "希望增加夜间模式", "not-a-contact", "nophone" },
                { "", "someone@example.com", "nophonenull" } };
        for (String[] c : cases) {
            sendFeedback(form, c[0], c[1]);
            // The table holds resource names, so the id is looked up by name at run time.
            int msg = form.getResources().getIdentifier(c[2], "string", form.getPackageName());
            waitToast(form.getString(msg));
        }
    }

    @Test
    public void newsListOpensAdvertDetailWithProductsOrTheWebPage() {
        NewsListActivity news = open(more().findViewById(R.id.news), NewsListActivity.class);
        ListView list = (ListView) news.findViewById(R.id.list);
        // Four rows first. Asking for more must give the error toast and leave four rows.
        waitRows(list, 4);
        clickFooter(list);
        waitToast(news.getString(R.string.str_error));
        assertEquals(4, rows(list));

        // Item 0 must open an advert detail whose HTML goes through loadDataWithBaseURL and whose
        // product section shows a product name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AdvertiseDetailActivity ad = host.waitForScreen(AdvertiseDetailActivity.class, 10000);
        assertNotNull(ad);
        WebView web = (WebView) ad.findViewById(R.id.webView);
        assertTrue(host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("六月优惠"));
        assertTrue(host.waitFor(() -> shows(ad, "新疆红枣"), 10000));
        // The detail's button opens the full product list. It shows 24 rows, one more after the
        // footer is clicked, then the no-data toast on the next click.
        ProductListActivity2 all = open(ad.findViewById(R.id.button), ProductListActivity2.class);
        ListView products = (ListView) all.findViewById(R.id.product_list);
        waitRows(products, 24);
        clickFooter(products);
        waitRows(products, 25);
        clickFooter(products);
        waitToast(all.getString(R.string.msg_have_no_data));
        assertEquals(25, rows(products));
        host.back();
        // Two backs leave the product list and the advert detail, returning to the news list.
        host.back();

        // Item 2 must open a plain web page instead, at the server's web/news/6.html with its own
        // text shown.
        list.performItemClick(list.getChildAt(2), 2, 0);
        WebViewInClientActivity page = host.waitForScreen(WebViewInClientActivity.class, 10000);
        assertEquals(server.baseUrl() + "web/news/6.html", shadowOf(WebViewInClientActivity.getWebView(page)).getLastLoadedUrl());
        assertTrue(texts(page).contains("配送说明"));
    }

    @Test
    public void webPagesLoadTheirUrlWithTitleAndNavigate() {
        // Two item pages on the test server: the first is launched and the second is reached by a
        // link.
        String first = server.baseUrl() + "web/item/1001.html", second = server.baseUrl() + "web/item/1002.html";
        Intent in = new Intent(AndroidHost.app(), WebViewInClientActivity.class).putExtra("webviewurl", first)
                .putExtra("webviewtitle", "连衣裙");
        WebViewInClientActivity page = host.launch(WebViewInClientActivity.class, in);
        WebView web = WebViewInClientActivity.getWebView(page);
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        assertEquals("连衣裙", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());
        // History entries are pushed through the shadow by hand: the first before the link, the
        // second after it.
        shadowOf(web).pushEntryToHistory(first);
        // Passes a link to the client's shouldOverrideUrlLoading. The client must load the second
        // URL in the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second);
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(second);
        // The left and right buttons must step back and forward through that history, as seen in
        // getOriginalUrl.
        page.findViewById(R.id.webview_to_left).performClick();
        assertEquals(first, web.getOriginalUrl());
        page.findViewById(R.id.webview_to_right).performClick();
        assertEquals(second, web.getOriginalUrl());
        // Refresh must call reload exactly once, and the view must use the default cache mode.
        page.findViewById(R.id.webview_refreash).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());

        // When webviewdata is given instead of a URL, the HTML is loaded as data unchanged.
        Intent inline = new Intent(AndroidHost.app(), WebViewInClientActivity.class).putExtra("webviewdata", "<p>店铺公告</p>");
        WebView html = WebViewInClientActivity.getWebView(host.launch(WebViewInClientActivity.class, inline));
        assertEquals("<p>店铺公告</p>", shadowOf(html).getLastLoadDataWithBaseURL().data);

        // NavUserCenterActivity also takes webviewurl. It uses the default cache mode and shows
        // the account-centre title.
        Intent account = new Intent(AndroidHost.app(), NavUserCenterActivity.class).putExtra("webviewurl", first);
        NavUserCenterActivity uc = host.launch(NavUserCenterActivity.class, account);
        assertEquals(first, shadowOf((WebView) uc.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, ((WebView) uc.findViewById(R.id.webview)).getSettings().getCacheMode());
        assertTrue(texts(uc).contains(uc.getString(R.string.account_center)));
    }

    @Test
    public void snsFeedFromTabAndHomeTickerListsDynamicsOfTheType() {
        NavHomeActivity home = startApp();
        SnsActivity sns = open(home.ll_search, SnsActivity.class);
        ListView list = (ListView) sns.findViewById(R.id.listView1);
        // Ten rows on the first page, with the first item's content checked exactly.
        waitRows(list, 10);
        assertEquals("面料很舒服，颜色和图片一样", ((DynamicInfo) list.getAdapter().getItem(0)).getAppContent());
        // One click on the footer adds an eleventh row, and a second click gives the no-more-data
        // toast.
        clickFooter(list);
        waitRows(list, 11);
        clickFooter(list);
        waitToast(sns.getString(R.string.no_more_data));
        assertEquals(11, rows(list));
        host.back();

        // The home ticker receives a DynamicInfo as its tag once loaded. That item's type is the
        // filter expected on the list the ticker opens.
        assertTrue(host.waitFor(() -> home.home_sns_content.getTag() != null, 10000));
        String type = ((DynamicInfo) home.home_sns_content.getTag()).getAppType();
        SnsActivity typed = open(home.home_sns_content, SnsActivity.class);
        ListView tl = (ListView) typed.findViewById(R.id.listView1);
        assertTrue(host.waitFor(() -> rows(tl) > 0, 10000));
        // Every row in the opened list must share the ticker item's type, and there must be fewer
        // than five rows.
        for (int i = 0; i < rows(tl); i++) {
            assertEquals(type, ((DynamicInfo) tl.getAdapter().getItem(i)).getAppType());
        }
        assertTrue(rows(tl) < 5);
    }
}
