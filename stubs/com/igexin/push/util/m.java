// Stand-in for a Getui push SDK internal utility: the check b() that com.igexin.b.a.b.a.a.i consults
// before delivering a response (a response is delivered only when it is false). Tests set it.
package com.igexin.push.util;

public final class m {

	private static volatile boolean b;

	private m() {
	}

	public static boolean b() {
		return b;
	}

	/** For tests: sets what b() answers. */
	public static void setB(boolean value) {
		b = value;
	}
}
