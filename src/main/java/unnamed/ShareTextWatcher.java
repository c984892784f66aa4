/*
 * Keeps the share screen's character count current by calling updateTextCount from every
 * TextWatcher callback, so the count is recomputed three times per edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ShareTextWatcher implements TextWatcher {

	final ShareToWeiboActivity activity;
	
	public ShareTextWatcher(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable edit) {
		ShareToWeiboActivity.updateTextCount(activity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Android calls this before the edit is applied, so this call still sees the old text.
		ShareToWeiboActivity.updateTextCount(activity);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ShareToWeiboActivity.updateTextCount(activity);
	}
	
}
