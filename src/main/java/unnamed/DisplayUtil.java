package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Pixel conversion and length-limited text.
 */
public class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Shows text cut to maxLen characters plus "..." (-1: no limit). */
	public static void setText(TextView view, String text, int maxLen) {
		if (text != null && maxLen >= 0 && text.length() > maxLen) {
			text = text.substring(0, maxLen) + "...";
		}
		view.setText(text);
	}
}
