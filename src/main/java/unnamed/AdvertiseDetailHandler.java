/*
 * Main-thread Handler for AdvertiseDetailActivity. It ignores the message's what and obj, and on
 * any message it makes the activity's linear and relative layouts visible.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

/**
 * 收到消息后显示两个布局
 *
 */
public class AdvertiseDetailHandler extends Handler {
  private final AdvertiseDetailActivity activity;

  public AdvertiseDetailHandler(AdvertiseDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Both layouts stay as they are until the first message arrives.
    AdvertiseDetailActivity.getLinearLayout(this.activity).setVisibility(View.VISIBLE);
    AdvertiseDetailActivity.getRelativeLayout(this.activity).setVisibility(View.VISIBLE);
  }
}
