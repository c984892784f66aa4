package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AndroidHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Browsing by category and searching. */
public class CategorySearchTest extends AppTestBase {
    // three of the eleven phones of the server (category 手机, keyword 手机) by their shown prices; the others sort
    // around them, so each order keeps these three on the first page (ten rows)
    private static final String SMART = "￥1299.00", ELDER = "￥199.00", CASE = "￥19.90";

    @Test
    public void categoriesFromTheCategoryTab() {
        NavHomeActivity home = startApp();
        home.ll_category.performClick();
        NavMainCategoryActivity main = host.waitForScreen(NavMainCategoryActivity.class, 10000);
        ListView mains = (ListView) main.findViewById(R.id.view_main_category_lv);
        assertTrue(host.waitFor(() -> rowTexts(mains, R.id.categary_name).equals(Arrays.asList("服装", "数码", "家居", "美食", "图书")), 10000));

        // a parent (数码) opens its sub-categories under its name
        tapRow(mains, 1);
        NavCategoryActivity sub = host.waitForScreen(NavCategoryActivity.class, 10000);
        ListView subs = (ListView) sub.findViewById(R.id.list);
        assertTrue(host.waitFor(() -> rowTexts(subs, R.id.categary_name).equals(Arrays.asList("手机", "电脑配件")), 10000));
        assertTrue(AndroidHost.texts(sub.getWindow().getDecorView()).contains("数码"));

        // a leaf (手机) opens its products, by price, highest first
        tapRow(subs, 0);
        ProductListActivity products = host.waitForScreen(ProductListActivity.class, 10000);
        ListView list = (ListView) products.findViewById(R.id.product_list);
        assertOrder(list, SMART, ELDER, CASE);

        // each sort tab turns the order when tapped again, both ways
        sort(products, R.id.tab_button_3, list, CASE, ELDER, SMART);
        sort(products, R.id.tab_button_3, list, SMART, ELDER, CASE);
        sort(products, R.id.tab_button_1, list, CASE, ELDER, SMART);
        sort(products, R.id.tab_button_1, list, SMART, ELDER, CASE);
        sort(products, R.id.tab_button_2, list, SMART, CASE, ELDER);
        sort(products, R.id.tab_button_2, list, ELDER, CASE, SMART);

        // the footer appends the next page (the newest phone); after the last one it says so and the list stays
        List<String> all = nextPage(list, "￥2999.00");
        assertEquals("暂无数据", toastAfter(() -> footer(list).performClick()));
        assertRows(list, all);

        // a tap (on the appended row) opens the product page
        tapRow(list, 10);
        assertProductPage("1027", "旗舰手机 5英寸 四核");
        host.back();

        // a sort after paging starts again from the first page
        sort(products, R.id.tab_button_2, list, SMART, CASE, ELDER);
        assertEquals(10, rowTexts(list, R.id.tv_price).size());

        // opened without a parent, the category screen lists the top level under the main title
        NavCategoryActivity top = host.launch(NavCategoryActivity.class);
        ListView tops = (ListView) top.findViewById(R.id.list);
        assertTrue(host.waitFor(() -> rowTexts(tops, R.id.categary_name).equals(rowTexts(mains, R.id.categary_name)), 10000));
        assertTrue(AndroidHost.texts(top.getWindow().getDecorView()).contains(top.getString(R.string.nav_main_category_title)));
    }

