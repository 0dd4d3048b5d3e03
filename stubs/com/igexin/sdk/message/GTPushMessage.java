// Stand-in for the Getui push SDK GTPushMessage: the app id, package name and client id every message carries.
package com.igexin.sdk.message;

public class GTPushMessage {

	private String appid;
	private String pkgName;
	private String clientId;

	public GTPushMessage() {
	}

	public String getAppid() {
		return appid;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getClientId() {
		return clientId;
	}
}
