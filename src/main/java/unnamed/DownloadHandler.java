/*
 * Main-thread receiver for download progress sent by DownloadThread. Message 0 attaches the
 * progress view to the activity's centre frame and sets its maximum. Message 1 updates the bar and
 * the percent text. Message 2 carries the finished File, opens it with the package installer and
 * removes the progress view. The shared counters filelength and downloadfilelength are written by
 * the download thread and read here.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import java.io.File;

public class DownloadHandler extends Handler{
	final TaoBaoActivity activity;
	final View centerView;
	final ProgressBar progressBar;
	final TextView progressText;
	final LinearLayout infoLayout;
	public DownloadHandler(TaoBaoActivity activity,View centerView,ProgressBar progressBar,TextView progressText,LinearLayout infoLayout){
		this.activity=activity;
		this.centerView=centerView;
		this.progressBar=progressBar;
		this.progressText=progressText;
		this.infoLayout=infoLayout;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message is ignored unless the activity's isdownload flag is set, which
		// DownloadThread does before it sends anything.
		if (activity.isdownload) {
			switch (msg.what) {
			case 0:
				activity.getFl_center().addView(centerView);
				progressBar.setMax(activity.filelength);
				break;
			case 1:
				progressBar.setProgress(activity.downloadfilelength);
				// Multiplying by 100L keeps the product in long range. For example, 5,000,000 of
				// 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25%. A length of zero or less
				// shows 0% and never divides.
				int percent = activity.filelength > 0 ? (int) (activity.downloadfilelength*100L/activity.filelength) : 0;
				progressText.setText(percent+"%");
				break;
			case 2:
				//下载完后调用安装
				System.out.println("startOtherActivity");
				File file = (File)msg.obj;
				System.out.println("absolute="+file.getAbsolutePath());
				if (file!=null) {
					infoLayout.setVisibility(View.GONE);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// This MIME type marks the file as an Android package, so ACTION_VIEW hands it
					// to the installer.
					intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
					activity.startOtherActivity(intent);
					activity.getFl_center().removeView(centerView);
				}
				System.out.println("startOtherActivity");
				break;
			default:
				break;
			}
		}
	}
	
}