    @Test
    public void searchFromTheSearchBox() {
        NavHomeActivity home = startApp();

        // a typed keyword opens the results, by volume first (the selected tab)
        submit(home, "手机");
        NavSearchActivity search = host.waitForScreen(NavSearchActivity.class, 10000);
        ListView list = (ListView) search.findViewById(R.id.view_search_gv);
        assertOrder(list, CASE, ELDER, SMART);

        // price, newest and volume; the same button again turns the order
        sort(search, R.id.view_search_btn_sort_price, list, SMART, ELDER, CASE);
        sort(search, R.id.view_search_btn_sort_price, list, CASE, ELDER, SMART);
        sort(search, R.id.view_search_btn_sort_new, list, SMART, CASE, ELDER);
        sort(search, R.id.view_search_btn_sort_volume, list, CASE, ELDER, SMART);
        sort(search, R.id.view_search_btn_sort_volume, list, SMART, ELDER, CASE);

        // the footer appends the next page (the best seller); after the last one there is none and the list stays
        List<String> all = nextPage(list, "￥9.90");
        assertEquals("没有找到相关结果", toastAfter(() -> footer(list).performClick()));
        assertRows(list, all);

        // nothing matches: "no result"; the rows shown stay, and a tap opens the product page
        assertEquals("没有找到相关结果", toastAfter(() -> submit(search, "不存在的商品")));
        tapRow(list, 10);
        assertProductPage("1028", "手机贴膜 高清 两片装");
        host.back();

        // an empty box shakes (the shake ends at the next settle)
        submit(search, "");
        assertNotNull(search.findViewById(R.id.app_navigation_search_btn).getAnimation());
        host.back();

        // the home search box left empty opens the hot keywords; a keyword opens its results
        submit(home, "");
        SearchActivity hot = host.waitForScreen(SearchActivity.class, 10000);
        ListView keywords = (ListView) hot.findViewById(R.id.keyword_list);
        host.waitFor(() -> keywords.getCount() == 10, 10000);
        assertEquals(10, keywords.getCount());
        assertEquals(Arrays.asList("连衣裙", "T恤", "手机"), rowTexts(keywords, R.id.label).subList(0, 3));
        submit(hot, "");
        assertNotNull(hot.findViewById(R.id.actionbar_nav).getAnimation());
        tapRow(keywords, 2);
        NavSearchActivity results = host.waitForScreen(NavSearchActivity.class, 10000);
        assertTrue(results != search);
        assertOrder((ListView) results.findViewById(R.id.view_search_gv), CASE, ELDER, SMART);
    }

    /** A sort tab or button tapped, then the order of the shown prices. */
    private void sort(Activity screen, int button, ListView list, String... prices) {
        screen.findViewById(button).performClick();
        assertOrder(list, prices);
    }

    private void submit(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.edit_keyword)).setText(keyword);
        screen.findViewById(R.id.btn_search_submit).performClick();
    }

    /** The order of SMART, ELDER and CASE among the rows. */
    private void assertOrder(ListView list, String... prices) {
        List<String> want = Arrays.asList(prices);
        host.waitFor(() -> three(list).equals(want), 10000);
        assertEquals(want, three(list));
    }

    private static List<String> three(ListView list) {
        List<String> shown = rowTexts(list, R.id.tv_price);
        shown.retainAll(Arrays.asList(SMART, ELDER, CASE));
        return shown;
    }

    /** Ten rows; the footer appends the next page (one row, of the given price) after them. Returns all rows. */
    private List<String> nextPage(ListView list, String price) {
        List<String> all = rowTexts(list, R.id.tv_price);
        assertEquals(10, all.size());
        all.add(price);
        footer(list).performClick();
        assertRows(list, all);
        return all;
    }

    private void assertRows(ListView list, List<String> prices) {
        host.waitFor(() -> rowTexts(list, R.id.tv_price).equals(prices), 10000);
        assertEquals(prices, rowTexts(list, R.id.tv_price));
    }

    private void assertProductPage(String numIid, String title) {
        ProductInfoActivity product = host.waitForScreen(ProductInfoActivity.class, 10000);
        assertEquals(numIid, product.getIntent().getStringExtra("num_iid"));
        assertTrue(host.waitFor(() -> AndroidHost.texts(product.getWindow().getDecorView()).contains(title), 10000));
    }

    private String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() > before, 10000));
        return ShadowToast.getTextOfLatestToast();
    }

    private void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        host.settle();
    }

    /** The list's footer row (it may lie below the screen's edge). */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The text of the given view in each row of a list (also the rows below the screen's edge). */
    private static List<String> rowTexts(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
