/*
 * Dialog that hosts a WebView showing the authorization page. A progress spinner is shown while
 * pages load. onCreate builds the spinner, a title-less window and a content layout sized from the
 * screen orientation and density, then starts loading the URL through setUpWebView.
 * TaobaoDialogWebViewClient drives everything after that: it shows and hides the spinner, reveals
 * the WebView once a page finishes, and passes each started URL to the UrlHandler. That handler
 * decides whether the flow is complete.
 */
package com.obrevik.taobao.sdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

public class TaobaoDialog extends Dialog
{

	/**
	 * Size in dp as width and height. onCreate multiplies it by the display density.
	 */
	private final static float[] DIMENSIONS_LANDSCAPE =
	{
			460, 260
	};
	private final static float[] DIMENSIONS_PORTRAIT =
	{
			280, 420
	};
	final static FrameLayout.LayoutParams FILL =
			new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	final static int MARGIN = 4;
	final static int PADDING = 2;
	private final static String TAG = "Taobao-WebView";
	private String mUrl;

	public TaobaoDialog(UrlHandler handler, Context context, String url, WeiboDialogListener listener)
	{
		super(context);
		this.mUrlHandler = handler;
		this.mUrl = url;
		this.mListener = listener;
	}

	private void handleRedirectUrl(WebView view, String url)
	{
		Bundle values = Utility.parseUrl(url);

		String error = values.getString("error");
		String error_code = values.getString("error_code");

		if (error == null && error_code == null)
		{
			mListener.onComplete(values);
		} else if (error.equals("access_denied"))
		{
			// 用户或授权服务器拒绝授予数据访问权限
			mListener.onCancel();
		} else
		{
			mListener.onWeiboException(new WeiboException(error, Integer.parseInt(error_code)));
		}
	}

	/**
	 * These fields are package-private because TaobaoDialogWebViewClient reads them directly.
	 */
	RelativeLayout mContent;

	/**
	 * Created in onCreate; the web client shows it on page start and dismisses it on page finish.
	 */
	ProgressDialog mSpinner;

	private RelativeLayout webViewContainer;

	WebView mWebView;

	final UrlHandler mUrlHandler;

	WeiboDialogListener mListener;

	private void setUpWebView()
	{
		webViewContainer = new RelativeLayout(getContext());

		mWebView = new WebView(getContext().getApplicationContext());
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Stops the WebView from offering to store the passwords typed into the login form.
		mWebView.getSettings().setSavePassword(false);
		mWebView.setWebViewClient(new TaobaoDialogWebViewClient(this));
		mWebView.loadUrl(mUrl);
		mWebView.setLayoutParams(FILL);
		// Hidden until onPageFinished makes it visible, so only the spinner shows while the first
		// page loads.
		mWebView.setVisibility(View.INVISIBLE);
		webViewContainer.addView(mWebView);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		mContent.addView(webViewContainer, rp);
	}

	public WebView getWebView()
	{
		return mWebView;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("加载中...");

		// Android requires window features to be requested before content is added, so this comes
		// before addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContent = new RelativeLayout(getContext());

		setUpWebView();
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Portrait is chosen only when width is less than height, so a square display uses
		// landscape. For example, portrait at density 1.5 gives 280*1.5+0.5 → 420 px by
		// 420*1.5+0.5 → 630 px.
		float[] dimensions = display.getWidth() < display.getHeight() ? DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;
		addContentView(mContent, new FrameLayout.LayoutParams((int) (dimensions[0] * scale + 0.5f),
				(int) (dimensions[1] * scale + 0.5f)));

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("LDS", "WeiboDialog onStop");
		// Halts any page still loading once the dialog stops, so the WebView does no more network
		// work for a hidden dialog.
		if (null != mWebView)
		{
			mWebView.stopLoading();
		}
	}

	public void setWebView(WebView webView)
	{
		this.mWebView = webView;
	}

}
