package com.velneren.constant;

/**
 * What AlarmService needs to watch alarms: the target ids (comma separated), the account, the
 * check delay in minutes and the target id to number map as JSON.
 */
public class AlarmNotificationParams {
	private String targetids;
	private String username;
	private String password;
	private String sdelay;
	private String targetidJson;

	public String getTargetids() {
		return targetids;
	}

	public void setTargetids(String targetids) {
		this.targetids = targetids;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSdelay() {
		return sdelay;
	}

	public void setSdelay(String sdelay) {
		this.sdelay = sdelay;
	}

	public String getTargetidJson() {
		return targetidJson;
	}

	public void setTargetidJson(String targetidJson) {
		this.targetidJson = targetidJson;
	}
}
