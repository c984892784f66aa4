/*
 * Main product page: a picture gallery with position dots, title and price, action buttons, and
 * links to detail, comments and related items. onCreate computes a small image width and suffix,
 * reads the "num_iid" extra as a String, creates a handler built around this activity and, through
 * reload, starts a loader thread. Static getters and setters give other classes access to the
 * private views and state. showProductInfo fills the views, builds one dot per picture, starts a
 * download of the first picture and, with more than one picture, starts a timer for
 * auto-scrolling. That timer is stopped on pause and destroy and restarted on restart.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.google.chinese.ly.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Timer;

import unnamed.ProductInfoHandler;
import unnamed.ProductImgClickListener;
import unnamed.ProductInfoClickListener;
import unnamed.ProductInfoLoader;
import unnamed.CollectInfoLoader;
import unnamed.ProductPictureDownloader;
import unnamed.ProductShareClickListener;
import unnamed.WriteCommentClickListener;
import unnamed.ProductInfoActionListener;
import unnamed.ShareProductThread;
import unnamed.OtherProductItemClickListener;
import unnamed.WebViewClickListener;
import unnamed.ProductCommentClickListener;
import unnamed.SpinnerItemSelectedListener;
import unnamed.OtherProductAdapter;
import unnamed.GalleryAutoScrollTask;
import unnamed.ImageListAdapter;

/**
 * 商品信息主界面
 */
public class ProductInfoActivity extends TaoBaoActivity {
    private String tag="ProductInfoActivity";
    private String numIid;
    private String picUrl;
    /**
     * Empty until setLocalPath stores a path.
     */
    private String localPath="";
    private Bitmap bitmap;
    private ProductInfo productInfo;
    private Gallery gallery;
    private ViewPager viewPager;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView detailView;//商品细节
    private Timer timer;
    private LinearLayout thumbnailLayout;
    private Button cartButton;
    private Button buyButton;
    private Button favoriteButton;
    private Button shareButton;
    private GridTable gridTable;
    private ImageView noPicView;
    private OtherProductAdapter gridAdapter;
    private RelativeLayout rootLayout;
    /**
     * Starts empty and is replaced by the URLs of each product that showProductInfo displays.
     */
    private String picUrls[]=new String[]{};
    public int currentPosition=0;
    /**
     * Starts at 1 so onRestart does not start scrolling before a product is shown; afterwards it
     * holds the picture count.
     */
    public int dotCount=1;
    private Handler handler;
    private int smallWidth;
    private String smallSuffix;
    private final int firstTab=2;
    private final int secondTab=3;
    private final int maxCount=999;

    /**
     * One shared listener instance, attached to the cart button in instanceCenter.
     */
    View.OnClickListener clickListener=new ProductInfoClickListener(this);

    public static Intent newIntent(final Context context, long numIid) {
        Intent intent=new Intent(context,ProductInfoActivity.class);
        // The id is stored as a String, for example 42 becomes "42", because onCreate casts the
        // extra to String.
        intent.putExtra("num_iid",numIid+"");
        return intent;
    }

    public static Gallery getGallery(ProductInfoActivity activity) {
        return activity.gallery;
    }

    public static int getSmallWidth(ProductInfoActivity activity) {
        return activity.smallWidth;
    }

    public static String getSmallSuffix(ProductInfoActivity activity) {
        return activity.smallSuffix;
    }

    public static LayoutInflater getPageInflater(ProductInfoActivity activity) {
        return activity.getInflater();
    }

    public static ProductInfo setProductInfo(ProductInfoActivity activity, ProductInfo productInfo) {
        activity.productInfo=productInfo;
        return productInfo;
    }

    public static ProductInfo getProductInfo(ProductInfoActivity activity) {
        return activity.productInfo;
    }

    public static Button getCartButton(ProductInfoActivity activity) {
        return activity.cartButton;
    }

    public static Button getFavoriteButton(ProductInfoActivity activity) {
        return activity.favoriteButton;
    }

    public static Button getBuyButton(ProductInfoActivity activity) {
        return activity.buyButton;
    }

    public static Button getShareButton(ProductInfoActivity activity) {
        return activity.shareButton;
    }

    public static OtherProductAdapter getGridAdapter(ProductInfoActivity activity) {
        return activity.gridAdapter;
    }

    public static Handler getHandler(ProductInfoActivity activity) {
        return activity.handler;
    }

    public static void startFetch(ProductInfoActivity activity) {
        activity.fetchProductInfo();
    }

