package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;

/**
 * The telephone row of "about the shop": opens the dialer with the number shown.
 */
public class TelephoneRowClickListener implements View.OnClickListener {
	final AboutDianShangActivity activity;

	public TelephoneRowClickListener(AboutDianShangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = AboutDianShangActivity.getTelephoneView(activity).getText().toString();
		activity.startOtherActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
