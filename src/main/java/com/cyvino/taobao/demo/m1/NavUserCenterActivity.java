/*
 * Shows a web page in an embedded WebView inside the TaoBaoActivity frame, loading the address
 * passed in the launching Intent's "webviewurl" extra. The WebView field is assigned only in
 * instanceCenter, so that method must already have run when onCreate configures the view after
 * super.onCreate. Zoom density and initial scale are picked from the screen density. Chrome and
 * page clients built around this activity are attached before the first load. reload repeats the
 * same load, and the back key walks the WebView's history before falling through to the base
 * class.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.UserCenterHandler;
import unnamed.UserCenterChromeClient;
import unnamed.UserCenterWebViewClient;

public class NavUserCenterActivity extends TaoBaoActivity{
    private DefaultHttpClient httpClient;
    private String pageUrl;
    private Handler handler;
    /**
     * Initial scale in percent; 150 stays for low density and any density the switch in onCreate
     * does not list.
     */
    private int initialScale=150;
    private WebView webView;
    /**
     * Shared by every instance and by other classes; it starts null and nothing in this class
     * assigns it.
     */
    public static Cookie sessionCookie=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so these values are already in place during the base
        // class's own setup.
        context = this;
        isRegister=false;
        super.onCreate(savedInstanceState);
        // Read as a Serializable and cast, so the extra must have been stored as a String; a
        // missing extra leaves pageUrl null, and that null is passed to loadUrl.
        pageUrl= (String) getIntent().getSerializableExtra("webviewurl");
        getIntent().getStringExtra("text");
        // Kept in a private field and handed out only through the static getHandler.
        handler=new UserCenterHandler(this);
        showPopDialog();
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        int screenDpi=this.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity= WebSettings.ZoomDensity.MEDIUM;
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Example: densityDpi 240 (high) gives FAR and scale 800; 160 gives MEDIUM and 400; 120
        // gives CLOSE and keeps 150; any other value, such as 320, keeps MEDIUM and 150.
        switch (screenDpi){
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity= WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity= WebSettings.ZoomDensity.MEDIUM;
                initialScale=400;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity= WebSettings.ZoomDensity.FAR;
                initialScale=800;
        }
        webView.getSettings().setDefaultZoom(zoomDensity);
        webView.setInitialScale(initialScale);
        webView.setWebChromeClient(new UserCenterChromeClient(this));
        webView.setWebViewClient(new UserCenterWebViewClient(this));
        webView.loadUrl(pageUrl);

    }

    /**
     * Static accessor that lets other classes reach the private handler of a given instance.
     */
    public static Handler getHandler(NavUserCenterActivity activity){
        return activity.handler;
    }

    @Override
    public View instanceCenter() {
        // The layout must contain a view with id webview; the stored reference is later used by
        // onCreate, reload and onKeyDown.
        View center=getInflater().inflate(R.layout.activity_global_search_result,null);
        webView= (WebView) center.findViewById(R.id.webview);
        return center;
    }

    @Override
    public View instanceTop() {
        View top=super.instanceTop();
        TextView title= (TextView) top.findViewById(R.id.label_title);
        title.setText(getString(R.string.account_center));
        return top;
    }



    @Override
    public void reload() {
        // Shows the loading dialog again before reloading the same URL; this class itself never
        // hides it.
        showPopDialog();
        webView.loadUrl(pageUrl);
    }



    /**
     * webView控件点击后退键时返回到上一层web页面，否则交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent keyEvent){
        // Only the back key is consumed, and only while the WebView has history; returning true
        // keeps the base class from handling it.
        if((keyCode== KeyEvent.KEYCODE_BACK)&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,keyEvent);
    }

}
