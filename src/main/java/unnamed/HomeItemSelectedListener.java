/*
 * Keeps the home screen's selectedIndex in step with the gallery when its selection changes and
 * redraws the position indicator.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

public class HomeItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final NavHomeActivity2 activity;
	public	HomeItemSelectedListener(NavHomeActivity2 activity){
			this.activity = activity;
		}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// BannerSwitchTask advances from this same field, so automatic rotation continues from the
		// item the user stopped on.
		activity.selectedIndex = position;
		NavHomeActivity2.updateIndicator(activity, position);

	}

	/**
	 * Nothing happens when the selection clears; the last index is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

};
