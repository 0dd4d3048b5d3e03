/*
 * Polls a server for alarm records of a set of targets and posts a notification for each alarm not
 * seen before. onStartCommand loads the stored parameters through GetParams, takes a partial wake
 * lock, prepares the sound and the notification manager, then makes a MyBinder whose
 * GetAlarmInformation starts a polling thread. Each pass requests the records between m_nstart and
 * m_nend, moves that window forward, and hands the text to ProcessAlarm, which drops already-seen
 * alarms via the static alarmMap and calls CreateNotificationCustom. The pause between passes is
 * the static waitTime, set from the delay parameter in minutes. onDestroy stops the thread's loop
 * and releases the wake lock and the player.
 */
package com.velneren.android.debeztgo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.velneren.constant.AlarmNotificationParams;
import com.velneren.constant.AppParam;
import com.velneren.utils.GPSParser;
import com.velneren.utils.HashMapUtil;
import com.velneren.utils.Lang;
import com.velneren.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class AlarmService extends Service {
	public static final String TAG = AlarmService.class.getName();
	
	/**
	 * Replaced by InitMBinder on each successful start; onBind returns it, so a bind before the
	 * first successful start gets null.
	 */
	private MyBinder mBinder;
	private final int PID = android.os.Process.myPid();
	/**
	 * Pause between polls in milliseconds, shared by every MyBinder thread; each
	 * GetAlarmInformation call overwrites it, so an older thread still running also uses the new
	 * value on its next wait.
	 */
	private static long waitTime;
	/**
	 * Seconds subtracted from the current time for the first window's start; with 0 the first
	 * window begins and ends at the same second.
	 */
	private final long delayFirstTime = 0;
	/**
	 * Seconds by which each window after a successful poll reaches back before the previous end,
	 * so windows overlap and repeated records are left to CheckAlarmExist.
	 */
	private final long delayNextTime = 180;
	/** 锁机制,保证手机锁屏之后服务能正常运行 */
	private PowerManager.WakeLock wakeLock = null;
	// mediaPlayer
	private MediaPlayer mediaPlayer;
	// 消息管理器
	protected NotificationManager nm;
	// 报警的requestCode
	private int alarmRequestCode = 0;
	// 参数
	private String[] m_targetids;
	private String m_username;
	private String m_password;
	private String m_sdelay;
	private HashMap<String, String> mapTargetInfor;
	
	/**
	 * 设置报警检测时间
	 * @param sdelay
	 */
	public static void SetDelay(String sdelay) {
		// The delay is in minutes: "5" gives 5 * 60 * 1000 = 300000 ms, and any parse failure,
		// null included, gives 30000 ms. A value of 0 makes lock.wait(0) wait with no timeout, and
		// a negative one makes it throw IllegalArgumentException, ending the thread.
		try {
			long delay = Long.parseLong(sdelay);
			waitTime = delay * 60 * 1000;
		} catch (Exception e) {
			waitTime = 30000;
		}
	}

	/**
	 * 设备号报警类型	过滤相同设备相同类型的报警
	 */
	public static HashSet<String> alarmMap = new HashSet<String>();
	/**
	 * 判断是否获取过该定位消息
	 * @param sTargetId
	 * @param sTime
	 * @return
	 */
	public static synchronized boolean CheckAlarmExist(String sTargetId,String sTime){
		// The key joins target id and raw time field, e.g. "7|1000"; the first call with a key
		// records it and returns false, later calls return true. Static and synchronized, so
		// threads of old and new binders share one set.
		String skey =  String.format("%s|%s", sTargetId , sTime);
		if(alarmMap == null) {
			alarmMap = new HashSet<>();
			alarmMap.add(skey);
			return false;
		}else{
			boolean isexist = alarmMap.contains(skey);
			if(!isexist) {
				alarmMap.add(skey);
				return false;
			}else {
				return true;
			}
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate() executed");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand() executed");
		// 解析报警相关数据
		boolean bresult = GetParams(intent);
		if(bresult) {
			acquireWakeLock();
			InitMediaPlayer();
			InitNotificationManager();
			// Every successful start creates a new binder and polling thread with the newest params.
			// The earlier binder's thread is stopped; it ends when its current wait ends.
			if(mBinder != null) {
				mBinder.setAlarmRunStatus(false);
			}
			InitMBinder();
			// 执行报警监控程序
			this.mBinder.GetAlarmInformation(m_targetids,m_username,m_password,m_sdelay);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        if (mBinder != null) {
            mBinder.setAlarmRunStatus(false);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        stopForeground(true);
        Log.d(TAG, "onDestroy() executed");
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	class MyBinder extends Binder{
		/**
		 * Written from the service and read by the poll thread; volatile makes a false written by
		 * setAlarmRunStatus visible to the loop.
		 */
		private volatile boolean alarmRunStatus = true;
		
		private Handler handler4AlarmService;
		private long m_nstart;
		private long m_nend;
		
		public void setAlarmRunStatus(boolean status){
			this.alarmRunStatus = status;
		}
		
		public void setHandler4AlarmService(Handler handler){
			this.handler4AlarmService = handler;
		}
		
		private void InitTimespan(long ntimespan) {
			// The first window ends now and starts delayFirstTime seconds earlier: at 1000 s it
			// runs from 1000 to 1000.
			this.m_nend = (System.currentTimeMillis() / 1000);
			this.m_nstart = this.m_nend - delayFirstTime;
		}
		
		/**
		 * After a success the new window starts delayNextTime seconds before the previous end and
		 * ends now: end 1000, now 1300 gives 820 to 1300. After a failure only the end moves, so
		 * the next request still covers everything since the old start.
		 */
		private void ChangeTimespan(boolean bSuccess) {
			if(bSuccess) {
				this.m_nstart = this.m_nend - delayNextTime;
				this.m_nend = (System.currentTimeMillis() / 1000);
			}else {
				this.m_nend = (System.currentTimeMillis() / 1000);
			}
		}
		
		/**
		 * Sets waitTime first, then starts a thread whose first request runs at once. The
		 * arguments are captured, so later reassignment of the service fields does not reach this
		 * thread.
		 */
		public void GetAlarmInformation(final String[] m_targetids, final String m_username, final String m_password,String sdelay) {
			AlarmService.SetDelay(sdelay);
			Thread alarmThread = new Thread(new Runnable() {

				@Override
				public void run() {
					InitTimespan(waitTime);
					Log.e(TAG, "waitTime:" + waitTime);
					while(alarmRunStatus){
						if(m_targetids != null && m_targetids.length > 0){
							getTargetAlarmFromServer(m_targetids,m_username, m_password, m_nstart, m_nend);
						}
						// A fresh local object that nothing else can notify, so wait acts as a
						// timed sleep of waitTime; an interrupt is only logged and the loop goes
						// on.
						Object lock = new Object();
						synchronized (lock) {
							try {
								lock.wait(waitTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			
			alarmThread.start();
		}
		
		private void getTargetAlarmFromServer(String[] m_targetids,
                                             String username,
                                             String password,
                                             long nstart,
                                             long nend){
			Message msg = null;
			try {
				Date date = new Date();
				String sTargetIds = HashMapUtil.ArrayToString(m_targetids);
				StringBuilder sb = new StringBuilder();
				// Builds a GET query for records between nstart and nend; the credentials are
				// URL-encoded after String.valueOf, so a null one is sent as "null".
				sb.append(AppParam.BaseUrl)
						.append("publish/4mobileclient/getalarmbyids.jsp?u=").append(URLEncoder.encode(String.valueOf(username), "utf-8"))
						.append("&p=").append(URLEncoder.encode(String.valueOf(password), "utf-8"))
						.append("&datatype=2&targetid=").append(sTargetIds)
						.append("&begin=").append(nstart)
						.append("&end=").append(nend)
						.append("&address=0&correct=").append(AppParam.g_nposfix)
						.append("&export=html&f=").append(AppParam.g_nposfix)
						.append("&timestamp=").append(String.valueOf(date.getTime()));

				URL url = new URL(sb.toString());
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// Connect timeout 100 s and read timeout 300 s, so one request can hold the loop
				// for minutes before its wait starts.
				connection.setConnectTimeout(100000);
				connection.setReadTimeout(300000);
				int code = connection.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					// The body is read line by line and rejoined with "\r\n", the separator
					// ProcessAlarm splits on; the trimmed text becomes msg.obj.
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
					String results = null;
					StringBuffer alarmLines = new StringBuffer();
					while ((results = in.readLine()) != null) {
						alarmLines.append(results+"\r\n");
					}
					in.close();
					String sAlarmInfor = alarmLines.toString();
					msg = new Message();
					msg.what = 1;
					msg.obj = sAlarmInfor.trim();
				} else {
					msg = new Message();
					msg.what = 4;
				}
				connection.disconnect();
			} catch (Exception e) {
				msg = new Message();
				msg.what = 4;
			}
			// The Message only carries the outcome here: what 1 advances the window, any other
			// value keeps its start, and a null obj after a failure makes ProcessAlarm return at
			// once.
			if (msg.what == 1) {
				ChangeTimespan(true);
			}else if (msg.what == 4){
				ChangeTimespan(false);
			} else {
				ChangeTimespan(false);
			}
			ProcessAlarm((String)msg.obj);
		}
		
		public void ProcessAlarm(String alarm_result){
			if(alarm_result == null || "".equals(alarm_result)){
				return ;
			}
			// 报警标记 这次拉取的报警信息中是否有新报警
			boolean haveAlarmTag = false;
			String[] alarmStringList = alarm_result.split("\r\n");
			for(int i=0;i<alarmStringList.length;i++){
				String alarmString = alarmStringList[i];
				// Index 2 is parsed as an int time, index 8 as a hexadecimal code ("1A" gives 26),
				// and the last field is the target id. A non-numeric field throws
				// NumberFormatException, which nothing here catches, so it ends the poll thread.
				String[] strArrayPoint = alarmString.split("\\|");
				// A blank or short line holds no alarm record: it is skipped.
				if(strArrayPoint.length < 9) {
					continue;
				}
				String sTime = strArrayPoint[2];// the fix position time
				// Shown in the device's time zone at that time, daylight saving and half hours included.
				sTime = Utils.getDate(Integer.parseInt(sTime));
				
				// 报警类型描述
				String sAlarmType = GPSParser.Alarm4DescString("", (int) Long.parseLong(strArrayPoint[8], 16));
				String sTargetId = strArrayPoint[strArrayPoint.length - 1];
				
				// 如果该设备报警没有获取过，那么显示该报警信息，并记录
				if(!CheckAlarmExist(sTargetId, strArrayPoint[2])){
					// Incremented before use, so the first notification gets id 1; each new alarm
					// gets its own notification id and PendingIntent request code.
					alarmRequestCode++;
					haveAlarmTag = true;
					CreateNotificationCustom(sTime, sAlarmType, sTargetId,alarmString);
				}
			}
			if(haveAlarmTag){
				// 要求 音频播放一次即可
				if(mediaPlayer != null) {
					mediaPlayer.start();
				}
			}
		}
		
		private void CreateNotificationCustom(String sTime,String sAlarm,String sTargetId,String strAlarm) {
			String handleType = "";
			// With g_nmapfrom 0 the tap opens MyGoogleMap, loaded by name, and if loading fails no
			// notification is posted for this alarm; with any other value the intent has no target
			// class.
			Intent intent = new Intent();
			// 动态添加class属性
			if(AppParam.g_nmapfrom == 0){
				try{
					Class googlemap_class = Class.forName("com.velneren.android.debeztgo.MyGoogleMap");
					intent.setClass(getBaseContext(), googlemap_class);
				}catch(Exception e){
					return;
				}
			}
			String sPlate = mapTargetInfor.get(sTargetId);
			intent.putExtra("param_username", m_username);
			intent.putExtra("param_password", m_password);
			intent.putExtra("param_targetid", sTargetId);
			intent.putExtra("param_targetnumber", sPlate);
			String[] strArrayPoint = strAlarm.split("\\|");
			String slon = "";
			String slat = "";
			// With g_nposfix 0 fields 4 and 5 are passed as sent; otherwise fields 0 and 1 are
			// added to them as integers, e.g. 1000 and 20 give "1020".
			if(AppParam.g_nposfix == 0){
				slon = strArrayPoint[4];
				slat = strArrayPoint[5];
			}else{
				slon = ""+(Integer.parseInt(strArrayPoint[4])+Integer.parseInt(strArrayPoint[0]));
				slat = ""+(Integer.parseInt(strArrayPoint[5])+Integer.parseInt(strArrayPoint[1]));
			}
			intent.putExtra("param_lon", slon);
			intent.putExtra("param_lat", slat);
			intent.putExtra("param_showtype", "1");
			intent.putExtra("param_position", strAlarm);
			int nalarm = (int) Long.parseLong(strArrayPoint[8], 16);
			String stime = strArrayPoint[2];// the fix position time
			stime = Utils.getDate(Integer.parseInt(stime));
			String sdesc = GPSParser.Alarm4DescString(handleType,nalarm) + "\r\n" + stime;
			intent.putExtra("param_info", sdesc);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String tickerText = String.format("Alarm-%s-%s", sAlarm,sPlate);
			long when = System.currentTimeMillis();
			PendingIntent contentIntent = null;
			// 构建通知; from Android O on it is shown only in a channel, made here.
			Notification.Builder builder = new Notification.Builder(AlarmService.this.getBaseContext());
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Low importance: silent like the notification below O; the notice sound plays once per poll.
				nm.createNotificationChannel(new NotificationChannel("alarm", Lang.getStr(AppParam.g_lang, "s_Caption_Alarm"), NotificationManager.IMPORTANCE_LOW));
				builder.setChannelId("alarm");
			}
			Notification notification = builder.build();
			// 设置通知的 ICO
			notification.icon = R.drawable.ic_launcher;
			// 设置通知的内容
			notification.tickerText = tickerText;
			// 填充通知内容具体参数
			notification.when = when;
			RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.alarm_notification);
			contentView.setImageViewResource(R.id.image,R.drawable.ic_launcher);
			contentView.setTextViewText(R.id.m_title,sTime);
			contentView.setTextViewText(R.id.m_plate,sPlate);
			contentView.setTextViewText(R.id.alarm_type,sAlarm);
			notification.contentView = contentView;
			// FLAG_CANCEL_CURRENT affects only a PendingIntent with the same request code, and
			// each alarm has its own code. From Android 12 on, a mutability flag is required.
			contentIntent = PendingIntent.getActivity(getApplicationContext(), alarmRequestCode, intent,PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
			notification.contentIntent = contentIntent;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击该条通知时，自动取消
			Log.e(TAG, "--alarmRequestCode-->" + alarmRequestCode);
			nm.notify(alarmRequestCode, notification);
		}
	}
	
	/**
	 * On a null result it returns false and leaves every field as it was, so onStartCommand starts
	 * nothing new.
	 */
	private boolean GetParams(Intent intent){
		AlarmNotificationBaseActivity mbaseActivity = new AlarmNotificationBaseActivity();
		AlarmNotificationParams mNotificationParams =  mbaseActivity.GetAlarmNotificationParams(AlarmService.this);
		boolean bresult = false;
		if(mNotificationParams != null){
			this.m_targetids = HashMapUtil.StringToArray(mNotificationParams.getTargetids());
			this.m_username = mNotificationParams.getUsername();
			this.m_password = mNotificationParams.getPassword();
			this.m_sdelay = mNotificationParams.getSdelay();
			this.mapTargetInfor = HashMapUtil.JsonToHashMap(mNotificationParams.getTargetidJson());
			bresult = true;
		}else{
			Log.d(TAG, "未获取到参数");
		}
		return bresult;
	}
	
	private void InitMediaPlayer() {
		// 播放铃声
		if(mediaPlayer==null) {
			// MediaPlayer.create returns null on failure, which ProcessAlarm checks before
			// playing; once created, the player is reused across starts.
			mediaPlayer = MediaPlayer.create(this, R.raw.notice);
		}
	}
	
	private void InitNotificationManager() {
		if(nm == null) {
			nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
	}
	
	private void InitMBinder(){
		mBinder = new MyBinder();
	}
	
	/** 启用系统电源服务 */
	private void acquireWakeLock() {
		// Acquired once and held with no timeout until onDestroy; a partial wake lock keeps the
		// CPU running with the screen off so polling goes on.
		if (null == wakeLock) {
			PowerManager pm = (PowerManager)this.getSystemService(POWER_SERVICE);
	        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "PostLocationService");
	        if (null != wakeLock) {
	        	wakeLock.acquire();
	        }
		}
	}
	
	/** 释放设备电源锁 */
	private void releaseWakeLock() {
		if (null != wakeLock) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	
}
