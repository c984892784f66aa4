/*
 * Callback that applies a given string to an EditText.
 */
package unnamed;

import android.widget.EditText;

public interface TextApplier {
    public void applyText(EditText editText,String editString);
}
