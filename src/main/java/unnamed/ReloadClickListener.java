/*
 * Dialog button handler that calls reload on the TaoBaoActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ReloadClickListener implements DialogInterface.OnClickListener{
	final TaoBaoActivity activity;
	public ReloadClickListener(TaoBaoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		activity.reload();
	}
}
