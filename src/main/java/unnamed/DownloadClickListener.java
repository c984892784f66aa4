/*
 * Dialog button handler that passes the stored URL to the TaoBao activity's handler as message
 * what 4, so the download is started from the handler rather than inside the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class DownloadClickListener implements DialogInterface.OnClickListener {
	final String url;
	final TaoBaoActivity activity;
	public DownloadClickListener(TaoBaoActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Message msg = activity.handler
		.obtainMessage(4, url);
		activity.handler.sendMessage(msg);

	}

}
