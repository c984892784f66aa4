/*
 * Lets the user sign in through one of four third-party accounts (Taobao, Weibo, TQQ, Renren),
 * then posts a share message to the account they chose. A button click records loginType and calls
 * that API's authorize with this activity as the AuthListener. A valid user from onAuthSuccess is
 * stored and handed on by sending message 2 to the handler. shareWithIcon first writes the app
 * logo to a private file, then picks the posting API from loginType. Static accessors expose the
 * private dialog, task, user and share routine to helper classes outside this type.
 */
package com.cyvino.taobao.demo.m1.user;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface.AuthListener;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.RenrenApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.TqqApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.WeiboApi;
import com.obrevik.taobao.sdk.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LoginHandler;
import unnamed.LoginTask;
import unnamed.ShareHelper;
import unnamed.UserManager;

public class LoginActivity extends TaoBaoActivity implements View.OnClickListener,
        AuthListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private ImageButton taobaoButton, weiboButton, tqqButton, renrenButton;
    private TaobaoApi taobaoApi;
    private WeiboApi weiboApi;
    private TqqApi tqqApi;
    private RenrenApi renrenApi;
    private LoginTask authHelper;
    private ProgressDialog progressDialog;
    private static final int MODE_PRIMARY = 1, MODE_SECONDARY = 2;
    /**
     * Public values that onClick stores in loginType and that shareWithIcon switches on.
     */
    public final static int LOGIN_TAOBAO = 1, LOGIN_WEIBO = 2, LOGIN_TQQ = 3,
            LOGIN_RENREN = 4;
	/**
	 * Stays -1 until a button is clicked. With -1, shareWithIcon falls to its default branch and
	 * posts nothing.
	 */
	private int loginType = -1;
	private UserBean userBean;
	
	/**
	 * Built in the field initializer, before onCreate runs. onAuthSuccess only ever sends it the
	 * empty message 2.
	 */
	private Handler handler = new LoginHandler(this, null);

    public static String getTag() {
		return TAG;
	}

    /**
     * These static accessors let outside helpers read and replace private state. Each setter
     * returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static ProgressDialog setProgressDialog(LoginActivity host, ProgressDialog dialog) {
        host.progressDialog = dialog;
        return dialog;
    }

    public static ProgressDialog getProgressDialog(LoginActivity host) {
        return host.progressDialog;
    }

    public static LoginTask getAuthHelper(LoginActivity host) {
        return host.authHelper;
    }

    public static LoginTask setAuthHelper(LoginActivity host, LoginTask helper) {
        host.authHelper = helper;
        return helper;
    }

    public static UserBean getUserBean(LoginActivity host) {
        return host.userBean;
    }

    public static void shareWithIcon(LoginActivity host) {
        host.shareWithIcon();
    }

    @Override
    public View instanceCenter() {
        // All four buttons share this activity as click listener, and onClick tells them apart by
        // view id.
        View center = getInflater().inflate(R.layout.login_activity, null);
        taobaoButton = (ImageButton) center.findViewById(R.id.com_quick_login_taobao);
        taobaoButton.setOnClickListener(this);
        weiboButton = (ImageButton) center.findViewById(R.id.com_quick_login_weibo);
        weiboButton.setOnClickListener(this);
        
        tqqButton = (ImageButton) center.findViewById(R.id.com_quick_login_tqq);
        tqqButton.setOnClickListener(this);
        renrenButton = (ImageButton) center.findViewById(R.id.com_quick_login_renren);
        renrenButton.setOnClickListener(this);
        return center;
    }

    @Override
    public View instanceTop() {
        View top = super.instanceTop();
        TextView title = (TextView) top.findViewById(R.id.top_title_text);
        title.setText(getString(R.string.third_party_login));
        // A title is set, but the whole top bar is hidden, so it never shows on this screen.
        top.setVisibility(View.GONE);
        return top;
    }

    @Override
    public void onAuthFail(String msg) {
        Log.e(TAG, "onAuthFail: " + msg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthSuccess(UserBean user) {
        Log.i(TAG, "onAuthSuccess: " + user);
        // An invalid user is dropped without a toast or log beyond the line above, and any earlier
        // userBean is kept.
        if(!UserManager.isValidUser(user)){
            return;
        }
        // Stored before the message is sent, so getUserBean returns this user by the time the
        // message is handled.
        this.userBean=user;
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.com_quick_login_taobao:
        	// loginType is set before authorize so that a later shareWithIcon posts through the
        	// same API that logged in.
        	loginType=LOGIN_TAOBAO;
            taobaoApi.authorize(this);
            break;
        case R.id.com_quick_login_weibo:
        	loginType=LOGIN_WEIBO;
            weiboApi.authorize(this);
            break;
        case R.id.com_quick_login_tqq:
        	loginType=LOGIN_TQQ;
            tqqApi.authorize(this);
            break;
        case R.id.com_quick_login_renren:
        	System.out.println("click renren");
        	loginType=LOGIN_RENREN;
        	// Only Renren is cleared before each authorize. The other three APIs keep whatever
        	// they already hold.
        	renrenApi.clear();
            renrenApi.authorize(this);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        taobaoApi = new TaobaoApi(this);
        weiboApi = new WeiboApi(this);
        tqqApi = new TqqApi(this);
        renrenApi = new RenrenApi(this, this);
        // Cookies are cleared every time this activity is created.
        Utils.clearCookie(this);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    
    public static void launchActivity(LoginActivity host, Class<?> cls) {
    	host.startOtherActivity(cls);
    }
    
    private void shareWithIcon(){
		// This path points at the same file that openFileOutput writes below, because
		// openFileOutput stores files under getFilesDir().
		String iconPath = context.getFilesDir().getPath()+File.separator+"startpage.png";
		Bitmap logo=BitmapFactory.decodeResource(context.getResources(), R.drawable.f_taobaologo);
		if(logo!=null){
			FileOutputStream out=null;
			try {
				out = context.openFileOutput("startpage.png",MODE_PRIVATE);
				// PNG is lossless, so the quality value of 100 has no effect.
				logo.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// Flush and close run even after a failed write. If decoding gave null, no file is
				// written, but iconFile is still passed on below.
				try{if(out!=null){out.flush();out.close();}}catch(IOException e){e.printStackTrace();}
			}
		}
		Log.e("ICONPATH", iconPath);
		File iconFile=new File(iconPath);
		try {
			// Weibo and TQQ post text with the icon and then follow an account. Renren posts text
			// only, with the author keyword added in parentheses. Any exception from posting is
			// printed, not rethrown.
			switch (loginType) {
			case LOGIN_WEIBO:
				 weiboApi.updateStatus(ShareHelper.buildShareContent(this,getString(R.string.app_share_content)),iconFile);
				 weiboApi.follow(getString(R.string.weibo_followed));
				break;
			case LOGIN_TQQ:
				tqqApi.updateStatus(ShareHelper.buildShareContent(this,getString(R.string.app_share_content_tqq)), iconFile);
				tqqApi.follow(getString(R.string.tqq_followed));
				break;
			case LOGIN_RENREN:
				Log.e("APPNICKNAME", userBean.getAppNickname());
				Log.e("AppClientusernum", userBean.getAppClientusernum());
				renrenApi.updateStatus(ShareHelper.buildShareContent(this,getString(R.string.app_share_content_renren)+"("+getString(R.string.app_author_keyword)+")"));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
