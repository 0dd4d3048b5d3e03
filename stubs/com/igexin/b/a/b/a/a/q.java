// Stand-in for a Getui push SDK internal: the states a request ends in; the ordinal is posted as a Handler "what".
package com.igexin.b.a.b.a.a;

public enum q {
	SUCCESS,
	EXCEPTION,
	INTERRUPT_SUCCESS
}
