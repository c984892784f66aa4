// Replacement of the outside library libs4and (com.libs4and.utils.PixelsUtil): no registry serves it.
package com.libs4and.utils;

import android.content.Context;

public class PixelsUtil {

	public static int convertDipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
