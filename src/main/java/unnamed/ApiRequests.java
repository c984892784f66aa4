/*
 * Builds signed parameter maps and API objects for the server endpoints. Each createXxxRequest
 * method fills a new HashMap with the shared fields from addCommonParams and then adds its own
 * fields. It then puts under "sign" the result of SignUtil.sign over that map and the enterprisers
 * string resource, and wraps url, map, Long.MIN_VALUE and context in an API. Because "sign" is put
 * last, it is never part of its own input. sortAndJoinParams, getMD5Bytes and BytesToHex form a
 * second signing path, used by buildSignedUrl and buildSignQuery.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.ItemAPI;
import com.cyvino.taobao.demo.m1.api.Pager;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiRequests 
{
    /**
     * Adds the shared key, usercode, loginid and timestamp fields to params in place and returns
     * the same map, so callers may ignore the return value. A null context adds nothing, leaving
     * only the caller's own fields. The timestamp is the current device time in the default time
     * zone; for example, 9 seconds past 14:05 gives a time part of "14:05:09".
     */
    public static Map<String, String> addCommonParams(Map<String, String> params, Context context) 
    {
        if(context!=null)
        {
        	Resources res=context.getResources();
        	// A missing user number or login id is sent as an empty string.
        	SharedPreferences userPre=context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	    	params.put("key",res.getString(R.string.enterkey));
	    	params.put("usercode", userPre.getString("appclientusernum", ""));
	    	params.put( "loginid", userPre.getString(AppConstants.LOGIN_ID, ""));
	    	Date date=Calendar.getInstance().getTime();
	    	// A new formatter is built on every call, so no SimpleDateFormat instance is shared
	    	// between threads.
	    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	params.put("timestamp", simpleDateFormat.format(date));
        }
	    
	    return params;
    }
    
    /**
     * Encodes bytes as lowercase hex, two characters per byte. Masking with 0xff maps negative
     * bytes to 0..255, so -1 becomes 255 and then "ff". Values below 16 give one digit and get a
     * leading "0", so 10 becomes "0a". A 16-byte MD5 digest therefore yields 32 characters.
     */
    static String BytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
       
        for(int i = 0; i < bytes.length; ++i) {
            String hexStr = Integer.toHexString(bytes[i] & 0xff);

            if(hexStr.length() == 1) {
                stringBuilder.append("0");
            }

            stringBuilder.append(hexStr.toLowerCase());
        }

        return stringBuilder.toString();
    }
    
    /**
     * Prepends the enterprisers string resource to query and returns the 16-byte MD5 digest of the
     * UTF-8 bytes of the result. If either caught exception occurs, it prints the stack trace and
     * returns null.
     */
    private static byte[] getMD5Bytes(String query, Context context) {
        MessageDigest algorithm = null;
		try {
			algorithm = MessageDigest.getInstance("MD5");
		
			query=context.getString(R.string.enterprisers)+query;

			    return algorithm.digest(query.getBytes("UTF-8"));
		} 
		catch (GeneralSecurityException e) 
		{
			e.printStackTrace();
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		return null;
       
    }
    
    /**
     * The request carries the common fields plus fathertypeid, and all of them are signed. context
     * must be non-null here because getString is called on it, even though addCommonParams accepts
     * null.
     */
    public static API createCategoryRequest(final String url, final String fathertypeid, final Context context) {
        final Map<String, String> hashMap = new HashMap<String, String>();
        addCommonParams(hashMap, context);
        hashMap.put("fathertypeid", fathertypeid);
        System.out.println("map值"+hashMap);
        System.out.println("content值"+context);
        hashMap.put("sign", SignUtil.sign(hashMap, context.getString(R.string.enterprisers)));
        return new API(url, hashMap, Long.MIN_VALUE,context);
    }
    
    
    /**
     * Copying into a TreeMap orders the pairs by ascending key under String natural ordering,
     * which is case-sensitive by char code. Only pairs that ParamFilter.accept allows are kept,
     * and they are joined as key=value with "&". For example, {b=2, a=1} with both pairs accepted
     * gives "a=1&b=2", because substring(1) drops the leading "&" of the first pair. A null or
     * empty map yields "".
     */
    public static String sortAndJoinParams(final Map<String, String> map) {
        final TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        if (map != null && map.size() > 0) {
            treeMap.putAll(map);
        }
        final Set<Map.Entry<String, Object>> entrySet = treeMap.entrySet();
        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry<String, Object> entry : entrySet) {
            if (ParamFilter.accept(entry.getKey(), (String) entry.getValue())) {
                sb.append("&").append(entry.getKey()).append("=").append((String) entry.getValue());
            }
        }
        // With no pair passing ParamFilter the joined string is empty.
        final String substring = sb.length() > 0 ? sb.substring(1) : "";
        System.out.println("sortAttrAndGetString=" + substring);
        return substring;
    }
    
    /**
     * Returns ItemAPI.getRoot + url + "?sign=" + the 32-character hex MD5 of the enterprisers
     * string followed by the sorted query. Only the signature is appended; the parameters
     * themselves do not go into the URL.
     */
    public static String buildSignedUrl(String url, Map<String, String> params, Context context) {
        String signQ =sortAndJoinParams(params);
        return ItemAPI.getRoot + url + "?sign=" + BytesToHex(getMD5Bytes(signQ, context));
    }
    
    /**
     * Computes the same signature as buildSignedUrl but returns only the "sign=<hex>" fragment.
     * The raw map must hold String values, because sortAndJoinParams casts each value to String.
     */
    public static String buildSignQuery(Map params, Context context) {
    	String signQ =sortAndJoinParams(params);
        return "sign=" + BytesToHex(getMD5Bytes(signQ, context));
    }
    
    /**
     * The page size and number are sent as given, with no parsing or range check.
     */
    public static API createPagedRequest(String url, String pageSize, String pageNumber, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("pagesize", pageSize);
	    paramMap.put("pageno", pageNumber);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}
    
	/**
	 * Sends the item id under the key appNumIid, signed together with the common fields.
	 */
	public static API createItemRequest(String url, String numIid, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("appNumIid", numIid);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}
	
	/**
	 * Builds the same field set as createPagedRequest.
	 */
	public static API createPagedListRequest(String url, String pagesize, String pageno, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("pagesize", pagesize);
	    paramMap.put("pageno", pageno);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}

	/**
	 * Sends productid together with paging fields.
	 */
	public static API createProductPageRequest(String url, String productid, String pagesize, String pageno, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("productid", productid);
	    paramMap.put("pagesize", pagesize);
	    paramMap.put("pageno", pageno);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE,context);
	}
	
	/**
	 * Builds the same field set as createPagedRequest.
	 */
	public static API createPagedRecordRequest(String url, String pagesize, String pageno, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("pagesize", pagesize);
	    paramMap.put("pageno", pageno);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}


	/**
	 * Builds the same field set as createItemRequest.
	 */
	public static API createItemDetailRequest(String url, String numIid, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
	    paramMap.put("appNumIid", numIid);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE,context);
	}
	/**
	 * Adds a type field to the paging fields.
	 */
	public static API createTypedPagedRequest(String url, String type, String pagesize, String pageno, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
	    addCommonParams(paramMap, context);
        paramMap.put("type", type);
	    paramMap.put("pagesize", pagesize);
	    paramMap.put("pageno", pageno);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}

	/**
	 * Sends the message text under "content" and the contact detail under "contactway".
	 */
	public static API createContactRequest(String url, String content, String contactWay, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
	    addCommonParams(paramMap, context);
	    paramMap.put("content", content);
	    paramMap.put( "contactway", contactWay);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}

	/**
	 * Sends the suggestion text under the key "content".
	 */
	public static API createContentRequest(String url, String suggest, Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
	    addCommonParams(paramMap, context);
	    paramMap.put("content", suggest);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}

	/**
	 * Sends productid, content and score; score is sent as a string.
	 */
	public static API createReviewRequest(String url, String productid, String content, String score,Context context ) {
	    Map<String, String> paramMap = new HashMap<String, String>();
	    addCommonParams(paramMap, context);
	    paramMap.put("productid", productid);
	    paramMap.put( "content", content);
	    paramMap.put( "score", score);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	
	    return new API(url, paramMap, Long.MIN_VALUE,context);
	}
	
	/**
	 * Sends the category, its ordering fields and the paging fields, all as strings.
	 */
	public static API createCategoryListRequest(String url, String catid, String orderby, String ordertype, String pagesize, String pageno,Context context) {
	    Map<String, String> paramMap = new HashMap<String, String>();
	    addCommonParams(paramMap, context);
	    paramMap.put("catid", catid);
	    paramMap.put( "orderby", orderby);
	    paramMap.put( "ordertype", ordertype);
	    paramMap.put( "pagesize", pagesize);
	    paramMap.put("pageno", pageno);
	    paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
	    return new API(url, paramMap, Long.MIN_VALUE, context);
	}
	
	/**
	 * Numbers become decimal strings through concatenation with "", so a unionId of 42 is sent as
	 * "42" and the pager values are converted the same way.
	 */
	public static API createUnionRequest(final String urlString, final int unionId, final String type, final Pager pager, final Context context) {
        final Map<String, String> hashMap = new HashMap<String, String>();
        addCommonParams(hashMap, context);
        hashMap.put("pageno", "" + pager.pageNumber);
        hashMap.put("pagesize", "" + pager.pageSize);
        hashMap.put("unionid", "" + unionId);
        hashMap.put("uniontype", type);
        hashMap.put("sign", SignUtil.sign(hashMap, context.getString(R.string.enterprisers)));
        return new API(urlString, hashMap, Long.MIN_VALUE, context);
    }
}
