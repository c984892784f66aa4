/*
 * Connects the app to Sina weibo through the Weibo client: it runs OAuth authorization, follows
 * users, posts text or picture statuses and reads user profiles. Each private request helper first
 * calls ensureWeibo, which configures the client when it is missing and installs the held token.
 * The helper then POSTs or GETs a weibo endpoint and maps the JSON reply onto WeiboUser or
 * WeiboStatus. Public methods wrap WeiboException in ApiException and judge success by a positive
 * id. AuthDialogListener finishes authorization: it builds an AuthorizeInfo from the dialog bundle
 * and fetches the profile on an AsyncTask before reporting to the caller.
 */
package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface.AuthListener;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Oauth2AccessTokenHeader;
import com.weibo.net.Utility;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;

public class WeiboApi implements ApiClient, AuthInterface{

	private static final String TAG = "WeiboApi";
	private static final boolean DEBUG = true;

	private final static String CONSUMER_KEY = ThirdpartyConfig.SINA_KEY;
	private final static String CONSUMER_SECRET = ThirdpartyConfig.SINA_SECRET;
	private final static String REDIRECT_URL = ThirdpartyConfig.SINA_REDIRECT_URL;
	
	private Context mContext;
    /**
     * Set only by the Activity constructor. authorize and the progress dialog in
     * AuthDialogListener use it, so those paths need that constructor.
     */
    Activity mActivity;
	private Weibo weibo;
	/**
	 * Shared across authorization callbacks so that an earlier dialog is dismissed before a new
	 * one is shown.
	 */
	ProgressDialog progressDialog;

    private AuthorizeInfo mAuthorizeInfo = null; 
    
    public WeiboApi(Activity activity){
    	mActivity = activity;
    	mContext = activity; 
    }
    
    public WeiboApi(Context context){
    	mActivity = null;
    	this.mContext = context; 
    }

    public WeiboApi(Context context, AuthorizeInfo authRes) {
        this(context);
        mAuthorizeInfo = authRes;
    }

    /**
     * The client is configured only while weibo is null. Utility.setAuthorization is a static
     * call, so the header choice is not limited to this instance.
     */
    private void ensureWeibo() {
        if (null == weibo) {
            weibo = Weibo.getInstance();
            weibo.setupConsumerConfig(CONSUMER_KEY, CONSUMER_SECRET);
            weibo.setRedirectUrl(REDIRECT_URL);
            Utility.setAuthorization(new Oauth2AccessTokenHeader());
        }
        // Runs on every helper call, so a token from setAuthorizeInfo reaches the client by the
        // next request. The AccessToken pairs the stored token with the consumer secret and copies
        // the stored expiry.
        if (null != mAuthorizeInfo) {
			AccessToken accessToken = new AccessToken(mAuthorizeInfo.getAccess_token(), CONSUMER_SECRET);
			accessToken.setExpiresIn(mAuthorizeInfo.getExpires_in());
			weibo.setAccessToken(accessToken);
		}
    }
    

    /**
     * POSTs the uid to friendships/create.json, with the app key as source, and maps the reply
     * onto WeiboUser.
     */
    private WeiboUser friendshipsCreate(String authorJid) throws WeiboException {
    	ensureWeibo();
    	
        String url = Weibo.SERVER + "friendships/create.json";
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", Weibo.getAppKey());
        bundle.add("uid", authorJid);
        String jsonStr = weibo.request(mContext, url, bundle, "POST", weibo
                .getAccessToken());
        Log.i(TAG, "json: " + jsonStr);

        return JSON.parseObject(jsonStr, WeiboUser.class);
    }

    private WeiboStatus statusesUpdate(String status) throws WeiboException {
    	ensureWeibo();
        Log.i(TAG, "SendStatus: " + status);
        
        String url = Weibo.SERVER + "statuses/update.json";
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", Weibo.getAppKey());
        bundle.add("status", status);
        String jsonStr = weibo.request(mContext, url, bundle, "POST", weibo
                .getAccessToken());
        Log.i(TAG, "json: " + jsonStr);

        return JSON.parseObject(jsonStr, WeiboStatus.class);
    }
    
