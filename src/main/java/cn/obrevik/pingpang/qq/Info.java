/*
 * Answer of api/user/info: the user in data, plus the ret, errcode and msg fields.
 */
package cn.obrevik.pingpang.qq;

/** The api/user/info answer. */
@lombok.Data
public class Info {
	private Data data;
	private int ret;
	private int errcode;
	private String msg;
}
