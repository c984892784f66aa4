package com.google.chinese.ly.util;

import android.content.Context;

/**
 * Screen sizes and the picture-size suffixes ("_NxN.jpg") appended to picture URLs.
 */
public class Utils {

	/** The picture sizes the image server serves. */
	private static final int[] SIZES = { 80, 100, 160, 200, 320, 480, 640 };

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Screen width in px. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Width of a thumbnail: a third of the screen. */
	public static int getSmallWidth(Context context) {
		return getWidth(context) / 3;
	}

	/** Width of a full-width picture. */
	public static int getLargeWidth(Context context) {
		return getWidth(context);
	}

	public static String getSmallSuffix(int width) {
		return suffix(width);
	}

	public static String getMiddleSuffix(int width) {
		return suffix(width / 2);
	}

	public static String getLargeSuffix(int width) {
		return suffix(width);
	}

	/** The smallest served size not below width (the largest one for wider views). */
	private static String suffix(int width) {
		int size = SIZES[SIZES.length - 1];
		for (int s : SIZES) {
			if (s >= width) {
				size = s;
				break;
			}
		}
		return "_" + size + "x" + size + ".jpg";
	}
}