    /**
     * Shows the loading dialog and starts a separate loader thread; this loader is different from
     * the one reload uses.
     */
    private void fetchProductInfo() {
        showPopDialog();
        new CollectInfoLoader(this).start();
    }

    public static String getNumIid(ProductInfoActivity activity) {
        return activity.numIid;
    }

    public static String getLocalPath(ProductInfoActivity activity) {
        return activity.localPath;
    }

    public static String getPicUrl(ProductInfoActivity activity) {
        return activity.picUrl;
    }

    public static GridTable getGridTable(ProductInfoActivity activity) {
        return activity.gridTable;
    }

    public static String setLocalPath(ProductInfoActivity activity, String localPath) {
        activity.localPath=localPath;
        return localPath;
    }

    public static String setPicUrl(ProductInfoActivity activity, String picUrl) {
        activity.picUrl=picUrl;
        return picUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context=this;
        // Computed before super.onCreate, so both values are ready before any view building that
        // happens during that call.
        smallWidth=Utils.getSmallWidth(context);
        smallSuffix=Utils.getSmallSuffix(smallWidth);
        super.onCreate(savedInstanceState);
        // Cast straight to String, so a launch that stores the id as a Long would throw
        // ClassCastException here; newIntent stores a String.
        numIid=(String)this.getIntent().getSerializableExtra("num_iid");
        handler=new ProductInfoHandler(this);
        loadData();
    }



    private void loadData() {
        reload();
    }

    @Override
    public void reload() {
        // Each call starts a fresh loader thread after showing the dialog, so calling it
        // repeatedly runs loads side by side.
        showPopDialog();
        new ProductInfoLoader(this).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // dotCount is above 1 only when the last product shown had more than one picture.
        if(dotCount>1){
            startAutoScroll();
        }
    }

    public static void selectDot(ProductInfoActivity activity,int position){
        activity.highlightDot(position);
    }

    /**
     * Resets dots 0 to dotCount-1 to the normal image and then marks the one at position; position
     * must be one of those ids, or the lookup finds no view. Example: dotCount 3 and position 2
     * leave dots 0 and 1 plain and dot 2 marked.
     */
    private void highlightDot(int position){
        Drawable drawable=getResources().getDrawable(R.drawable.ic_ui_default);
        Drawable selectedDrawable=getResources().getDrawable(R.drawable.ic_ui_default_on);
        for(int i=0;i<dotCount;i++){
            // Dots are found by the ids 0 to n-1 that showProductInfo gave them.
            ImageView dot=(ImageView)thumbnailLayout.findViewById(i);
            dot.setImageDrawable(drawable);
        }
        ImageView selectedDot=(ImageView)thumbnailLayout.findViewById(position);
        selectedDot.setImageDrawable(selectedDrawable);
    }

    /**
     * A single static parameter object shared by every dot view.
     */
    private static LinearLayout.LayoutParams itemLayoutParams=new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

    public static void dispatchProductInfo(ProductInfoActivity activity,ProductInfo productInfo){
        activity.showProductInfo(productInfo);
    }

    private void showProductInfo(ProductInfo productInfo){
        // Nothing is updated at all when the product or its picture list is null.
        if(productInfo!=null&&productInfo.getAppPicUrls()!=null){
            // The product is recorded in view history before it is displayed.
            com.cyvino.taobao.demo.m1.api.TaobaoappApi.getInstance().addProductViewHistory(productInfo);
            titleView.setText(productInfo.getAppTitle());
            priceView.setText(productInfo.getAppPrice());
            int picCount=productInfo.getAppPicUrls().size();
            if(picCount>0){
                noPicView.setVisibility(View.GONE);
                gallery.setVisibility(View.VISIBLE);
                picUrls=new String[picCount];
                // Clearing the old dots keeps a reload from adding a second set with the same ids.
                thumbnailLayout.removeAllViews();
                for(int i=0;i<picCount;i++){
                    ImageView dot=new ImageView(context);
                    dot.setLayoutParams(itemLayoutParams);
                    // Using the index as the view id is how highlightDot finds each dot.
                    dot.setId(i);
                    dot.setImageDrawable(getResources().getDrawable(R.drawable.ic_ui_default));
                    thumbnailLayout.addView(dot,i);
                    picUrls[i]=productInfo.getAppPicUrls().get(i);
                }
                dotCount=picUrls.length;
                for(int i=0;i<picUrls.length;i++){
                    System.out.println(picUrls[i]);
                }
                showPictures(picUrls);
                // Example: one picture hides the dots and starts no timer; three pictures show
                // three dots with the first marked and start auto-scrolling.
                if(picCount>1){
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    highlightDot(0);
                }else {
                    thumbnailLayout.setVisibility(View.GONE);
                }
                if(picCount>1){
                 startAutoScroll();
                }
            }else {
                noPicView.setVisibility(View.VISIBLE);
                gallery.setVisibility(View.GONE);
            }
        }
    }

