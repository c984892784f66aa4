/*
 * Keeps ProductInfoActivity's gallery position in step with the spinner selection and highlights
 * the matching dot. GalleryAutoScrollTask advances from this same currentPosition field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ProductInfoActivity activity;

	public SpinnerItemSelectedListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
		activity.currentPosition = position;
		ProductInfoActivity.selectDot(activity, position);
	}

	/**
	 * Nothing is done when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
