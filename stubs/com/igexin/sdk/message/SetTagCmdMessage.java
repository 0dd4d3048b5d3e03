// Stand-in for the Getui push SDK SetTagCmdMessage: the result of a set-tag command, its serial number and result code.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

	public SetTagCmdMessage(String sn, String code, int action) {
		super(sn, code, action);
	}
}
