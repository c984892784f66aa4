package com.cyvino.taobao.demo.m1.thirdparty;

import lombok.Data;

/**
 * A user signed in through a third-party account (taobao, xinlang, tengxun or renren), with the
 * number the app's server gives it.
 */
@Data
public class UserBean {
	private String appUserid;
	private String appNickname;
	private String appIcon;
	private String appSex;
	private String appType;
	private String appClientusernum;
	/** Set by the server on the first sign-in of the account (JSON property "new"). */
	private boolean isNew;
	private AuthorizeInfo authorizeInfo;
}
