/*
 * Pages through the comments for one product, whose id comes from the "num_iid" extra. onCreate
 * adds a load-more footer and then requests the current page. Each response goes through the
 * listener to showComments, which creates the adapter on the first non-empty page and hands later
 * pages to refresh with a second argument. nextPage and requestComments are static entry points
 * that let other classes advance the page counter and fetch it. An empty response rolls the
 * counter back.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentClickListener;
import unnamed.CommentAsyncListener;
import unnamed.CommentListAdapter;
import unnamed.ApiRequests;
import unnamed.ApiConfig;

/**
 * 商品评论界面
 */
public class ProductCommentActivity extends TaoBaoActivity{
    private String numIid;
    private ListView listView;
    private View footerView;
    /**
     * One-based number of the page the next loadComments call requests.
     */
    private int page=1;
    private int pageSize=10;//默认每一页显示10条评论
    /**
     * Replaced by the first non-empty page's list when the adapter is created.
     */
    private List<CommentInfo> comments=new ArrayList<CommentInfo>();
    private CommentListAdapter adapter;

    AsyncListener listener=new CommentAsyncListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a long extra into its decimal text, for example 42 becomes "42"; a
        // missing extra becomes the text "null".
        numIid= String.valueOf(this.getIntent().getSerializableExtra("num_iid"));
        // initFooter needs listView, which instanceCenter sets, so it runs after super.onCreate;
        // the footer is also added before any adapter is set on the list.
        initFooter();
        loadComments();
    }

    @Override
    public View instanceCenter() {
        View center=getInflater().inflate(R.layout.product_comment_listview,null);
        listView=(ListView)center.findViewById(R.id.productCommentListView);
        return center;
    }

    private void initFooter() {
        footerView= LayoutInflater.from(context).inflate(R.layout.load_more,null);
        listView.addFooterView(footerView);
        footerView.setOnClickListener(new CommentClickListener(this));
    }

    @Override
    public View instanceTop() {
        View top=super.instanceTop();
        TextView title= (TextView) top.findViewById(R.id.label_title);
        title.setText(getString(R.string.product_comment));
        return top;
    }

    @Override
    public View instanceBottom() {
        return null;
    }

    public static int nextPage(ProductCommentActivity activity){
        // Pre-increment, so with page 1 the field becomes 2 and 2 is returned, the page the next
        // loadComments asks for.
        return ++activity.page;
    }

    public static void dispatchComments(ProductCommentActivity activity, Object comment){
        activity.showComments(comment);
    }

    private void showComments(Object result){
        System.out.println("api处理的数据"+result);
        List<CommentInfo> commentList= JsonParser.getCommentList(result.toString());
        // Example: if page 3 comes back empty, page drops to 2 and a toast says there are no more,
        // so the next advance asks for page 3 again.
        if(commentList!=null&&commentList.size()>0){
            if(adapter==null){
                comments=commentList;
                adapter=new CommentListAdapter(context);
                adapter.refresh(comments);
                listView.setAdapter(adapter);
            }else {
                adapter.refresh(commentList,true);
            }
        }else {
            page--;
            toastshow(getString(R.string.no_more_comments));
        }
    }
    private void loadComments(){
        System.out.println("page="+page);
        showPopDialog();
        // Sends the product id, the page size of 10 and the current page as strings; the shared
        // listener receives the response.
        ApiRequests.createProductPageRequest(ApiConfig.getCommentListUrl(),numIid,String.valueOf(pageSize),String.valueOf(page),
                context).getAsyncData(listener);
    }

    public static void requestComments(ProductCommentActivity activity){
        activity.loadComments();
    }
}
