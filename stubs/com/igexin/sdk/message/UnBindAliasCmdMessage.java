// Stand-in for the Getui push SDK UnBindAliasCmdMessage: the result of an unbind-alias command, its serial number and result code.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

	private String sn;
	private String code;

	public UnBindAliasCmdMessage() {
	}

	public UnBindAliasCmdMessage(String sn, String code, int action) {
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
