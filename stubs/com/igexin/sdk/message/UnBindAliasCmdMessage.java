// Stand-in for the Getui push SDK UnBindAliasCmdMessage: the result of an unbind-alias command, its serial number and result code.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

	public UnBindAliasCmdMessage(String sn, String code, int action) {
		super(sn, code, action);
	}
}
