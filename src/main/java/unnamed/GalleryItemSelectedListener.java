package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final NavHomeActivity homeActivity;

	public GalleryItemSelectedListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The index is stored first so GalleryRotateTask continues rotating from the image the
		// user picked.
		homeActivity.preSelImgIndex = position;
		homeActivity.updateIndicator(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
