/*
 * Dialog button handler that sends empty message 1 to the TaoBaoActivity's handler and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class RetryClickListener implements DialogInterface.OnClickListener{
	final TaoBaoActivity activity;
	public RetryClickListener(TaoBaoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		activity.handler.sendEmptyMessage(1);
	}
}
