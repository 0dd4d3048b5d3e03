/*
 * Callback into owner f: responses go to f.a unless m.b() returns true, a d message posts
 * INTERRUPT_SUCCESS, and exceptions are logged before f.i().
 */
package com.igexin.b.a.b.a.a;

class i implements com.igexin.b.a.b.a.a.a.c {
	final f a;

	i(f owner) {
		this.a = owner;
	}

	@Override
	public void a(m response) {
		if (!com.igexin.push.util.m.b()) {
			f.a(this.a, response);
		}
	}

	@Override
	public void a(com.igexin.b.a.b.d msg) {
		this.a.m_2.sendEmptyMessage(q.INTERRUPT_SUCCESS.ordinal());
	}

	@Override
	public void a(Exception e) {
		com.igexin.b.a.c.b.a("GS-M|w ex = " + e.toString());
		this.a.i();
	}
}
