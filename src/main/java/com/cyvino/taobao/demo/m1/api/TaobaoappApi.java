/*
 * Makes blocking form-post calls to the app's server and keeps an in-memory list of viewed
 * products. Each public endpoint method builds a parameter map with params or paged and names a
 * URL with api (or ApiConfig for union products). It hands both to call, which adds the common
 * parameters and a sign, posts, requires HTTP 200 and reads status, msg, array and object into an
 * ApiResponse. The single shared instance owns the view history, which is guarded by locking on
 * the list itself.
 */
package com.cyvino.taobao.demo.m1.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.SyncHttpClient;
import unnamed.SignUtil;

/**
 * Synchronous calls to the app's server (run them off the UI thread), and the products viewed
 * while the app runs.
 */
public class TaobaoappApi {

	/**
	 * Created eagerly when the class loads; getInstance always returns this object, so every
	 * caller shares one view history.
	 */
	private static final TaobaoappApi instance = new TaobaoappApi();

	/** Newest first, each product once. */
	private final List<AppTaobaoProduct> viewHistory = new ArrayList<AppTaobaoProduct>();

	public static TaobaoappApi getInstance() {
		return instance;
	}

	public ApiResponse<Advertise> getHomeAdvertiseForImage(Context context, Pager pager) throws SimpleHttpException, IOException {
		// The image and news advert calls use the same advert/list path and differ only in type.
		// getNewsList sends exactly the same parameters as getHomeAdvertiseForNews.
		return call(context, api("advert/list"), paged(pager, "type", "image"), Advertise.class);
	}

