/*
 * Shows the detail of one merchant push message identified by the "appId" extra. onCreate builds
 * an asynchronous request from that id and the notify-detail URL, with a listener built around
 * this activity. Results return through the static dispatch methods, which give outside classes a
 * way into the private handlers. showNotifyDetail parses the JSON and then either opens an
 * external link in another app and closes this screen, or renders the returned HTML inside the
 * WebView. The class keeps its own loading dialog by overriding the base show and hide methods.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.NotifyDetailInfo;

import unnamed.NotifyDetailListener;
import unnamed.LoggedApiRequests;
import unnamed.ApiConfig;

/**
 * 主页-商户推送消息的点击处理
 */
public class NotifyDetailActivity extends TaoBaoActivity {

    private WebView webView;
    private String appId;
    private API api;
    /**
     * MIME type and charset passed to loadDataWithBaseURL when message content is rendered inline.
     */
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";

    @Override
    public View instanceCenter() {
        View center = getInflater().inflate(R.layout.notify_detail, null);
        webView = (WebView) center.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and zoom are switched on as soon as the view is inflated, so they are in
        // effect before any content is loaded.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        return center;
    }

    @Override
    public View instanceTop() {
        View top = super.instanceTop();
        TextView title = (TextView) top.findViewById(R.id.label_title);
        return top;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getIntent().getStringExtra("appId");
        // A null or empty id skips the request entirely, so no dialog is shown and the page stays
        // blank.
        if(appId!=null&&!appId.equals(""))
            loadDetail();
    }

    private void loadDetail() {
        showPopDialog();
        // The request object is kept in a field for as long as the activity lives.
        api = LoggedApiRequests.createAppRequest(ApiConfig.getNotifyDetailUrl(), appId, this);
        System.out.println(ApiConfig.getNotifyDetailUrl());
        api.getAsyncData(new NotifyDetailListener(this));
    }

    /**
     * Static entry point that lets the listener reach the private showNotifyDetail.
     */
    public static void dispatchNotifyDetail(NotifyDetailActivity activity, Object notifyDetailData) {
        activity.showNotifyDetail(notifyDetailData);
    }

    private void onDefaultData(Object notifyDetailData) {
        System.out.println("|------------------------------|");
        System.out.println("onDefaultData");
        System.out.println(notifyDetailData);
    }

    public static void dispatchDefaultData(NotifyDetailActivity activity, Object notifyDetailData) {
        activity.onDefaultData(notifyDetailData);
    }

    private void showNotifyDetail(Object notifyDetailData) {
        System.out.println("|------------------------------|");
        System.out.println("notifyDetailData="+notifyDetailData);
        // The payload must be non-null because its toString output is what gets parsed.
        NotifyDetailInfo notifyDetailInfo = JsonParser.getNotifyDetailInfo(notifyDetailData.toString());
        // A null parse result or a false status shows nothing; this method does not hide the
        // loading dialog in any branch.
        if(notifyDetailInfo!=null){
            if(notifyDetailInfo.isStatus()){
                if(notifyDetailInfo.isAppIsclickout()){
                    //点击外链
                    String detailUrl = notifyDetailInfo.getAppHtmlurl();
                    if(detailUrl!=null){
                        detailUrl=detailUrl.startsWith("http://")||detailUrl.startsWith("https://")?detailUrl:"http://"+detailUrl;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(detailUrl);
                        intent.setData(uri);
                        startActivity(intent);
                        // Closing this screen after handing the link to another app means going
                        // back from there skips the empty detail page.
                        finish();
                    }
                }else{
                    //点击内部展示
                    webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(), notifyDetailInfo.getAppContent(), mimeType, encoding, "");
                } if(notifyDetailInfo.isAppIsunionproduct()){
                    //联盟产品

                }
            }
        }
    }

    private void onLoadingData(Object notifyDetailData) {
        System.out.println("|------------------------------|");
        System.out.println("onLoadingData");
        System.out.println(notifyDetailData);
    }
    /**
     * Dialog owned by this class; it is used by the overridden showPopDialog and endLoading
     * instead of the base versions.
     */
    Dialog progressDialog;

    @Override
    public void showPopDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this, android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.common_loading_dialog_layout);
            progressDialog.show();
        }
    }

    @Override
    public void endLoading() {
        // Does nothing when no dialog was ever created or the current one is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
