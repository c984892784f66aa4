// Stand-in of the app's backend for local runs and tests: the stored data and the answer to every
// call the app makes, at the URLs of unnamed.ApiConfig and com.cyvino.taobao.demo.m1.api (TaobaoappApi, ItemAPI).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Data from data.json plus what the app sends; "{base}" in any answer is replaced by the server's base URL. */
class BackendStore {
	static final List<String> ROUTES = Arrays.asList("device/register", "device/login", "version", "category/list",
			"category/home", "product/bycategory", "product/union", "product/search", "product/detail",
			"product/related", "product/home", "product/buy", "collect/add", "collect/cancel", "collect/list",
			"comment/byproduct", "comment/mine", "comment/add", "chat/mine", "chat/delete", "feedback/add",
			"info/enterprise", "info/service", "notify/detail", "push/list", "push/setting", "advert/list",
			"advert/detail", "dynamic/list", "keyword/list", "share/add", "share/mine", "app/praise", "user/thirdlogin");
	private static final String[] P_FIELDS = { "appNumIid", "appTitle", "appPicUrl", "appPrice", "appVolume", "appAddtime" };
	private static final String[] A_FIELDS = { "appId", "appTitle", "appType", "appOutpicurl", "appHtmlurl",
			"appIsclickout", "appContent", "appAddtime" };

	static class User {
		final String num;
		String nickname, icon, sex = "";
		boolean praised, receive = true;
		final Set<Integer> delivered = new HashSet<Integer>();
		final LinkedHashMap<String, String> favourites = new LinkedHashMap<String, String>(); // product id -> time

		User(String num) {
			this.num = num;
			nickname = "用户" + num;
			icon = "{base}img/u/0.png";
		}
	}

	private final JSONObject data;
	private final long started = System.currentTimeMillis();
	private final List<JSONObject> categories, products, adverts, notifies, dynamics, comments, pushes;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> devices = new HashMap<String, String>(); // hardcode/mac -> user number
	private final Map<String, String> softIds = new HashMap<String, String>(); // user number -> device soft id
	private final Map<String, String> sessions = new HashMap<String, String>(); // loginid -> user number
	private final Map<String, String> thirdUsers = new HashMap<String, String>(); // appType|appUserid -> user number
	private final List<JSONObject> chats = new ArrayList<JSONObject>(), shares = new ArrayList<JSONObject>(),
			feedback = new ArrayList<JSONObject>();
	private final Map<String, Integer> purchases = new HashMap<String, Integer>();
	private int praises, nextUser = 100001, nextSoft = 500001, nextChat = 1;
	private final Set<String> hiddenAdverts = new HashSet<String>();

	void publishVersion(int code) {
		data.getJSONObject("version").put("appVersioncode", code);
	}

	synchronized void showAdverts(String type, boolean shown) {
		if (shown) {
			hiddenAdverts.remove(type);
		} else {
			hiddenAdverts.add(type);
		}
	}

	synchronized void keepOnShelf(String shelf, int count) {
		for (JSONObject p : products) {
			if (p.getJSONArray("shelf").contains(shelf) && count-- <= 0) {
				p.getJSONArray("shelf").remove(shelf);
			}
		}
	}

	BackendStore(JSONObject data) {
		this.data = data;
		categories = list("categories");
		products = list("products");
		adverts = list("adverts");
		notifies = list("notifies");
		dynamics = list("dynamics");
		comments = list("comments");
		pushes = list("pushes");
	}