	public ApiResponse<Advertise> getHomeAdvertiseForNews(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("advert/list"), paged(pager, "type", "news"), Advertise.class);
	}

	public ApiResponse<Advertise> getNewsList(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("advert/list"), paged(pager, "type", "news"), Advertise.class);
	}

	public ApiResponse<Advertise> getAdvertiseDetail(Context context, int id) throws SimpleHttpException, IOException {
		// "" + id gives the decimal string, e.g. 42 becomes "42".
		return call(context, api("advert/detail"), params("appId", "" + id), Advertise.class);
	}

	public ApiResponse<AppTaobaoProduct> getHomeRecommendProducts(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("product/home"), paged(pager, "kind", "recommend"), AppTaobaoProduct.class);
	}

	public ApiResponse<AppTaobaoProduct> getHomeHotProducts(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("product/home"), paged(pager, "kind", "hot"), AppTaobaoProduct.class);
	}

	public ApiResponse<AppTaobaoProduct> getHomeBestProducts(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("product/home"), paged(pager, "kind", "best"), AppTaobaoProduct.class);
	}

	public ApiResponse<AppTaobaoProduct> getShareProduct(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("share/mine"), paged(pager), AppTaobaoProduct.class);
	}

	public ApiResponse<AppTaobaoProduct> getUnionProducts(Context context, Pager pager, int unionId, String type) throws SimpleHttpException, IOException {
		// The only endpoint whose URL comes from ApiConfig.unionProductsUrl instead of api.
		return call(context, ApiConfig.unionProductsUrl(), paged(pager, "unionid", "" + unionId, "uniontype", type), AppTaobaoProduct.class);
	}

	public ApiResponse<AppTaobaoProducttype> getHomeCategory(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("category/home"), paged(pager), AppTaobaoProducttype.class);
	}

	public ApiResponse<DynamicInfo> getDynamicList(Context context, String type, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("dynamic/list"), paged(pager, "type", type), DynamicInfo.class);
	}

	public ApiResponse<Keyword> getKeywords(Context context, Pager pager) throws SimpleHttpException, IOException {
		return call(context, api("keyword/list"), paged(pager), Keyword.class);
	}

	public ApiResponse<Void> chatinfoDel(Context context, String chatId) throws SimpleHttpException, IOException {
		// A null clazz makes call read only status and msg, so array and object stay null in the
		// answer; the same holds for the other Void calls.
		return call(context, api("chat/delete"), params("chatid", chatId), null);
	}

	public ApiResponse<Void> givePraise(Context context) throws SimpleHttpException, IOException {
		// No endpoint parameters; call still adds the common ones and the sign.
		return call(context, api("app/praise"), params(), null);
	}

	public ApiResponse<Void> setPushReceive(Context context, boolean receive) throws SimpleHttpException, IOException {
		// "" + receive sends "true" or "false".
		return call(context, api("push/setting"), params("receive", "" + receive), null);
	}

	public ApiResponse<Void> productShare(Context context, String numIid, String text) throws SimpleHttpException, IOException {
		return call(context, api("share/add"), params("productid", numIid, "content", text), null);
	}

	public ApiResponse<UserBean> thirdLogin(Context context, UserBean user) throws SimpleHttpException, IOException {
		// Sends the five profile fields of the given user; the answer's object is bound back to a
		// UserBean.
		return call(context, api("user/thirdlogin"), params("appUserid", user.getAppUserid(), "appType", user.getAppType(),
				"appNickname", user.getAppNickname(), "appIcon", user.getAppIcon(), "appSex", user.getAppSex()), UserBean.class);
	}

	/** A copy, never null. */
	public List<AppTaobaoProduct> getProductViewHistory() {
		synchronized (viewHistory) {
			// The copy is taken under the lock, so callers can iterate it while another thread
			// adds entries.
			return new ArrayList<AppTaobaoProduct>(viewHistory);
		}
	}

	/** Puts the shown product first, dropping its older entry. */
	public void addProductViewHistory(ProductInfo info) {
		// Copies six listing fields into a new AppTaobaoProduct; the ProductInfo itself is not
		// kept.
		AppTaobaoProduct product = new AppTaobaoProduct();
		product.setAppNumIid(info.getAppNumIid());
		product.setAppTitle(info.getAppTitle());
		product.setAppPrice(info.getAppPrice());
		product.setAppVolume(info.getAppVolume());
		product.setAppPicUrl(info.getAppPicUrl());
		product.setAppWapurl(info.getAppWapurl());
		synchronized (viewHistory) {
			for (Iterator<AppTaobaoProduct> it = viewHistory.iterator(); it.hasNext();) {
				// info.getAppNumIid() must not be null because equals is called on it. Every
				// earlier entry with the same id is removed, so each product appears once.
				if (info.getAppNumIid().equals(it.next().getAppNumIid())) {
					it.remove();
				}
			}
			// Index 0 is the newest. Viewing A, then B, then A again gives [B, A] and then [A, B].
			viewHistory.add(0, product);
		}
	}

	private static String api(String path) {
		return ApiConfig.getBaseUrl() + path;
	}

	private static Map<String, String> params(String... pairs) {
		Map<String, String> params = new HashMap<String, String>();
		// pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
		// last key, and a repeated key keeps its last value.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	private static Map<String, String> paged(Pager pager, String... pairs) {
		Map<String, String> params = params(pairs);
		// The paging keys are put after the extra pairs, so they override any pageno or pagesize
		// given in pairs. Pager(1, 24) sends pageno=1 and pagesize=24.
		params.put("pageno", "" + pager.pageNumber);
		params.put("pagesize", "" + pager.pageSize);
		return params;
	}

	/**
	 * Adds the common params and the sign, posts to the URL and reads
	 * {"status","msg","array":[...],"object":{...}}; clazz null reads only status and msg.
	 */
	private static <T> ApiResponse<T> call(Context context, String url, Map<String, String> params, Class<T> clazz)
			throws SimpleHttpException, IOException {
		// Common parameters go in before signing, so the sign is computed over them; the caller's
		// map is changed in place.
		ApiRequests.addCommonParams(params, context);
		// The sign is computed before the "sign" key exists, so it does not cover itself.
		params.put("sign", SignUtil.sign(params, context.getString(R.string.enterprisers)));
		HttpURLConnection connection = SyncHttpClient.open(url, SyncHttpClient.encode(params));
		int status = connection.getResponseCode();
		// Any status but 200, other 2xx codes included, throws SimpleHttpException with the code
		// and the message.
		if (status != HttpURLConnection.HTTP_OK) {
			throw new SimpleHttpException(status, connection.getResponseMessage());
		}
		// convertStreamToString returns null on a read error; a null body then fails in the parse
		// below and ends as the IOException.
		String body = API.convertStreamToString(connection.getInputStream());
		ApiResponse<T> response = new ApiResponse<T>();
		try {
			JSONObject root = JSON.parseObject(body);
			response.setStatus(root.getBooleanValue("status"));
			response.setMsg(root.getString("msg"));
			if (clazz != null) {
				JSONArray array = root.getJSONArray("array");
				// A missing array becomes an empty list; object stays null when absent.
				response.setArray(array == null ? new ArrayList<T>() : array.toJavaList(clazz));
				response.setObject(root.getObject("object", clazz));
			}
		} catch (RuntimeException e) {
			// A parse or binding error, including a body that is not a JSON object, becomes an
			// IOException carrying the URL and the raw body.
			throw new IOException("bad answer from " + url + ": " + body);
		}
		return response;
	}
}
