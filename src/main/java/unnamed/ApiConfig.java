/*
 * Builds each endpoint URL by appending a fixed path to one base string. Every method calls
 * getBaseUrl afresh, so nothing is cached and all URLs follow the current value of the system
 * property. No method adds query parameters or checks the result.
 */
package unnamed;

/**
 * Every URL of the app's server: the base (system property "app.server", read at each call) plus
 * the path of the call.
 */
public class ApiConfig {

	/**
	 * The property is read on every call, so setting app.server at run time changes every later
	 * URL; when it is unset the local default is used.
	 */
	public static String getBaseUrl() {
		return System.getProperty("app.server", "http://127.0.0.1:8080/");
	}

	public static String softCodeUrl() {
		return getBaseUrl() + "device/register";
	}

	public static String loginUrl() {
		return getBaseUrl() + "device/login";
	}

	public static String getVersionUrl() {
		return getBaseUrl() + "version";
	}

	public static String getCategoryApi() {
		return getBaseUrl() + "category/list";
	}

	public static String categoryProductsUrl() {
		return getBaseUrl() + "product/bycategory";
	}

	public static String unionProductsUrl() {
		return getBaseUrl() + "product/union";
	}

	/** Keyword search. */
	public static String getApiUrl() {
		return getBaseUrl() + "product/search";
	}

	public static String getProductDetailUrl() {
		return getBaseUrl() + "product/detail";
	}

	public static String getOtherProductUrl() {
		return getBaseUrl() + "product/related";
	}

	/** Purchase click. */
	public static String getApiName() {
		return getBaseUrl() + "product/buy";
	}

	public static String getCollectUrl() {
		return getBaseUrl() + "collect/add";
	}

	public static String cancelCollectUrl() {
		return getBaseUrl() + "collect/cancel";
	}

	public static String getFavoritesApi() {
		return getBaseUrl() + "collect/list";
	}

	/** Comments of one product. */
	public static String getCommentListUrl() {
		return getBaseUrl() + "comment/byproduct";
	}

	/** Comments of the user. */
	public static String getCommentListApi() {
		return getBaseUrl() + "comment/mine";
	}

	public static String getReviewApi() {
		return getBaseUrl() + "comment/add";
	}

	public static String getChatListApi() {
		return getBaseUrl() + "chat/mine";
	}

	public static String getBugBackApi() {
		return getBaseUrl() + "feedback/add";
	}

	public static String getAboutUsApi() {
		return getBaseUrl() + "info/enterprise";
	}

	public static String getServiceInfoApi() {
		return getBaseUrl() + "info/service";
	}

	public static String getNotifyDetailUrl() {
		return getBaseUrl() + "notify/detail";
	}

	public static String getPushUrl() {
		return getBaseUrl() + "push/list";
	}
}
