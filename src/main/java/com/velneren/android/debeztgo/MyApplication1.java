/*
 * Sets up the process: it initializes the map library and preferences, records the most recently
 * resumed activity, creates one shared Handler and starts the push SDK. Push code reaches the app
 * through the static sendMessage. The Handler keeps the client id, online state and payload text
 * in static fields and shows toasts. On a notification jump, it opens the alarm query screen with
 * credentials and target values that must already be set in the static fields.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.MapsInitializer;
import com.velneren.utils.PreferenceUtil;
import com.igexin.sdk.PushManager;

public class MyApplication1 extends Application {
	
	public static Context appContext;

	/**
	 * OnLine交互数据
	 * 
	 */
	public static String isCIDOnLine = "";
	
	/**
	 * 提供个推SDK调用的接口服务类
	 */
	private Class userPushService = DEBEZTGOPushService.class;
	
	/**
	 * 静态对象，保存SDK返回的cid和payload
	 */
	public static StringBuilder payloadData = new StringBuilder();
	public static String cid = "";
    public static String m_username = null;
    public static String m_password = null;
    public static String m_targetid = null;
    public static String m_targetnumber = null;
	
	/**
	 * Created once in onCreate on the main thread before initSdk, so sendMessage works only after
	 * onCreate has run, and toasts are shown from that thread.
	 */
	private static DemoHandler handler;
	private static final String TAG="GetuiSdkDemo";
    /**
     * 自定义消息Handler，处理推送SDK发来的消息
     */

	public static class DemoHandler extends Handler {

		public static final int RECEIVE_MESSAGE_DATA = 0;
		public static final int RECEIVE_CLIENT_ID = 1;
		public static final int RECEIVE_ONLINE_STATE = 2;
		public static final int SHOW_TOAST = 3;
		public static final int NOTIFICATION_JUMP = 4;


		
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
				/**
				 * 追加个推透传消息数据
				 */
				case RECEIVE_MESSAGE_DATA:
					// Payloads build up one per line and are never cleared here.
					payloadData.append((String)msg.obj);
					payloadData.append("\n");
					break;
					
				/**
				 * 获取clientid并保存
				 */
				case RECEIVE_CLIENT_ID:
					cid = (String) msg.obj;
					Log.d(TAG,"cid"+cid);

					// Stored under m_clientid, which the login screen later sends to the server
					// with the user name.
					if(msg!=null && msg.obj!=null)PreferenceUtil.commitString("m_clientid",(String)msg.obj);


					break;
				case RECEIVE_ONLINE_STATE:
					isCIDOnLine = (String)msg.obj;
					


					break;

				case SHOW_TOAST:
					Toast.makeText(appContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
					break;

				case NOTIFICATION_JUMP:
					// 跳转

					if(m_username != null
							&& m_password != null
							&& m_targetid != null
							&& m_targetnumber != null) {
						// Starts from whichever activity the lifecycle callback last saw resumed.
						// The jump is skipped unless all four static values are non-null.
						Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), AlarmQueryAvtivity.class);
						intent.putExtra("param_username", MyApplication1.m_username);
						intent.putExtra("param_password", MyApplication1.m_password);
						intent.putExtra("param_targetid", MyApplication1.m_targetid);
						intent.putExtra("param_targetnumber", MyApplication1.m_targetnumber);

						TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
					}

					break;
				default:
					break;
			}
		}		
	}

	public static void sendMessage(Message message) {
		handler.sendMessage(message);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MapsInitializer.initialize(getApplicationContext());

		appContext = this;
		PreferenceUtil.init(this);


		Log.d(TAG, "DemoApplication onCreate");
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {

			}
			@Override
			public void onActivityStarted(Activity activity) {

			}
			@Override
			public void onActivityResumed(Activity activity) {
				// Keeps the foreground activity that NOTIFICATION_JUMP launches from.
				TestActivityManager.getInstance().setCurrentActivity(activity);
			}
			@Override
			public void onActivityPaused(Activity activity) {

			}
			@Override
			public void onActivityStopped(Activity activity) {

			}
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

			}
			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
		if (handler == null) {
			handler = new DemoHandler();
		}
		initSdk();
	}
	private void initSdk() {


		Log.d(TAG, "initializing sdk...");
		// Registers the intent service that receives push events, then starts the SDK with the
		// custom push service class.
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
		PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
	}
}
