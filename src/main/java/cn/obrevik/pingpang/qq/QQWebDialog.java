/*
 * A dialog that hosts a WebView on the authorization page and sizes itself in density-independent
 * units for the current orientation. The web view is built in onCreate, and a
 * QQWebDialogWebViewClient drives it: that client shows and hides the progress dialog, reveals the
 * page, and reports results through authListener. The app key and secret must be supplied through
 * setAuth before the page hands back a verifier, because the client reads them to build the
 * access-token request.
 */
package cn.obrevik.pingpang.qq;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Simple Dialog for prompting the user for authentication.
 */
public class QQWebDialog extends Dialog{

	String mAppKey;
	String mAppSecret;
    WeiboDialogListener authListener;
    QQWeibo qqWeibo;
    /**
     * Shared layout params that make the WebView fill its container.
     */
    static final FrameLayout.LayoutParams FILL =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                     ViewGroup.LayoutParams.FILL_PARENT);
    
    ProgressDialog progressBar;
    /**
     * Width and height in dp; onCreate multiplies them by the screen density.
     */
    private static final float DIMENSIONS_LANDSCAPE[] = {460, 260};
    private static final float DIMENSIONS_PORTRAIT[]  = {280, 420};

    private String url;
    private RelativeLayout webViewContainer;
    private RelativeLayout mContent;
    WebView webview;
    
    /**
     * Only stores its arguments and creates the root layout; the web view itself is not built
     * until onCreate.
     */
    public QQWebDialog(QQWeibo weibo ,Context context, String url, WeiboDialogListener authListener) {
        super(context);
        this.url = url;
        this.authListener = authListener;
        this.qqWeibo = weibo;
        this.mContent = new RelativeLayout(getContext());
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){

        // Created here but shown and dismissed only by the web view client as pages start and
        // finish.
        this.progressBar = new ProgressDialog(this.getContext());
        this.progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressBar.setMessage("正在跳转，请稍后...");
        
        this.webViewContainer = new RelativeLayout(getContext());
        // The WebView is built on the application context rather than the dialog's context.
        this.webview = new WebView(getContext().getApplicationContext());
        this.webview.clearCache(true);
        WebSettings settings = this.webview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("Android");
        this.webview.setWebViewClient(new QQWebDialogWebViewClient(this));
        this.webview.setLayoutParams(FILL);
        this.webview.loadUrl(url);
        // Hidden until the first page finishes loading, when the client makes it visible.
        this.webview.setVisibility(View.INVISIBLE);
        
        this.webViewContainer.addView(this.webview);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.mContent.addView(this.webViewContainer,params);
        
    }

    

    public WebView getWebview() {
		return webview;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		Log.i("LDS", "QQWebDialog onCreate");
        super.onCreate(savedInstanceState);
        // Requested before any content is added, since a window feature cannot be requested once
        // content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initWebView();
		Display display = getWindow().getWindowManager().getDefaultDisplay();
        // A width smaller than the height is treated as portrait; a square screen counts as
        // landscape.
        float[] dimensions = display.getWidth() < display.getHeight() ?
            DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;
        // Example: portrait at density 2.0 gives (int)(280*2+0.5)=560 px wide and
        // (int)(420*2+0.5)=840 px high; the +0.5f rounds to the nearest pixel.
        float scale = getContext().getResources().getDisplayMetrics().density;
        this.addContentView(mContent, new FrameLayout.LayoutParams((int) (dimensions[0] * scale + 0.5f),
                (int) (dimensions[1] * scale + 0.5f)));
        
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the dialog, and the key event is still passed on to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
    

    @Override
	protected void onStop() {
		super.onStop();
		Log.i("LDS", "QQWebDialog onStop");
		// Stops any page still loading once the dialog is no longer visible.
		if (this.webview != null) {
			this.webview.stopLoading();
		}
	}

	/**
	 * Stores the app credentials that the web view client reads when it starts the access-token
	 * request.
	 */
	public void setAuth(String appKey, String appSecret){
    	this.mAppKey = appKey;
    	this.mAppSecret = appSecret;
    }

	/**
	 * Replaces the view the client reads when it reveals and focuses the page.
	 */
	public void setWebview(WebView webview) {
		this.webview = webview;
	}

}
