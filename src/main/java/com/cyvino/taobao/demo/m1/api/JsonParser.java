/*
 * Turns server answer bodies into value objects with fastjson. Four private helpers do the work:
 * root parses the body as a JSON object, ok reads its status flag, array takes the array of a
 * successful answer, and flat binds the whole body to a class. Each public method picks one helper
 * for its endpoint. getEnterinfo and getServiceinfo first check status through ok and then bind
 * the body flat, so they parse it twice.
 */
package com.cyvino.taobao.demo.m1.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.ChatInfo;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.cyvino.taobao.demo.m1.vo.EnterInfo;
import com.cyvino.taobao.demo.m1.vo.IdAndNumInfo;
import com.cyvino.taobao.demo.m1.vo.LoginInfo;
import com.cyvino.taobao.demo.m1.vo.NotifyDetailInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.cyvino.taobao.demo.m1.vo.PushMessage;
import com.cyvino.taobao.demo.m1.vo.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's answers. Lists come as {"status":true,"msg":"","array":[...]}, the other
 * answers are flat objects. A missing, failed or malformed answer gives null (or false), never an
 * exception.
 */
public class JsonParser {

	/**
	 * Returns null when parsing throws, so callers test only for null.
	 */
	private static JSONObject root(String json) {
		try {
			return JSON.parseObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean ok(String json) {
		JSONObject root = root(json);
		// getBooleanValue gives false when status is absent, so an answer without the flag counts
		// as failed.
		return root != null && root.getBooleanValue("status");
	}

	/** The "array" of a successful answer as an ArrayList (Serializable). */
	private static <T> List<T> array(String json, Class<T> clazz) {
		try {
			JSONObject root = root(json);
			if (root == null || !root.getBooleanValue("status")) {
				return null;
			}
			JSONArray array = root.getJSONArray("array");
			// A successful answer with no array gives an empty list rather than null. For example
			// {"status":true} yields [], while {"status":false,"array":[...]} yields null.
			return array == null ? new ArrayList<T>() : new ArrayList<T>(array.toJavaList(clazz));
		} catch (Exception e) {
			// Elements that cannot be bound to clazz also end up here, so a partly bad list gives
			// null, not a partial list.
			return null;
		}
	}

	private static <T> T flat(String json, Class<T> clazz) {
		try {
			// Binds fields by name and checks no status flag; callers that care check it
			// themselves.
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static List<AppTaobaoProducttype> getCategory(String json) {
		return array(json, AppTaobaoProducttype.class);
	}

	public static List<AppTaobaoProduct> getSendAdvertiseList(String json) {
		return array(json, AppTaobaoProduct.class);
	}

	public static List<AppTaobaoProduct> getSearchProduct(String json) {
		return array(json, AppTaobaoProduct.class);
	}

	/** Null when the product is unknown. */
	public static ProductInfo getProductDetail(String json) {
		ProductInfo info = flat(json, ProductInfo.class);
		// A parsed answer whose state is false is treated like a failed parse.
		return info != null && info.isState() ? info : null;
	}

	public static List<ProductInfo> getOtherProduct(String json) {
		return array(json, ProductInfo.class);
	}

	public static List<ProductInfo> getCollectProduct(String json) {
		return array(json, ProductInfo.class);
	}

	public static CollectInfo productCollect(String json) {
		return flat(json, CollectInfo.class);
	}

	public static boolean cancelCollect(String json) {
		return ok(json);
	}

	public static List<CommentInfo> getCommentList(String json) {
		return array(json, CommentInfo.class);
	}

	public static List<ChatInfo> getChatList(String json) {
		return array(json, ChatInfo.class);
	}

	public static boolean productComment(String json) {
		return ok(json);
	}

	public static Boolean bugBack(String json) {
		// Boxed form of the same check; it is never null.
		return Boolean.valueOf(ok(json));
	}

	public static EnterInfo getEnterinfo(String json) {
		// The body is parsed twice, once for status and once for binding.
		return ok(json) ? flat(json, EnterInfo.class) : null;
	}

	public static ServiceInfo getServiceinfo(String json) {
		return ok(json) ? flat(json, ServiceInfo.class) : null;
	}

	public static NotifyDetailInfo getNotifyDetailInfo(String json) {
		// Binds with no status check, like getSoftCodeAndUserCode and getLoginId below.
		return flat(json, NotifyDetailInfo.class);
	}

	public static List<PushMessage> getPushedInfo(String json) {
		return array(json, PushMessage.class);
	}

	public static IdAndNumInfo getSoftCodeAndUserCode(String json) {
		return flat(json, IdAndNumInfo.class);
	}

	public static LoginInfo getLoginId(String json) {
		return flat(json, LoginInfo.class);
	}
}
