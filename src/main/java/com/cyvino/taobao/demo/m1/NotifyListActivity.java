/*
 * Lists push messages handed over in the "notifylist" extra and forwards item clicks to a listener
 * built around this activity. The list is read before super.onCreate, so it is already set when
 * instanceCenter fills the adapter. This screen has no bottom view. Static helpers expose the list
 * and start a background task with a dot count, which lets other classes reach the private
 * members.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.PushMessage;

import java.util.List;

import unnamed.NotifyItemClickListener;
import unnamed.AdvertiseDetailTask;
import unnamed.PushMessageAdapter;

/**
 * 展示推送消息列表
 */
public class NotifyListActivity extends TaoBaoActivity {
    private List<PushMessage> pushMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unchecked cast of the extra; the field is null when the extra is missing.
        pushMessages = (List<PushMessage>) getIntent().getSerializableExtra("notifylist");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View instanceCenter() {
        View center = getInflater().inflate(R.layout.push_message_list, null);
        //初始化消息列表界面
        final ListView listView = (ListView) center.findViewById(R.id.pushMessageList);
        PushMessageAdapter adapter=new PushMessageAdapter(getContext());
        // With a null or empty list no adapter is attached, but the click listener below is still
        // set on the empty ListView.
        if(pushMessages!=null&&pushMessages.size()>0){
            adapter.refresh(pushMessages);
            listView.setAdapter(adapter);
        }
        //设置ListView的item点击事件监听器
        listView.setOnItemClickListener(new NotifyItemClickListener(this));
        return center;
    }

    @Override
    public View instanceTop() {
        View top = super.instanceTop();
        TextView title = (TextView) top.findViewById(R.id.label_title);
        title.setText("\u63a8\u9001\u6d88\u606f");
        return top;
    }

    @Override
    public View instanceBottom() {
        return null;
    }

    public static List<PushMessage> getPushMessages(NotifyListActivity activity){
        return activity.pushMessages;
    }

    public static void requestMessages(NotifyListActivity activity, int dotCount){
        activity.loadMessages(dotCount);
    }

    private void loadMessages(int dotCount){
        // The dot count is boxed into a one-element array to match the task's execute varargs; the
        // task's second constructor argument is null.
        new AdvertiseDetailTask(NotifyListActivity.this, null).execute(new Integer[]{Integer.valueOf(dotCount)});
    }
}
