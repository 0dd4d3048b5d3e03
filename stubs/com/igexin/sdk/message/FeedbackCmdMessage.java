// Stand-in for the Getui push SDK FeedbackCmdMessage: the result of a feedback (receipt) command.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

	private String taskId;
	private String actionId;
	private String result;
	private long timeStamp;

	public FeedbackCmdMessage() {
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getActionId() {
		return actionId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
