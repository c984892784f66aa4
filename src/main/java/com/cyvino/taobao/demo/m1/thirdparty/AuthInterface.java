package com.cyvino.taobao.demo.m1.thirdparty;

/**
 * Sign-in through a third-party account; the result comes back on the listener.
 */
public interface AuthInterface {
	void authorize(AuthListener listener);

	public interface AuthListener {
		void onAuthSuccess(UserBean user);

		void onAuthFail(String msg);
	}
}
