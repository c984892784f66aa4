package cn.obrevik.pingpang.qq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The OAuth signature base string: METHOD&enc(url)&enc(sorted k=v joined by &). The values are
 * taken as given (callers encode those that need it).
 */
public class BaseString {
	private String httpMethod;
	private String url;
	private final List<QParameter> params = new ArrayList<QParameter>();

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void addParams(String name, String value) {
		params.add(new QParameter(name, value));
	}

	public String getBaseString() {
		Collections.sort(params);
		StringBuilder sb = new StringBuilder();
		for (QParameter p : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(p.getName()).append('=').append(p.getValue());
		}
		return httpMethod.toUpperCase() + "&" + QStr.encode(url) + "&" + QStr.encode(sb.toString());
	}
}