    /**
     * Sends the file's absolute path as the pic parameter; the reply is read as the created
     * status.
     */
    private WeiboStatus statusesUpload(String status, File file) throws WeiboException {
    	ensureWeibo();
        Log.i(TAG, "SendStatus: " + status +" " + file);
        
        String url = Weibo.SERVER + "statuses/upload.json";
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", Weibo.getAppKey());
        bundle.add("status", status);
        bundle.add("pic", file.getAbsolutePath());
        String jsonStr = weibo.request(mContext, url, bundle, "POST", weibo.getAccessToken());
        Log.i(TAG, "json: " + jsonStr);

        return JSON.parseObject(jsonStr, WeiboStatus.class);
    }

    /**
     * GETs users/show.json for the given uid. getUserInfo uses it, and so does the background
     * profile fetch after authorization.
     */
    private WeiboUser usersShow(String uid) throws WeiboException {
    	ensureWeibo();
        String url = Weibo.SERVER + "users/show.json";
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", Weibo.getAppKey());
        bundle.add("uid", uid);
        String jsonStr = weibo.request(mContext, url, bundle, "GET", weibo.getAccessToken());
        
        System.out.println(weibo.getAccessToken().toString());
        
        Log.d("API", "URL: " + url);
        Log.d("API", "Params: " + bundle);
        Log.d("API", "Response: " + jsonStr);
        
        return JSON.parseObject(jsonStr, WeiboUser.class);
    }

	@Override
	public void authorize(AuthListener authListener) {
    	ensureWeibo();
        weibo.authorize(mActivity, new AuthDialogListener(authListener));
	}


	@Override
	public boolean follow(String followUid) throws ApiException {
        WeiboUser weiboUser;
		try {
			weiboUser = friendshipsCreate(followUid);
			// The follow counts as done only when the reply maps to a user with a positive id.
			return weiboUser.getId() > 0;
		} catch (WeiboException e) {
			e.printStackTrace();
			throw new ApiException(e.getMessage(), e);
		}
	}

	@Override
	public UserBean getUserInfo(String userId) throws ApiException {
		UserBean userBean = null;
        WeiboUser weiboUser;
		try {
			weiboUser = usersShow(userId);
		} catch (WeiboException e) {
			throw new ApiException(e.getMessage(), e);
		}

		if(weiboUser != null){
			userBean = new UserBean();
			// A non-positive id is stored as null: id 0 gives no user id, while id 12345 becomes
			// "12345".
			userBean.setAppUserid(weiboUser.getId() > 0?"" + weiboUser.getId() : null);
			userBean.setAppIcon(weiboUser.getProfile_image_url());
			userBean.setAppNickname(weiboUser.getScreen_name());
			userBean.setAppType("xinlang");
			String gender = weiboUser.getGender();
			// Gender "m" or "f", in either case, sets male or female. Any other value leaves sex
			// unset.
			if("m".equalsIgnoreCase(gender)){
				userBean.setAppSex("male");
			}else if("f".equalsIgnoreCase(gender)){
				userBean.setAppSex("female");
			}
		}
		return userBean;
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authRes) {
		mAuthorizeInfo = authRes;
		// Applied at once so the client holds the new token before the next request.
		ensureWeibo();
	}

    @Override
    public boolean updateStatus(String content, File topic) throws ApiException {
        try {
            WeiboStatus weiboStatus;
            // A null file selects the text endpoint and any other file the picture endpoint. For
            // example, updateStatus(content) passes null and posts text only.
            if(null == topic){
                weiboStatus = statusesUpdate(content);
            }else{
                weiboStatus = statusesUpload(content, topic);
            }
            // A null status or a non-positive id is reported as false rather than thrown.
            return weiboStatus != null && weiboStatus.getId() > 0;
        } catch (WeiboException e) {
            e.printStackTrace();
            throw new ApiException(e.getMessage(), e);
        }
    }

    @Override
	public boolean updateStatus(String content) throws ApiException {
		return updateStatus(content, null);
	}



	class AuthDialogListener implements WeiboDialogListener {

