/*
 * Starts loading an AsyncBitmap into an ImageView: state 2 shows the delivered bitmap, states 0,
 * 1, 3, 4 and 5 show the default bitmap if one exists, and the tag is set to the AsyncData
 * whenever an image is shown.
 */
package com.ixrivan.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixrivan.ui.asyncdata.AsyncBitmap;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ViewBinder {

	public static void bind(final AsyncBitmap asyncBitmap, final ImageView view) {
		asyncBitmap.getAsyncData(new AsyncListener() {
			public void onStateChange(AsyncData asyncData, int state, Object data) {
				switch (state) {
					case 0:
					case 1:
					case 3:
					case 4:
					case 5:
						if (asyncData.hasDefaultData()) {
							view.setImageBitmap((Bitmap) asyncData.getDefaultData());
							view.setTag(asyncData);
						}
						break;
					case 2:
						view.setImageBitmap((Bitmap) data);
						view.setTag(asyncData);
						break;
				}
			}
		});
	}
}
