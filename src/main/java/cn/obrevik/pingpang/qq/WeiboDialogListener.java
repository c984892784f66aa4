/*
 * Callbacks for the end of a sign-in dialog: a result, an exception, a page error or a cancel.
 */
package cn.obrevik.pingpang.qq;

import android.os.Bundle;

public interface WeiboDialogListener {
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(DialogError e);

	void onCancel();
}
