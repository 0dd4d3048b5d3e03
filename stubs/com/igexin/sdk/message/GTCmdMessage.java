// Stand-in for the Getui push SDK GTCmdMessage: a command result; its action code says which kind it is.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

	private int action;

	public GTCmdMessage() {
	}

	public GTCmdMessage(int action) {
		this.action = action;
	}

	public int getAction() {
		return action;
	}
}
