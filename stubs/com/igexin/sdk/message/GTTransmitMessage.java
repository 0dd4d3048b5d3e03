// Stand-in for the Getui push SDK GTTransmitMessage: a pass-through message with its task/message ids and payload.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

	private String taskId;
	private String messageId;
	private byte[] payload;

	public GTTransmitMessage() {
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
