package cn.obrevik.pingpang.qq;

/** A page of the sign-in dialog that failed to load. */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
