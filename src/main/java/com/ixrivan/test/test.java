/*
 * Prints a fixed line when run as a standalone program.
 */
package com.ixrivan.test;

public class test {
	public static void main(String[] args) {
		System.out.println("test.main()");
	}
}
