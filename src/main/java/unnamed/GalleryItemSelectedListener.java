/*
 * Keeps the home activity's preSelImgIndex in step with the gallery's selected image and refreshes
 * the page indicator. GalleryRotateTask then advances from whichever image was last selected.
 */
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
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		homeActivity.preSelImgIndex = position;
		homeActivity.updateIndicator(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
