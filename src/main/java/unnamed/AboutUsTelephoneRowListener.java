package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvino.taobao.demo.m1.more.AboutUsActivity;

/**
 * The telephone row of "about us": opens the dialer with the number shown.
 */
public class AboutUsTelephoneRowListener implements View.OnClickListener {
	final AboutUsActivity activity;

	public AboutUsTelephoneRowListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = AboutUsActivity.getTelephoneView(activity).getText().toString();
		activity.startOtherActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
