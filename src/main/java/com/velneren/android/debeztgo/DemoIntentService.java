/*
 * Handles the push SDK's callbacks: transmitted payloads, the client id, online state,
 * notification taps and command results. Callbacks with something for the app build a Message in
 * sendMessage; the others only log. Command results are dispatched by action code, and set-tag and
 * alias results have their code turned into a localized string sent with SHOW_TOAST. Each
 * transmitted message is acknowledged to the SDK through PushManager before its payload is
 * examined, so even a null payload is acknowledged.
 */
package com.velneren.android.debeztgo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * Receives push SDK callbacks and forwards them through MyApplication1.sendMessage, with the
 * MyApplication1.DemoHandler code of each.
 */
public class DemoIntentService extends GTIntentService {
	
	private static final String TAG = "GetuiSdkDemo";
	/**
	 * Counts payloads equal to the push_transmission_data string; being static, the count goes on
	 * across service instances in one process.
	 */
	private static int cnt = 0;
	
	/**
	 * Android needs this public no-argument constructor to create the service.
	 */
	public DemoIntentService() {
	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}
	
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// These ids are used only for logging and for the feedback call below.
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		
		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
		
		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
				+ "\ncid = " + cid);
		
		if (payload == null) {
			Log.e(TAG, "receiver payload = null");
		} else {
			// Decoded with the platform default charset. A payload equal to the resource string
			// gets a running suffix: the first becomes "<text>-0", the next "<text>-1".
			String data = new String(payload);
			Log.d(TAG, "receiver payload = " + data);
			if (data.equals(getResources().getString(R.string.push_transmission_data))) {
				data = data + "-" + cnt;
				cnt++;
			}
			sendMessage(data, MyApplication1.DemoHandler.RECEIVE_MESSAGE_DATA);
		}
		
		Log.d(TAG, "----------------------------------------------------------------------------------------------");
	}
	
	@Override
	public void onReceiveClientId(Context context, String cid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + cid);
		
		sendMessage(cid, MyApplication1.DemoHandler.RECEIVE_CLIENT_ID);
	}
	
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
		// The state travels as the text "true" or "false".
		sendMessage(String.valueOf(online), MyApplication1.DemoHandler.RECEIVE_ONLINE_STATE);
	}
	
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
		
		int action = cmdMessage.getAction();
		
		// Each action code selects the helper whose message type the command is cast to; any other
		// code is only logged above.
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if ((action == 10010)) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if ((action == 10011)) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		}else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	/**
	 * Only logs; an arrived notification is not forwarded.
	 */
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		
		Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
				+ pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
				+ pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
		
		// Only the message id is forwarded, with NOTIFICATION_JUMP.
		sendMessage(msg.getMessageId(), MyApplication1.DemoHandler.NOTIFICATION_JUMP);
	}
	
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();
		
		// The code arrives as text; Integer.valueOf throws NumberFormatException on null or
		// non-numeric text, which leaves this callback. A code with no case keeps the
		// unknown-exception text.
		int text = R.string.add_tag_unknown_exception;
		switch (Integer.valueOf(code)) {
		case 0:
			text = R.string.add_tag_success;
			break;
		
		case 20001:
			text = R.string.add_tag_error_count;
			break;
		
		case 20002:
			text = R.string.add_tag_error_frequency;
			break;
		
		case 20003:
			text = R.string.add_tag_error_repeat;
	        break;
			
		case 20004:
			text = R.string.add_tag_error_unbind;
			break;
			
		case 20005:
			text = R.string.add_tag_unknown_exception;
			break;
			
		case 20006:
			text = R.string.add_tag_error_null;
			break;
			
		case 20008:
			text = R.string.add_tag_error_not_online;
			break;
			
		case 20009:
			text = R.string.add_tag_error_black_list;
			break;
			
		case 20010:
			text = R.string.add_tag_error_exceed;
			break;
		
		case 20011:
			text = R.string.add_tag_error_tagIllegal;
			break;
		}
		// Resolved to a string here, so the receiver gets display text rather than a resource id.
		sendMessage(getResources().getString(text), MyApplication1.DemoHandler.SHOW_TOAST);
		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}
	
	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();
		
		int text = R.string.bind_alias_unknown_exception;
		// Same scheme as setTagResult with its own codes; a code with no case, such as 30004,
		// keeps the unknown-exception text.
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.bind_alias_success;
				break;
			case 30001: 
				text = R.string.bind_alias_error_frequency;
				break;
			case 30002:
				text = R.string.bind_alias_error_param_error;
				break;
			case 30003:
				text = R.string.bind_alias_error_request_filter;
				break;
			case 30005:
				text = R.string.bind_alias_error_cid_lost;
				break;
			case 30006:
				text = R.string.bind_alias_error_connect_lost;
				break;
			case 30007:
				text = R.string.bind_alias_error_alias_invalid;
				break;
			case 30008:
				text = R.string.bind_alias_error_sn_invalid;
				break;
		}
		sendMessage(getResources().getString(text), MyApplication1.DemoHandler.SHOW_TOAST);
		Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}
	
	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn = unBindAliasCmdMessage.getSn();
		String code = unBindAliasCmdMessage.getCode();
		
		int text = R.string.unbind_alias_unknown_exception;
		// Mirrors bindAliasResult code for code, with unbind texts.
		switch (Integer.valueOf(code)) {
			case 0:
				text = R.string.unbind_alias_success;
				break;
			case 30001:
				text = R.string.unbind_alias_error_frequency;
				break;
			case 30002:
				text = R.string.unbind_alias_error_param_error;
				break;
			case 30003:
				text = R.string.unbind_alias_error_request_filter;
				break;
			case 30005:
				text = R.string.unbind_alias_error_cid_lost;
				break;
			case 30006:
				text = R.string.unbind_alias_error_connect_lost;
				break;
			case 30007:
				text = R.string.unbind_alias_error_alias_invalid;
				break;
			case 30008:
				text = R.string.unbind_alias_error_sn_invalid;
				break;
		}
		sendMessage(getResources().getString(text), MyApplication1.DemoHandler.SHOW_TOAST);
		Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
	}
    
	/**
	 * Only logs the feedback details; nothing is forwarded.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
	
	private void sendMessage(String data, int what) {
		// Message.obtain takes a pooled Message; what holds the DemoHandler code and obj the text.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = data;
		MyApplication1.sendMessage(msg);
	}
}
