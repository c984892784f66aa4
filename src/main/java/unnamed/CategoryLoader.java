package unnamed;

import android.content.Context;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the categories under a parent from the backend's category API, on the calling thread.
 */
public class CategoryLoader {

	private static Context context;

	/** Keeps the application context that signs the requests; no network. */
	public static void load(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** Nothing to set up: load already kept the context, and each call builds its own request. */
	public static void prepare() throws Exception {
	}

	/** The children of the category parentCid; 0 gives the top-level categories. */
	public static List<AppTaobaoProducttype> getChildCategories(long parentCid) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		ApiRequests.addCommonParams(params, context);
		params.put("fathertypeid", String.valueOf(parentCid));
		params.put("sign", SignUtil.sign(params, context.getString(R.string.enterprisers)));
		return JsonParser.getCategory(API.convertStreamToString(SyncHttpClient.post(params, ApiConfig.getCategoryApi())));
	}
}