	private List<JSONObject> list(String key) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Object o : data.getJSONArray(key)) {
			l.add((JSONObject) o);
		}
		return l;
	}

	synchronized JSONObject call(String route, Map<String, String> q) {
		User user = users.get(str(q, "usercode"));
		switch (route) {
		case "device/register": {
			String hard = str(q, "hardcode"), mac = str(q, "macaddr");
			String key = !hard.isEmpty() ? "h:" + hard : !mac.isEmpty() ? "m:" + mac : null;
			String num = key == null ? null : devices.get(key);
			if (num == null) {
				num = newUser().num;
				softIds.put(num, String.valueOf(nextSoft++));
				if (key != null) {
					devices.put(key, num);
				}
			}
			return ok().fluentPut("appClientusernum", num).fluentPut("appDevicesoftid", softIds.get(num));
		}
		case "device/login": {
			if (user == null) {
				return fail("手机信息不正确");
			}
			String loginid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(loginid, user.num);
			return ok().fluentPut("errormessage", "").fluentPut("loginid", loginid);
		}
		case "version": {
			JSONObject v = data.getJSONObject("version");
			String sent = str(q, "versioncode");
			if (!sent.matches("\\d+") || v.getIntValue("appVersioncode") <= Integer.parseInt(sent)) {
				return ok().fluentPut("state", false).fluentPut("errormessage", "当前已是最新版本");
			}
			return ok().fluentPut("state", true).fluentPut("errormessage", "").fluentPut("appFilepath", v.get("appFilepath"))
					.fluentPut("appVersioncode", v.get("appVersioncode")).fluentPut("appVersionname", v.get("appVersionname"))
					.fluentPut("description", v.get("description"));
		}
		case "category/list": {
			long father = num(q, "fathertypeid", 0);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : categories) {
				if (c.getLongValue("appFathertypeid") == father) {
					out.add(t(c));
				}
			}
			return array(page(out, q));
		}
		case "category/home": {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : categories) {
				if (c.getBooleanValue("home")) {
					out.add(t(c));
				}
			}
			return array(page(out, q));
		}
		case "product/bycategory": {
			Set<Long> cids = descendants(num(q, "catid", -1));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : products) {
				if (cids.contains(p.getLong("cid"))) {
					found.add(p);
				}
			}
			return products(found, q);
		}
		case "product/union": {
			JSONObject ad = advertOrNotify(str(q, "unionid"));
			if (ad == null) {
				return fail("广告不存在");
			}
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Object id : ad.getJSONArray("union")) {
				found.add(product(id.toString()));
			}
			return products(found, q);
		}
		case "product/search": {
			String kw = str(q, "keyword").toLowerCase();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : products) {
				if (p.getString("appTitle").toLowerCase().contains(kw)) {
					found.add(p);
				}
			}
			return products(found, q);
		}
		case "product/detail": {
			JSONObject p = product(str(q, "appNumIid"));
			return p == null ? fail("商品不存在") : ok().fluentPut("state", true).fluentPutAll(i(p, p.getString("appAddtime")));
		}
		case "product/related": {
			JSONObject p = product(str(q, "productid"));
			if (p == null) {
				return fail("商品不存在");
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject o : products) {
				if (o != p && o.getLongValue("cid") == p.getLongValue("cid")) {
					out.add(i(o, o.getString("appAddtime")));
				}
			}
			return array(page(out, q));
		}
		case "product/home": {
			String kind = str(q, "kind");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : products) {
				if (p.getJSONArray("shelf").contains(kind)) {
					found.add(p);
				}
			}
			if (found.isEmpty()) {
				return fail("没有这个货架: " + kind);
			}
			if ("hot".equals(kind) && str(q, "orderby").isEmpty()) {
				q.put("orderby", "appVolume");
				q.put("ordertype", "desc");
			}
			return products(found, q);
		}
		case "product/buy": {
			String id = str(q, "appNumIid");
			if (product(id) == null) {
				return fail("商品不存在");
			}
			purchases.put(id, purchases.containsKey(id) ? purchases.get(id) + 1 : 1);
			return ok();
		}
		case "advert/list": {
			String type = str(q, "type");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject a : newestFirst(adverts)) {
				if ((type.isEmpty() || type.equals(a.getString("appType"))) && !hiddenAdverts.contains(a.getString("appType"))) {
					out.add(a(a));
				}
			}
			return array(page(out, q));
		}
		case "advert/detail": {
			JSONObject a = advert(str(q, "appId"));
			return a == null ? fail("广告不存在") : ok().fluentPut("object", a(a));
		}
		case "notify/detail": {
			JSONObject n = advertOrNotify(str(q, "appId"));
			if (n == null) {
				return fail("通知不存在");
			}
			return ok().fluentPut("appId", n.getString("appId")).fluentPut("appType", n.get("appType"))
					.fluentPut("appIsclickout", n.get("appIsclickout")).fluentPut("appHtmlurl", n.get("appHtmlurl"))
					.fluentPut("appContent", n.get("appContent"))
					.fluentPut("appIsunionproduct", !n.getJSONArray("union").isEmpty());
		}
		case "dynamic/list": {
			String type = str(q, "type");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject d : newestFirst(dynamics)) {
				if (type.isEmpty() || "home".equals(type) || type.equals(d.getString("appType"))) {
					out.add(withProduct(d, "appProductid", "appProductname", "appProductpic"));
				}
			}
			return array(page(out, q));
		}
		case "keyword/list": {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Object k : data.getJSONArray("keywords")) {
				out.add(new JSONObject(true).fluentPut("appValue", k));
			}
			return array(page(out, q));
		}
		case "comment/byproduct":
		case "comment/mine": {
			boolean mine = route.equals("comment/mine");
			if (mine && user == null) {
				return fail("用户不存在");
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : newestFirst(comments)) {
				if (mine ? user.num.equals(c.getString("usercode")) : str(q, "productid").equals(c.getString("appProductid"))) {
					JSONObject o = withProduct(c, "appProductid", "appProductname", "appProductpic");
					o.remove("usercode");
					out.add(o);
				}
			}
			return array(page(out, q));
		}
		case "user/thirdlogin": {
			String type = str(q, "appType"), id = str(q, "appUserid");
			if (type.isEmpty() || id.isEmpty()) {
				return fail("缺少第三方用户信息");
			}
			String num = thirdUsers.get(type + "|" + id);
			boolean isNew = num == null;
			User u = isNew ? newUser() : users.get(num);
			thirdUsers.put(type + "|" + id, u.num);
			if (!str(q, "appNickname").isEmpty()) {
				u.nickname = str(q, "appNickname");
			}
			if (!str(q, "appIcon").isEmpty()) {
				u.icon = str(q, "appIcon");
			}
			if (!str(q, "appSex").isEmpty()) {
				u.sex = str(q, "appSex");
			}
			return ok().fluentPut("object", new JSONObject(true).fluentPut("appClientusernum", u.num).fluentPut("new", isNew)
					.fluentPut("appUserid", id).fluentPut("appNickname", u.nickname).fluentPut("appIcon", u.icon)
					.fluentPut("appType", type).fluentPut("appSex", u.sex));
		}
		case "info/enterprise":
			return ok().fluentPutAll(data.getJSONObject("enterprise"));
		case "info/service":
			return ok().fluentPutAll(data.getJSONObject("service"));
		case "feedback/add":
			if (str(q, "content").isEmpty()) {
				return fail("反馈内容不能为空");
			}
			feedback.add(new JSONObject(true).fluentPut("usercode", str(q, "usercode")).fluentPut("content", q.get("content"))
					.fluentPut("contactway", str(q, "contactway")).fluentPut("time", now()));
			return ok();
		default:
			return userCall(route, q, user);
		}
	}

	/** The calls that need a known user number (usercode). */
	private JSONObject userCall(String route, Map<String, String> q, User user) {
		if (user == null) {
			return fail("用户不存在");
		}
		switch (route) {
		case "collect/add": {
			String id = str(q, "productid");
			if (product(id) == null) {
				return fail("商品不存在");
			}
			if (user.favourites.containsKey(id)) {
				return fail("您已经收藏过该商品");
			}
			user.favourites.put(id, now());
			return ok().fluentPut("msg", "收藏成功");
		}
		case "collect/cancel":
			return user.favourites.remove(str(q, "productid")) == null ? fail("没有收藏该商品") : ok();
		case "collect/list": {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, String> e : user.favourites.entrySet()) {
				out.add(0, i(product(e.getKey()), e.getValue()));
			}
			return array(page(out, q));
		}
		case "comment/add": {
			JSONObject p = product(str(q, "productid"));
			String content = str(q, "content"), score = str(q, "score").isEmpty() ? "5" : str(q, "score");
			if (p == null || content.isEmpty() || !score.matches("\\d+(\\.\\d+)?")) {
				return fail(p == null ? "商品不存在" : "评论内容或评分无效");
			}
			String time = now();
			comments.add(new JSONObject(true).fluentPut("appProductid", p.getString("appNumIid")).fluentPut("appContent", content)
					.fluentPut("appScore", score).fluentPut("appAddtime", time).fluentPut("appIsreply", false)
					.fluentPut("appReplycontent", "").fluentPut("appReplytime", "").fluentPut("appClientusernickname", user.nickname)
					.fluentPut("appClientusericon", user.icon).fluentPut("usercode", user.num));
			dynamics.add(dynamic(user, "comment", " 评论了商品", content, p, score, time));
			return ok();
		}
		case "chat/mine": {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : chats) {
				if (user.num.equals(c.getString("usercode"))) {
					JSONObject o = new JSONObject(true).fluentPutAll(c);
					o.remove("usercode");
					out.add(0, o);
				}
			}
			return array(page(out, q));
		}
		case "chat/delete":
			for (JSONObject c : chats) {
				if (c.getString("appId").equals(str(q, "chatid")) && user.num.equals(c.getString("usercode"))) {
					chats.remove(c);
					return ok().fluentPut("msg", "删除成功");
				}
			}
			return fail("留言不存在");
		case "share/add": {
			JSONObject p = product(str(q, "productid"));
			if (p == null) {
				return fail("商品不存在");
			}
			String time = now();
			shares.add(new JSONObject().fluentPut("usercode", user.num).fluentPut("productid", p.getString("appNumIid"))
					.fluentPut("content", str(q, "content")).fluentPut("time", time));
			dynamics.add(dynamic(user, "share", " 分享了商品", str(q, "content"), p, "0", time));
			return ok();
		}
		case "share/mine": {
			LinkedHashMap<String, String> last = new LinkedHashMap<String, String>(); // product id -> last share time
			for (int k = shares.size() - 1; k >= 0; k--) {
				JSONObject s = shares.get(k);
				if (user.num.equals(s.getString("usercode")) && !last.containsKey(s.getString("productid"))) {
					last.put(s.getString("productid"), s.getString("time"));
				}
			}
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (Map.Entry<String, String> e : last.entrySet()) {
				out.add(p(product(e.getKey())).fluentPut("lasttime", e.getValue()));
			}
			return array(page(out, q));
		}
		case "app/praise":
			if (user.praised) {
				return fail("您已经赞过了");
			}
			user.praised = true;
			praises++;
			return ok().fluentPut("msg", "感谢您的支持");
		case "push/setting":
			user.receive = !"false".equalsIgnoreCase(str(q, "receive"));
			return ok();
		case "push/list": {
			long now = System.currentTimeMillis();
			long start = time(str(q, "starttime"), now), end = time(str(q, "endtime"), start + 3600000L);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (int k = 0; user.receive && k < pushes.size(); k++) {
				long at = started + pushes.get(k).getLongValue("offsetMinutes") * 60000L;
				if (at >= start && at < end && user.delivered.add(k)) {
					JSONObject m = new JSONObject(true).fluentPutAll(pushes.get(k));
					m.remove("offsetMinutes");
					out.add(m);
				}
			}
			return array(out);
		}
		default:
			return fail("no such call: " + route);
		}
	}

	/** A small page for the web/ links (advert pages, product wap pages). */
	synchronized String page(String path) {
		String title = path;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^web/item/(\\d+)\\.html$").matcher(path);
		JSONObject p = m.find() ? product(m.group(1)) : null;
		String body = p == null ? "<p>" + path + "</p>" : "<p>" + p.getString("appTitle") + "</p><p>¥" + p.getString("appPrice") + "</p>";
		return "<html><head><meta charset=\"utf-8\"><title>" + (p == null ? title : p.getString("appTitle"))
				+ "</title></head><body>" + body + "</body></html>";
	}

	private User newUser() {
		User u = new User(String.valueOf(nextUser++));
		users.put(u.num, u);
		for (Object o : data.getJSONArray("welcomeChats")) {
			chats.add(new JSONObject(true).fluentPut("appId", String.valueOf(nextChat++)).fluentPutAll((JSONObject) o)
					.fluentPut("appAddtime", now()).fluentPut("usercode", u.num));
		}
		return u;
	}

	private JSONObject dynamic(User u, String type, String title, String content, JSONObject p, String score, String time) {
		return new JSONObject(true).fluentPut("appType", type).fluentPut("appTitle", u.nickname + title)
				.fluentPut("appContent", content).fluentPut("appAddtime", time).fluentPut("appClientusernickname", u.nickname)
				.fluentPut("appClientusericon", u.icon).fluentPut("appProductid", p.getString("appNumIid")).fluentPut("score", score);
	}

	private JSONObject products(List<JSONObject> found, Map<String, String> q) {
		String by = str(q, "orderby");
		if (by.equals("appPrice") || by.equals("appVolume") || by.equals("appAddtime")) {
			Comparator<JSONObject> c = by.equals("appAddtime") ? Comparator.comparing((JSONObject p) -> p.getString(by))
					: Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue(by));
			found = new ArrayList<JSONObject>(found);
			Collections.sort(found, "asc".equalsIgnoreCase(str(q, "ordertype")) ? c : c.reversed());
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : page(found, q)) {
			out.add(p(p));
		}
		return array(out);
	}

	private JSONObject p(JSONObject x) {
		JSONObject o = new JSONObject(true);
		for (String k : P_FIELDS) {
			o.put(k, x.get(k));
		}
		return o.fluentPut("appWapurl", "{base}web/item/" + x.getString("appNumIid") + ".html");
	}

	private JSONObject i(JSONObject x, String lasttime) {
		return p(x).fluentPut("appStocks", x.getString("appStocks")).fluentPut("appPicUrls", x.get("appPicUrls"))
				.fluentPut("firsttime", x.getString("appAddtime")).fluentPut("lasttime", lasttime);
	}

	/** A category; a leaf is one with no sub-categories. */
	private JSONObject t(JSONObject c) {
		return new JSONObject(true).fluentPut("appCid", c.getLong("appCid")).fluentPut("appName", c.get("appName"))
				.fluentPut("appIsleaf", descendants(c.getLongValue("appCid")).size() == 1)
				.fluentPut("appFathertypeid", c.getLong("appFathertypeid"));
	}

	private JSONObject a(JSONObject x) {
		JSONObject o = new JSONObject(true);
		for (String k : A_FIELDS) {
			o.put(k, x.get(k));
		}
		return o.fluentPut("appIsunionproduct", !x.getJSONArray("union").isEmpty());
	}

	/** Copy of x with the product's name and first picture added under the given keys. */
	private JSONObject withProduct(JSONObject x, String idKey, String nameKey, String picKey) {
		JSONObject o = new JSONObject(true).fluentPutAll(x);
		JSONObject p = product(x.getString(idKey));
		o.put(nameKey, p == null ? "" : p.getString("appTitle"));
		o.put(picKey, p == null ? "" : p.getString("appPicUrl"));
		return o;
	}

	private Set<Long> descendants(long cid) {
		Set<Long> ids = new HashSet<Long>(Collections.singleton(cid));
		for (boolean grew = true; grew; ) {
			grew = false;
			for (JSONObject c : categories) {
				if (ids.contains(c.getLong("appFathertypeid"))) {
					grew |= ids.add(c.getLong("appCid"));
				}
			}
		}
		return ids;
	}

	private JSONObject product(String id) {
		for (JSONObject p : products) {
			if (p.getString("appNumIid").equals(id)) {
				return p;
			}
		}
		return null;
	}

	private JSONObject advert(String id) {
		for (JSONObject a : adverts) {
			if (a.getString("appId").equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** Adverts and notify entries share one id space (adverts 1.., notifies 101..). */
	private JSONObject advertOrNotify(String id) {
		JSONObject a = advert(id);
		for (int k = 0; a == null && k < notifies.size(); k++) {
			a = notifies.get(k).getString("appId").equals(id) ? notifies.get(k) : null;
		}
		return a;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>(l);
		Collections.sort(r, Comparator.comparing((JSONObject x) -> x.getString("appAddtime")).reversed());
		return r;
	}

	private static <T> List<T> page(List<T> l, Map<String, String> q) {
		int size = (int) num(q, "pagesize", 0), no = Math.max(1, (int) num(q, "pageno", 1));
		if (size <= 0) {
			return l;
		}
		int from = (no - 1) * size;
		return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + size));
	}

	private static String str(Map<String, String> q, String k) {
		return q.get(k) == null ? "" : q.get(k).trim();
	}

	private static long num(Map<String, String> q, String k, long dflt) {
		String v = str(q, k);
		return v.matches("-?\\d{1,18}") ? Long.parseLong(v) : dflt;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static long time(String s, long dflt) {
		for (String f : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(f).parse(s).getTime();
			} catch (ParseException e) {
				// try the next form
			}
		}
		return s.matches("\\d{10,}") ? Long.parseLong(s) : dflt;
	}

	private static JSONObject ok() {
		return new JSONObject(true).fluentPut("status", true).fluentPut("msg", "");
	}

	static JSONObject fail(String msg) {
		return new JSONObject(true).fluentPut("status", false).fluentPut("state", false).fluentPut("msg", msg)
				.fluentPut("errormessage", msg);
	}

	private static JSONObject array(List<JSONObject> l) {
		return ok().fluentPut("array", new JSONArray(new ArrayList<Object>(l)));
	}
}
