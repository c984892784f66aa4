/*
 * Connects the app to Tencent QQ weibo. It runs the authorization dialog, turns the returned user
 * JSON into a UserBean, and follows users and posts text or picture messages. ensureApi builds the
 * QQWeibo client and the Oauth instance when they are missing. Once an AuthorizeInfo is held, it
 * also copies that info's token and secret into the static Oauth fields and the client. The
 * network methods call it first, so a changed AuthorizeInfo takes effect on the next call.
 * TqqAuthDialogListener finishes authorization and stores the new AuthorizeInfo in mAuthorizeInfo
 * for later calls.
 */
package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.obrevik.pingpang.qq.Data;
import cn.obrevik.pingpang.qq.DialogError;
import cn.obrevik.pingpang.qq.Info;
import cn.obrevik.pingpang.qq.Oauth;
import cn.obrevik.pingpang.qq.QQWeibo;
import cn.obrevik.pingpang.qq.WeiboDialogListener;
import cn.obrevik.pingpang.qq.WeiboException;
import cn.obrevik.pingpang.qq.WeiboQQAPI;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface.AuthListener;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;

import java.io.File;

public class TqqApi implements ApiClient, AuthInterface{

	private static final String TAG = "TqqApi";

	
	private final static String APP_KEY = ThirdpartyConfig.QQ_APP_KEY;
	private final static String APP_SECRET = ThirdpartyConfig.QQ_APP_SECRET;
	
	/**
	 * Built by ensureApi, which every constructor runs, so authorize can use it without calling
	 * ensureApi itself.
	 */
	private QQWeibo api;
	private Oauth oauth;

    private Context mContext;
    private Activity mActivity;
    

    /**
     * Credentials that ensureApi applies to the clients. It is null until it is set by the
     * three-argument constructor, by setAuthorizeInfo or by a completed authorization.
     */
    AuthorizeInfo mAuthorizeInfo = null; 
    
    public TqqApi(Activity activity){
    	this.mActivity = activity;
    	this.mContext = activity; 
    	ensureApi();
    }
    
    public TqqApi(Context context){
    	this.mContext = context; 
    	ensureApi();
    }

    /**
     * this(context) runs ensureApi before authRes is stored, so the token is only applied when a
     * later follow, getUserInfo or updateStatus call runs ensureApi again.
     */
    public TqqApi(Context context, AuthorizeInfo authRes) {
        this(context);
        mAuthorizeInfo = authRes;
    }

    /**
     * Can be called repeatedly: the client and Oauth are only built while null, but the token
     * block runs again on every call while mAuthorizeInfo is set.
     */
    private void ensureApi() {
        if (null == api) { 
        	api = new QQWeibo(mContext);
        	api.setupConsumerConfig(APP_KEY, APP_SECRET);	
			api.setRedirectUri(ThirdpartyConfig.QQ_REDIRECT_URL);
	    }
        if (null == oauth) {
			oauth = Oauth.getInstance(APP_KEY, APP_SECRET);
			
		}
		if (null != mAuthorizeInfo) {
			//通过获取的token,openID和access_token 设置给 oauth
			Oauth.oauth_token =mAuthorizeInfo.getAccess_token() ;
			// The token and secret go into static Oauth fields, so they are shared across the
			// process rather than held by this instance.
			Oauth.oauth_token_secret = mAuthorizeInfo.getAccess_token_secret();
			api.setAccessToken(mAuthorizeInfo.getAccess_token());
			api.setOpenId(mAuthorizeInfo.getUser_id());
			api.setClientip(getLocalIpAddress());
		}
    }

    // Fixed client IP reported to the QQ weibo API
    private String getLocalIpAddress() {
    	return "203.0.113.62";
	}
    
	/**
	 * Returns null for null or empty input, or when the parsed JSON carries no data object.
	 */
	final UserBean parseUserInfo(String jsonStr) {
		UserBean userBean = null;
		if(!TextUtils.isEmpty(jsonStr)){
			Info info = JSON.parseObject(jsonStr, Info.class);
			if(info !=null){
				Data data = info.getData();
				if(data !=null){
					//添加用户信息
					userBean =  new UserBean();
					userBean.setAppUserid(data.getOpenid());
					userBean.setAppNickname(data.getNick());
					
					// The head value gets "/120" appended, e.g. head "abc" becomes "abc/120".
					userBean.setAppIcon(data.getHead() +"/120");
					String sex = data.getSex();
					// Sex "1" maps to male and "2" maps to female. Any other value, null included,
					// gives unknown.
					if("1".equals(sex)){
						userBean.setAppSex("male");
					}else if("2".equals(sex)){
						userBean.setAppSex("female");
					}else{
						userBean.setAppSex("unknown");
					}
					userBean.setAppType("tengxun");
				}
			}
		}
		
		return userBean;
	}
	
