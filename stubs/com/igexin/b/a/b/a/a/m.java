// Stand-in for a Getui push SDK internal: a response to a request (no content is read by the app).
package com.igexin.b.a.b.a.a;

public class m {

	public m() {
	}
}