    public static void saveStream(ProductInfoActivity activity,InputStream inputStream,Context context)
            throws IOException{
        activity.savePicture(inputStream,context);
    }

    private void savePicture(InputStream inputStream,Context context) throws IOException{
        String filePath=context.getFilesDir().getPath()+File.separator+"productpic.png";
        // Writes to the app's private files directory under a fixed name, so each save replaces
        // the previous picture.
        FileOutputStream outputStream=context.openFileOutput("productpic.png",Context.MODE_PRIVATE);
        try{
            int count=0;
            byte buffer[]=new byte[1024];
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
            while((count=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,count);
            }
        }finally{
            outputStream.close();
            inputStream.close();
        }
    }

    private void downloadPicture(String picUrl){
        new ProductPictureDownloader(this,picUrl).start();
    }

    private void  showPictures(String []picUrls){
        // Called only with at least one URL; only the first picture is downloaded, and a null or
        // empty first URL skips the download while the gallery still receives every URL.
        String picUrl=picUrls[0];
        if(picUrl!=null&&!picUrl.equals("")){
            downloadPicture(picUrls[0]);
        }
        ImageListAdapter adapter=new ImageListAdapter(getContext(),true,false);
        adapter.refresh(Arrays.asList(picUrls));
        gallery.setAdapter(adapter);
    }

    private void startAutoScroll() {
        // Cancelling first means that only one timer drives the gallery at a time.
        stopAutoScroll();
        timer=new Timer();
        // First tick after 5 seconds and then every 8 seconds, on the timer's own background
        // thread.
        timer.schedule(new GalleryAutoScrollTask(this),5000,8000);
    }

    private void stopAutoScroll() {
        // A cancelled Timer cannot be scheduled again, which is why startAutoScroll always creates
        // a new one.
        if(timer!=null){
            timer.cancel();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 13 starts the share thread whatever the result code is.
            case 13:
                new ShareProductThread(this).start();
                break;
        }
    }

    @Override
    public View instanceTop() {
        // Builds its own top bar instead of calling super.instanceTop, adding share, comment and
        // arrow icons with their own listeners.
        View top=getInflater().inflate(R.layout.account_center_top,null);
        TextView title=(TextView)top.findViewById(R.id.label_title);
        ImageView share=(ImageView)top.findViewById(R.id.shareImg);
        ImageView comment=(ImageView)top.findViewById(R.id.commentImg);
        ImageView arrow=(ImageView)top.findViewById(R.id.arrowImg);
        title.setText(getString(R.string.detail_info));
        share.setOnClickListener(new ProductShareClickListener(this));
        comment.setOnClickListener(new WriteCommentClickListener(this));
        arrow.setOnClickListener(new ProductInfoActionListener(this));
        return top;
    }

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View center=getInflater().inflate(R.layout.product_info,null);
        gallery = (Gallery) center.findViewById(R.id.galleryView);
        noPicView=(ImageView)center.findViewById(R.id.noPicView);
        thumbnailLayout = (LinearLayout) center.findViewById(R.id.thumbnailLayout);
        cartButton=(Button)center.findViewById(R.id.product_cart);
        // Alpha 200 out of 255 makes the root layout's background partly transparent.
        center.findViewById(R.id.root_layout).getBackground().setAlpha(200);
        RelativeLayout productInfoLayout=(RelativeLayout)center.findViewById(R.id.product_info_layout);
        RelativeLayout productCommentLayout=(RelativeLayout)center.findViewById(R.id.product_comment_layout);
        // Created here but only stored; other classes reach it through getGridAdapter.
        gridAdapter=new OtherProductAdapter(this,getContext());
        gridTable=(GridTable) center.findViewById(R.id.gridTable);
        gridTable.setOnItemClickListener(new OtherProductItemClickListener(this));
        productInfoLayout.setOnClickListener(new WebViewClickListener(this));
        productCommentLayout.setOnClickListener(new ProductCommentClickListener(this));
        titleView=(TextView)center.findViewById(R.id.productTitle);
        priceView=(TextView)center.findViewById(R.id.productPrice);
        cartButton.setOnClickListener(clickListener);
        gallery.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        gallery.setOnItemClickListener(new ProductImgClickListener(this));
        return center;
    }

}
