package cn.obrevik.pingpang.qq;

/** The user in the api/user/info answer. */
@lombok.Data
public class Data {
	private String openid;
	private String nick;
	private String head;
	private String sex;
}
