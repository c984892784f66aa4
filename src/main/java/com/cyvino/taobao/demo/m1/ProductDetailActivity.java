/*
 * Loads one product's detail for the "num_iid" extra and passes the parsed result on through a
 * Handler. onCreate creates the handler and starts an asynchronous request whose listener is built
 * around this activity. dispatchProductDetail lets that listener reach showProductDetail, which
 * parses the JSON into a ProductInfo and posts it as a message. The WebView is exposed through
 * getWebView so other classes can fill it, and an Html.ImageGetter built around this activity is
 * kept for use when HTML is rendered.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import unnamed.ProductDetailHandler;
import unnamed.ProductDetailAsyncListener;
import unnamed.ProductDetailImageGetter;
import unnamed.ApiRequests;
import unnamed.ApiConfig;

/**
 * 商品详情界面
 */
public class ProductDetailActivity extends TaoBaoActivity {
    private WebView webView;
    private String itemId;
    private Handler handler;
    private String tag="ProductDetailActivity";
    /**
     * The what code carried by every message this class posts to the handler.
     */
    private final int messageWhat=0;
    private final String mimeType = "text/html";
    private final String encoding = "utf-8";

    AsyncListener listener=new ProductDetailAsyncListener(this);
    Html.ImageGetter imageGetter=new ProductDetailImageGetter(this);

    /**
     * 得到可启动此商品详情界面的Intent
     * @param context 上下文环境变量
     * @param numIid 即id值
     * @return 用于启动商品详情界面的Intent
     */
    public static final Intent newIntent(final Context context, final long numIid) {
        Intent intent=new Intent(context, ProductDetailActivity.class);
        intent.putExtra("num_iid", numIid);
        return  intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; loadProductDetail later passes it to the request.
        context=this;
        super.onCreate(savedInstanceState);
        itemId= String.valueOf(this.getIntent().getSerializableExtra("num_iid"));
        handler=new ProductDetailHandler(this);
        loadProductDetail();
    }

    @Override
    public View instanceCenter() {
        View center=getInflater().inflate(R.layout.activity_global_search_result,null);
        webView=(WebView)center.findViewById(R.id.webview);
        return center;
    }

    @Override
    public View instanceTop() {
        View top=super.instanceTop();
        TextView title=(TextView)top.findViewById(R.id.label_title);
        title.setText(getString(R.string.product_detail));
        return top;
    }

    private void loadProductDetail() {
        super.showPopDialog();
        ApiRequests.createItemRequest(ApiConfig.getProductDetailUrl(),itemId,context).getAsyncData(listener);
    }

    public static void dispatchProductDetail(ProductDetailActivity activity, Object jsonResult){
        activity.showProductDetail(jsonResult);
    }

    public static WebView getWebView(ProductDetailActivity activity){
        return activity.webView;
    }

    /**
     * Runs on whatever thread the listener calls it from; posting through the handler leaves the
     * work on the parsed result to the handler's own code.
     */
    private void showProductDetail(Object jsonResult){
        System.out.println("api处理的数据"+jsonResult);
        ProductInfo productInfo= JsonParser.getProductDetail(jsonResult.toString());
        // The parsed object is sent even when parsing returned null.
        Message msg=handler.obtainMessage(messageWhat, productInfo);
        handler.sendMessage(msg);
    }
}
