// Stand-in for the Getui push SDK GTCmdMessage: a command result; its action code says which kind it is,
// and the tag and alias results carry their serial number and result code.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

	private int action;
	private String sn;
	private String code;

	public GTCmdMessage() {
	}

	public GTCmdMessage(int action) {
		this.action = action;
	}

	public GTCmdMessage(String sn, String code, int action) {
		this.action = action;
		this.sn = sn;
		this.code = code;
	}

	public int getAction() {
		return action;
	}

	public String getSn() {
		return sn;
	}

	public String getCode() {
		return code;
	}
}
