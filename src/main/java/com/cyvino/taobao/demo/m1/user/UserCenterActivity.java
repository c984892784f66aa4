/*
 * The user's hub page, with rows leading to favourites, shares, comments, chats, history, a Taobao
 * web page and logout. onCreate reads the current user. If there is none, it shows a toast, opens
 * the login screen and finishes. Otherwise it binds the user to the header. instanceCenter frees
 * cached images before inflating the layout, and routes every row's click to onClick. onClick
 * starts the matching activity, or asks for confirmation before logging out.
 */
package com.cyvino.taobao.demo.m1.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;

import unnamed.DismissDialogListener;
import unnamed.ImageLoaderHelper;
import unnamed.LogoutConfirmListener;
import unnamed.UserInfoViewHolder;
import unnamed.UserManager;

public class UserCenterActivity extends TaoBaoActivity implements
        View.OnClickListener {
    private TableRow favoritesRow, shareRow, commentRow,
            chatRow, historyRow, webRow, logoutRow;
    private UserInfoViewHolder headerHolder;
    private Button switchAccountButton;
    private UserBean userBean;

    // Logged in: ask before logging out; otherwise go to the login page
    private void onSwitchAccount() {
        if (UserManager.isLoggedIn(getApplicationContext())) {
            // The cancel button uses DismissDialogListener, and the confirm action is left
            // entirely to LogoutConfirmListener.
            new AlertDialog.Builder(context).setTitle("切换帐号")
                    .setMessage("确定注销？").setNegativeButton("取消", new DismissDialogListener(this))
                    .setPositiveButton("确定", new LogoutConfirmListener(this)).create().show();
        } else {
            startOtherActivity(LoginActivity.class);
        }
    }

    /**
     * Static wrapper so listener classes can start activities through this host.
     */
    public static void launchActivity(UserCenterActivity host, Class<?> cls) {
        host.startOtherActivity(cls);
    }

    @Override
    public View instanceCenter() {
        // The image cache and loaded images are released, and a GC is requested, before the user
        // layout is inflated.
        ImageLoaderHelper.releaseCache(this);
        ImageLoaderHelper.releaseImages(this);
        System.gc();
        View center = getInflater().inflate(R.layout.user_info, null);
        headerHolder = new UserInfoViewHolder(center);
        headerHolder.setTitle("个人中心");
        headerHolder.setSubtitle(null);
        logoutRow=(TableRow)center.findViewById(R.id.user_row_logout);
        logoutRow.setOnClickListener(this);
        favoritesRow = (TableRow) center
                .findViewById(R.id.user_row_favorites);
        favoritesRow.setOnClickListener(this);

        shareRow = (TableRow) center
                .findViewById(R.id.user_row_share);
        shareRow.setOnClickListener(this);
        
        commentRow = (TableRow) center
                .findViewById(R.id.user_row_comment);
        commentRow.setOnClickListener(this);
        chatRow = (TableRow) center
                .findViewById(R.id.user_row_chat);
        chatRow.setOnClickListener(this);
        historyRow = (TableRow) center
                .findViewById(R.id.user_row_history);
        historyRow.setOnClickListener(this);
        webRow = (TableRow) center
                .findViewById(R.id.user_row_web);
        webRow.setOnClickListener(this);
        
        return center;
    }

    @Override
    public View instanceTop() {
        // Returning null leaves this screen without a top bar. The header holder shows the title
        // instead.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_row_logout:
                onSwitchAccount();
                break;
            case R.id.user_row_favorites:
                // 收藏列表的页面
                startOtherActivity(Favorites.class);
                break;
            case R.id.user_row_share:
            	// 我的分享的页面
            	startOtherActivity(MyShareActivity.class);
            	break;
            case R.id.user_row_comment:
                // 跳转到我的评论
                startOtherActivity(MyCommentListActivity.class);
                break;
            case R.id.user_row_chat:
                // 跳转到我的私信
                startOtherActivity(MyChatListActivity.class);
                break;
            case R.id.user_row_history:
                // 用户中心浏览历史
                startOtherActivity(ProductViewHistory.class);
                break;
            case R.id.user_row_web:
            	// 淘宝其它服务
            	Intent intent=new Intent(context,WebViewInClientActivity.class);
            	// The page address is passed under the extra key "webviewurl" so that it opens in
            	// the in-app web view.
            	intent.putExtra("webviewurl", "https://wap.taobao.com/login/login.htm");
            	startOtherActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean=UserManager.getCurrentUser(this);
        // headerHolder must already be built by instanceCenter here, or bindUser would fail. It is
        // used only when a user exists.
        if(userBean==null){
        	Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
        	 startOtherActivity(LoginActivity.class);
        	 // Finishing after starting login means Back from the login screen does not return to
        	 // an empty user centre.
        	 this.finish();
        }else{
        	headerHolder.bindUser(userBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
