/*
 * Holds one name-value pair of the OAuth base string, where BaseString sorts these pairs before
 * joining them.
 */
package cn.obrevik.pingpang.qq;

/** A request parameter; sorts by name, then value. */
public class QParameter implements Comparable<QParameter> {
	private final String name;
	private final String value;

	public QParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int compareTo(QParameter other) {
		int c = name.compareTo(other.name);
		// Equal names fall back to the value, so a=2 and a=1 sort as a=1 then a=2. A null name or
		// value throws NullPointerException here during sorting.
		return c != 0 ? c : value.compareTo(other.value);
	}
}
