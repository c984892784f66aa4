// Stand-in for the outside ad service's list screen (cn.obrevik.advertise.sdk.AdListActivity): it shows
// the entrance id it was started with and loads no ads.
package cn.obrevik.advertise.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("entranceid: " + getIntent().getStringExtra("entranceid"));
		setContentView(text);
	}
}
