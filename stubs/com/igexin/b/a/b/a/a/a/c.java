// Stand-in for a Getui push SDK internal: the callback interface a request's owner gets answers through
// (com.igexin.b.a.b.a.a.i implements it).
package com.igexin.b.a.b.a.a.a;

import com.igexin.b.a.b.a.a.m;
import com.igexin.b.a.b.d;

public interface c {

	/** A response arrived. */
	void a(m response);

	/** The request was interrupted. */
	void a(d msg);

	/** The request failed. */
	void a(Exception e);
}