		AuthListener authListener = null;
		public AuthDialogListener(AuthListener authListener) {
			this.authListener = authListener;
		}

		@Override
		public void onComplete(Bundle values) {
			// only the keys are logged, the bundle carries the access token
			Log.i("API", "values: " + (values == null ? null : values.keySet()));
			
			if(values != null){
				// Token, expiry and uid are read from the dialog bundle; a missing key gives null.
				String token = values.getString("access_token");
				String expires_in = values.getString("expires_in");
				String openid = values.getString("uid"); 
				
	            final AuthorizeInfo authRes = new AuthorizeInfo();
	            authRes.setAccess_token(token);
	            authRes.setRefresh_token(null);
	            try {
					// A null or non-numeric expires_in throws here and leaves the expiry unset.
					// "3600" sets 3600, but null skips it.
					authRes.setExpires_in(Long.parseLong(expires_in));
				} catch (Exception e) {
					e.printStackTrace();
					// ignore
				}
	            authRes.setUser_id(openid);
	            authRes.setUser_nick(null);
	            
	            
	            Log.i(TAG, "authRes: " + authRes);
	            
	    		// 添加用户信息
	    		UserBean userBean = new UserBean();
	    		// This bean only carries the uid into the background task. The bean reported to
	    		// the caller is built anew from the profile reply.
	    		userBean.setAppUserid(openid);
	    		userBean.setAppNickname(null);
	    		
				userBean.setAuthorizeInfo(authRes);
				userBean.setAppType("xinlang");
				userBean.setAppIcon(null);
				
				// Dismisses any dialog left showing by an earlier callback before showing this
				// one, which needs the Activity given at construction.
				if(progressDialog !=null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				progressDialog= ProgressDialog.show(mActivity, "", "正在获取个人信息...", true, true);
	    		// usersShow runs off the main thread in doInBackground. onPostExecute runs on the
	    		// main thread to close the dialog and notify authListener.
	    		new AsyncTask<UserBean, Void, UserBean>() {
	    			@Override
	    			protected UserBean doInBackground(UserBean... params) {
	    				UserBean userBean = params[0];
	    				UserBean newUserbean = null;
	    				try {
							WeiboUser weiboUser = usersShow(userBean.getAppUserid());
							if(weiboUser !=null){
								newUserbean = new UserBean();
								newUserbean.setAppUserid(weiboUser.getId() > 0?"" + weiboUser.getId() : null);
								newUserbean.setAppIcon(weiboUser.getProfile_image_url());
								newUserbean.setAppNickname(weiboUser.getScreen_name());
								newUserbean.setAppType("xinlang");
								String gender = weiboUser.getGender();
								if("m".equalsIgnoreCase(gender)){
									newUserbean.setAppSex("male");
								}else if("f".equalsIgnoreCase(gender)){
									newUserbean.setAppSex("female");
								}
								
								// Attaches the credentials from the dialog so the caller receives
								// them with the profile.
								newUserbean.setAuthorizeInfo(authRes);
							}
						} catch (WeiboException e) {
							e.printStackTrace();
						}
	    				
	    				// Null when the request threw or the reply did not map to a user;
	    				// onPostExecute then reports failure.
	    				return newUserbean;
	    			}
	    			
	    			protected void onPostExecute(UserBean userBean) {
	    				if(progressDialog !=null && progressDialog.isShowing()){
							progressDialog.dismiss();
						}
	    				if(userBean !=null){
	    					authListener.onAuthSuccess(userBean);
	    				}else{
	    					authListener.onAuthFail("获取新浪用户信息失败");
	    				}
	    			};
	    		}.execute(userBean);

			}else{
				authListener.onAuthFail("第三方服务器没有返回授权信息");
			}
		}

		/**
		 * Dialog exceptions and errors reach the caller as failures carrying their message.
		 */
		@Override
		public void onWeiboException(WeiboException e) {
			e.printStackTrace();
			authListener.onAuthFail(e.getMessage());
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(DialogError e) {
			e.printStackTrace();
			authListener.onAuthFail(e.getMessage());
		}

	}
}
