/*
 * Checked exception with only a message, handed to WeiboDialogListener.onWeiboException.
 */
package cn.obrevik.pingpang.qq;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String msg) {
		super(msg);
	}
}
