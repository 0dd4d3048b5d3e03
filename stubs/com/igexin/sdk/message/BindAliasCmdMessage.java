// Stand-in for the Getui push SDK BindAliasCmdMessage: the result of a bind-alias command, its serial number and result code.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

	public BindAliasCmdMessage(String sn, String code, int action) {
		super(sn, code, action);
	}
}
