/*
 * Builds signed request parameters and API objects in the same way as ApiRequests. Each builder
 * fills a HashMap through addCommonParams, adds its own fields, and puts the SignUtil.sign result
 * under "sign" last. Here addCommonParams catches any exception, prints it and returns the map as
 * filled so far, so a request can still be signed with fewer common fields. Several builders print
 * every map entry to standard output before returning. The MD5 and sorted-join helpers repeat the
 * ApiRequests signing path.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.ItemAPI;
import com.cyvino.taobao.demo.m1.vo.NotifyDetailInfo;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LoggedApiRequests 
{
    /**
     * Sends only the common fields and their signature.
     */
    public static API createBasicLoggedRequest(String url, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("sign", SignUtil.sign(paramMap,context.getString(R.string.enterprisers)));
        // The entries print in HashMap iteration order, which need not match insertion order or
        // the sorted order used for signing.
        Iterator<String> it = paramMap.keySet().iterator();
        System.out.println("-------key:value-----");
        while (it.hasNext()) 
        {
        	// 获得key  
            String key = it.next();
            String value = paramMap.get(key);  
            System.out.println(key + ":" + value);
        }
        System.out.println("---------------------end---------------");
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * Adds appId to the common fields before signing.
     */
    public static API createAppRequest(String url,String appId, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("appId", appId);
        paramMap.put("sign", SignUtil.sign(paramMap,context.getString(R.string.enterprisers)));

        Iterator<String> it = paramMap.keySet().iterator();
        System.out.println("-------key:value-----");
        while (it.hasNext()) 
        {
        	// 获得key  
            String key = it.next();
            String value = paramMap.get(key);  
            System.out.println(key + ":" + value);
        }
        System.out.println("---------------------end---------------");
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * Builds the same fields as createBasicLoggedRequest.
     */
    public static API createLoggedRequest(String url, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));

        Iterator<String> it = paramMap.keySet().iterator();
        System.out.println("-------key:value-----");
        while (it.hasNext()) 
        {
        	// 获得key  
            String key = it.next();
            String value = paramMap.get(key);  
            System.out.println(key + ":" + value);
        }
        System.out.println("---------------------end---------------");
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * Sends the four device fields as given; none is checked for null or empty values.
     */
    public static API createDeviceRequest(String url, String ostype, String osversion, String hardcode, String macaddr, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("ostype", ostype);
        paramMap.put( "osversion", osversion);
        paramMap.put( "hardcode", hardcode);
        paramMap.put("macaddr", macaddr);
        paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * Sends fathertypeid with the common fields and prints the full signed map.
     */
    public static API createCategoryLoggedRequest(String url, String fathertypeid, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("fathertypeid", fathertypeid);
    
        paramMap.put( "sign", SignUtil.sign(paramMap,context.getString(R.string.enterprisers)));
    
        Iterator<String> it = paramMap.keySet().iterator();
        System.out.println("-------key:value-----");
        while (it.hasNext()) 
        {
        	// 获得key  
            String key = it.next();
            String value = paramMap.get(key);  
            System.out.println(key + ":" + value);
        }
        System.out.println("---------------------end---------------");
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * The page size is always "10". pageno is converted with String.valueOf, so 3 is sent as "3".
     * unionid and uniontype come from info, which must be non-null.
     */
    public static API createNotifyRequest(String url, NotifyDetailInfo info,int pageno, Context context) 
    {
        Map<String, String> paramMap = new HashMap<String, String>();
        addCommonParams(paramMap, context);
        paramMap.put("unionid", info.getAppId());
        paramMap.put("uniontype", info.getAppType());
        paramMap.put( "pagesize","10");
        paramMap.put("pageno", String.valueOf(pageno));
        paramMap.put("sign", SignUtil.sign(paramMap, context.getString(R.string.enterprisers)));
    
        Iterator<String> it = paramMap.keySet().iterator();
        System.out.println("-------key:value-----");
        while (it.hasNext()) 
        {
        	// 获得key  
            String key = it.next();
            String value = paramMap.get(key);  
            System.out.println(key + ":" + value);
        }
        System.out.println("---------------------end---------------");
        return new API(url, paramMap, Long.MIN_VALUE, context);
    }
    
    /**
     * Private copy of the hex encoder: two lowercase hex digits per byte, with values below 16
     * padded with "0".
     */
    private static String BytesToHex(byte[] bytes) 
    {
        StringBuilder stringBuilder = new StringBuilder();
        int i;
       
        for(i = 0; i < bytes.length; ++i) 
        {
	            String hexStr = Integer.toHexString(bytes[i] & 0xff);
	            if(hexStr.length() == 1) 
	            {
	                stringBuilder.append("0");
	            }
	            stringBuilder.append(hexStr.toLowerCase());
        }
        return stringBuilder.toString();
    }
    
    /**
     * Returns the MD5 digest of the enterprisers string followed by query, encoded as UTF-8. It
     * prints the stack trace and returns null if either caught exception occurs.
     */
    private static byte[] getMD5Bytes(String query, Context context) 
    {
        MessageDigest algorithm;
		try 
		{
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
     * Fields are put in the order key, usercode, loginid, timestamp. Any exception is caught and
     * printed, and the map is returned as filled so far. A null context fails at getResources and
     * adds nothing. A failure partway through keeps the fields already put.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params, Context context) 
    {
        try
        {
        	Resources res=context.getResources();
        	System.out.println("resource"+res);
        	SharedPreferences userPre=context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	    	System.out.println("key"+res.getString(R.string.enterkey));
	    	params.put("key",res.getString(R.string.enterkey));
	    	params.put("usercode", userPre.getString("appclientusernum", ""));
	    	params.put( "loginid", userPre.getString(AppConstants.LOGIN_ID, ""));
	    	Date date=Calendar.getInstance().getTime();
	    	
	    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	params.put("timestamp", simpleDateFormat.format(date));
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * Sorts the pairs by key, keeps those that ParamFilter.accept allows, and joins them as
     * key=value with "&". For example, {b=2, a=1} gives "a=1&b=2". A null or empty map, or one
     * where no pair is accepted, gives "".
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
        final String substring = sb.length() > 0 ? sb.substring(1) : "";
        System.out.println("sortAttrAndGetString=" + substring);
        return substring;
    }
    
    /**
     * Only the 32-character signature follows the root and url; the parameters are not appended.
     */
    public static String buildSignedUrl(String url, Map<String, String> params, Context context) {
        String signQ =sortAndJoinParams(params);
        return ItemAPI.getRoot + url + "?sign=" + BytesToHex(getMD5Bytes(signQ, context));
    }
    
    /**
     * The map's values must be Strings because of the cast in sortAndJoinParams. The method
     * returns just the "sign=<hex>" fragment.
     */
    public static String buildSignQuery(Map params, Context context) {
    	String signQ =sortAndJoinParams(params);
        return "sign=" + BytesToHex(getMD5Bytes(signQ, context));
    }
}
