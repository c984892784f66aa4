/*
 * The Renren client implements this interface: it keeps the token given to setAuthorizeInfo and
 * uses it when posting. Failures come back as ApiException.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

import java.io.File;

/**
 * Posting and following through a signed-in third-party account.
 */
public interface ApiClient {
	boolean follow(String uid) throws ApiException;

	UserBean getUserInfo(String userId) throws ApiException;

	boolean updateStatus(String content) throws ApiException;

	boolean updateStatus(String content, File file) throws ApiException;

	void setAuthorizeInfo(AuthorizeInfo authorizeInfo);
}
