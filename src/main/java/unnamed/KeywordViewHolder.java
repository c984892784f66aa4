/*
 * Holds a row's label view so KeywordAdapter skips repeated lookups.
 */
package unnamed;

import android.widget.TextView;

class KeywordViewHolder {
	final KeywordAdapter adapter;
	KeywordViewHolder(KeywordAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	TextView label;
}
