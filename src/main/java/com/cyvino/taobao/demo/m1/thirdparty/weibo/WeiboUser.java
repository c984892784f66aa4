package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import lombok.Data;

/**
 * A Sina Weibo user as the users/show and friendships/create answers give it.
 */
@Data
public class WeiboUser {
	private long id;
	private String screen_name;
	private String profile_image_url;
	private String gender;
}
