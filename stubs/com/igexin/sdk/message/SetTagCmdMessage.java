// Stand-in for the Getui push SDK SetTagCmdMessage: the result of a set-tag command, its serial number and result code.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

	private String sn;
	private String code;

	public SetTagCmdMessage() {
	}

	public SetTagCmdMessage(String sn, String code, int action) {
		super(action);
		this.sn = sn;
		this.code = code;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
