package com.google.chinese.ly.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that tells when the soft keyboard comes up or goes: its height dropping by more
 * than 100 px below its tallest measured height means shown, growing back means hidden.
 */
public class KeyboardDetectorLinearLayout extends LinearLayout {

	private static final int KEYBOARD_MIN_HEIGHT = 100;

	public interface IKeyboardChanged {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	private final List<IKeyboardChanged> listeners = new ArrayList<IKeyboardChanged>();

	/** The tallest height measured: the height without a keyboard. */
	private int fullHeight;

	private boolean keyboardShown;

	public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
		listeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		fullHeight = Math.max(fullHeight, height);
		boolean shown = fullHeight - height > KEYBOARD_MIN_HEIGHT;
		if (shown != keyboardShown) {
			keyboardShown = shown;
			for (IKeyboardChanged l : listeners) {
				if (shown) {
					l.onKeyboardShown();
				} else {
					l.onKeyboardHidden();
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
