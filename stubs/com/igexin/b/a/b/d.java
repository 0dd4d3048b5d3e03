// Stand-in for a Getui push SDK internal: a message, here the one an interrupted request hands to its callback.
package com.igexin.b.a.b;

public class d {

	public d() {
	}
}
