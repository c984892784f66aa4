package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import lombok.Data;

/**
 * A posted Sina Weibo status; only its id is read.
 */
@Data
public class WeiboStatus {
	private long id;
}
