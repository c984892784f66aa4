package com.cyvino.taobao.demo.m1.thirdparty;

import lombok.Data;

/**
 * The token a third-party sign-in gives, kept with the user to post and follow later.
 */
@Data
public class AuthorizeInfo {
	private String access_token;
	private String access_token_secret;
	private String refresh_token;
	private String user_id;
	private String user_nick;
	private long expires_in;
}