	@Override
	public void authorize(AuthListener authListener) {
		// The result arrives later in TqqAuthDialogListener, which reports it to authListener.
		api.authorize(new TqqAuthDialogListener(authListener));

	}

	@Override
	public boolean follow(String atWho) {
		ensureApi();
		String ip = getLocalIpAddress();
		System.out.println("tqq: f "  + atWho + " ip: " + ip);
		String jsonStr = WeiboQQAPI.follow(oauth, atWho, ip, mContext);
		// Success is decided from the text alone: a null response or one without the quoted "ok"
		// counts as failure, while a body containing "msg":"ok" returns true.
		if (jsonStr != null && jsonStr.contains("\"ok\"")) {
			return true;
		}
		return false;
	}

	@Override
	public UserBean getUserInfo(String userId) {
		ensureApi();
		// This local WeiboQQAPI hides the api field. The query relies on the oauth credentials
		// that ensureApi set up.
		WeiboQQAPI api = new WeiboQQAPI();
		String jsonStr = api.getUserInfo(oauth);
		System.out.println("result: " + jsonStr);
        return parseUserInfo(jsonStr);
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authRes) {
		// Takes effect at the next ensureApi call, which follow, getUserInfo and both updateStatus
		// methods make first.
		mAuthorizeInfo = authRes;
	}

	@Override
	public boolean updateStatus(String content) {

		ensureApi();
		String ip = getLocalIpAddress();
		System.out.println("tqq: " + content + " ip: " + ip);
		
		String jsonStr = WeiboQQAPI.sendMessage(oauth, content, ip, "", "", mContext);
        System.out.println("result: " + jsonStr);
        // Uses the same quoted "ok" test as follow.
        if (jsonStr != null && jsonStr.contains("\"ok\"")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean updateStatus(String status, File file) {
		ensureApi();
		String ip = getLocalIpAddress();
		System.out.println("tqq: " + status + " ip: " + ip);
		
		String jsonStr = WeiboQQAPI.sendPicMessage(oauth, status, file, ip, "", "", mContext);
        System.out.println("result: " + jsonStr);
        // Like the text-only post, success is the quoted token "ok" in the response.
        if (jsonStr != null && jsonStr.contains("\"ok\"")) {
			return true;
		}
		
		return false;
	}

	
	/**
	 * Receives the authorization dialog result and reports success or failure to the caller's
	 * AuthListener.
	 */
	class TqqAuthDialogListener implements WeiboDialogListener {

		private AuthListener authListener;
		public TqqAuthDialogListener(AuthListener authListener) {
			this.authListener = authListener;
		}

		@Override
		public void onWeiboException(WeiboException e) {
		}

		@Override
		public void onError(DialogError e) {
		}

		@Override
		public void onComplete(Bundle values) {
			Log.i("API", "values: " + values);
			if(values != null){

				Oauth oauth = (Oauth) values.getSerializable("oauth");
				String resultStr = values.getString("userInfo");
				System.out.println("userInfo: " + resultStr);
				// Both the serialized Oauth and the userInfo JSON must be present; if either is
				// missing, failure is reported.
				if(oauth != null && resultStr !=null){
					UserBean userBean = parseUserInfo(resultStr);
					if(userBean == null){
						authListener.onAuthFail("获取腾讯微博用户信息失败");
						return;
					}
					
                    // The token and secret are read from the static Oauth fields, not from the
                    // deserialized instance.
                    String accessToken = Oauth.oauth_token;
                    String accessKeySecret = Oauth.oauth_token_secret;
                    String openid = userBean.getAppUserid(); 
					String screenName = userBean.getAppNickname();
					
                    AuthorizeInfo authRes = new AuthorizeInfo();
                    authRes.setAccess_token(accessToken);
                    authRes.setRefresh_token(null);
                    authRes.setAccess_token_secret(accessKeySecret);
                    try {
                        authRes.setExpires_in(Long.parseLong(null));
                    } catch (Exception e) {
                    	e.printStackTrace();
                        // ignore
                    }
                    
                    authRes.setUser_id(openid);
                    authRes.setUser_nick(screenName);
                    
                    Log.i(TAG, "authRes: " + authRes);
                   
        			// Stored so that later calls on this object pass these credentials in through
        			// ensureApi.
        			mAuthorizeInfo = authRes;
        			userBean.setAuthorizeInfo(authRes);
        			
        			authListener.onAuthSuccess(userBean);

				}else{
					authListener.onAuthFail("获取腾讯微博用户信息失败");
				}
			}else{
				authListener.onAuthFail("第三方服务器没有返回授权信息");
			}

		}

		@Override
		public void onCancel() {
		}
	}


}
