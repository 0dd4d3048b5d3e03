/*
 * Logs a user in by sending the typed name and password to the server on a worker thread. The
 * result comes back through a main-thread Handler, which opens the next screen or shows a tip.
 * Credentials and the auto-login choice are kept in private preferences, and onCreate restores
 * them. Unless the starting intent carries a non-empty logout extra, onCreate logs in at once when
 * auto-login was saved. A privacy dialog appears until the user agrees, and agreeing with the push
 * box checked asks for storage and phone-state permissions.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.utils.Lang;
import com.velneren.utils.PreferenceUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends Activity {

	private static final int REQUEST_PERMISSION = 0;
	private Button btn_log; //登陆按钮

	private EditText name, password; //用户名编辑框，密码编辑框

	private CheckBox ck_autologin,saveuserinfo; //自动登录与保存用户信息

	private CheckBox appCB;
	private CheckBox pushCB;

	private final static String PREFS_NAME = "MyUserInfo";

	/**
	 * Copied from the edit boxes by startLogin. The worker thread reads these to build the URL,
	 * and the Handler passes them on to the next screen.
	 */
	private String m_username = "";

	private String m_password = "";

	private ProgressDialog progressDialog;

	String m_TargetsInfo = "";

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		PreferenceUtil.init(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		initLang();


		/* 寻找控件 */
		btn_log = (Button) findViewById(R.id.button_login);
		name = (EditText) findViewById(R.id.username_edit);
		password = (EditText) findViewById(R.id.password_edit);
		saveuserinfo = (CheckBox) findViewById(R.id.checksavelogin);
		ck_autologin = (CheckBox) findViewById(R.id.checkautologin);

		/* 读取保存的用户信息 */
		LoadUserData();

		btn_log.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLogin();
			}
		});

		Intent intent = getIntent();
		String param_string_logout = "";
		if(intent!=null)
		{
			param_string_logout = intent.getStringExtra("param_logout");
			if (param_string_logout == null) param_string_logout = "";
		}

		// Auto-login depends on LoadUserData above having restored the box's checked state. It
		// runs only when no non-empty logout extra was passed in, because a missing extra is
		// treated as empty.
		if(param_string_logout.compareTo("")==0) {
			if (ck_autologin.isChecked()) {
				startLogin();
			}
		}


		// The flag is set only by the agree button, so refusing brings the dialog back on every
		// onCreate.
		boolean alerted = (boolean) PermissionSharedPreferences.getParam(this, "alerted", false);
		if (!alerted) {
			showPriDialog();
		}
	}

	public void initLang() {
		((TextView) findViewById(R.id.text_username)).setText(Lang.getStr(AppParam.g_lang, "s_c_user_name"));
		((TextView) findViewById(R.id.text_password)).setText(Lang.getStr(AppParam.g_lang, "s_c_user_pass"));
		((CheckBox) findViewById(R.id.checkautologin)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_autologin"));
		((CheckBox) findViewById(R.id.checksavelogin)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_savelogininfo"));
		((Button) findViewById(R.id.button_login)).setText(Lang.getStr(AppParam.g_lang, "s_c_login"));
	}

	/**
	 * Saves the form before validating it, so the save and auto-login choices are written even
	 * when a field is empty. It then either shows the input tip or starts the network login.
	 */
	public void startLogin() {
		m_username = name.getText().toString();
		m_password = password.getText().toString();

		SaveUserData();

		if (m_username.compareToIgnoreCase("") == 0 || m_password.compareToIgnoreCase("") == 0) {
			setTipInfo(Lang.getStr(AppParam.g_lang, "s_Caption_tip_inputlogin"));
		} else {
			loginToServer();
		}
	}

	/**
	 * Created as a field on the main thread, so handleMessage runs there and may touch views.
	 * Codes: 4 is a network exception, 5 is an accepted reply in obj, 6 is a rejected reply, and 7
	 * is a non-200 status with the code in obj.
	 */
	private Handler addLoginAfter = new Handler() {
		public void handleMessage(Message msg) {

			progressDialog.dismiss();
			switch (msg.what) {
				case 4:
					setTipInfo(Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"));
					break;

				case 6:
					setTipInfo(Lang.getStr(AppParam.g_lang, "s_c_info_login_error"));
					break;

				case 7:
					setTipInfo("Server is error!" + msg.obj);
					break;

				case 5: try {
					Intent intent = new Intent();

					String m_LoginInfo = (String) msg.obj;

					// Example: a reply made of the marker, a colon and "a~1~T~" splits into "" and
					// "a~1~T~", then on "~" into "a", "1" and "T". So the status ary[1] is 1 and
					// ary[2] is the target text.
					String[] ary = m_LoginInfo.split("happymobile:");

					ary = ary[1].split("\\~");

					// Status 1 opens the menu screen with the target text. Status 0 only leaves
					// the dismissed dialog, and any other number opens the target list.
					if (Integer.parseInt(ary[1].trim()) == 1) {
						intent.setClass(LoginActivity.this, TRACKActivty4Menu.class);

						intent.putExtra("param_TargetsInfo", ary[2].trim());

						intent.putExtra("param_username", m_username);
						intent.putExtra("param_password", m_password);

						intent.putExtra("param_startalarm", true);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						LoginActivity.this.startActivity(intent);

						// Finishing drops the login form so Back does not return to it.
						LoginActivity.this.finish();
						// The saved user name is read later by getHttpForClientId and by the
						// password-change screen.
						PreferenceUtil.commitString("m_username", m_username);
					} else if (Integer.parseInt(ary[1].trim()) == 0) {

					} else {
						intent.setClass(LoginActivity.this, TargetListActivity.class);

						intent.putExtra("param_username", m_username);
						intent.putExtra("param_password", m_password);
						intent.putExtra("param_startalarm", true);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						LoginActivity.this.startActivity(intent);

						LoginActivity.this.finish();


						PreferenceUtil.commitString("m_username", m_username);
						// Must follow the user name commit above, because it reads the name back
						// from PreferenceUtil.
						getHttpForClientId();

					}


				} catch (RuntimeException e) {
					// A missing field or non-numeric status throws index or number-format errors,
					// and these are reported as a login error instead of crashing.
					setTipInfo(Lang.getStr(AppParam.g_lang, "s_c_info_login_error"));
				}
				break;

				default:
					break;
			}

		}
	};


	/**
	 * Shows a progress dialog, then does the HTTP GET on a new thread and posts one Message to
	 * addLoginAfter. The dialog is dismissed when that Message is handled.
	 */
	public void loginToServer() {

		// A dialog still showing is reused, so repeated taps do not stack dialogs.
		if (null == progressDialog || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(LoginActivity.this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
		}

		new Thread(new Runnable() {
			public void run() {
				Message msg = null;
				try {
					Date curDate = new Date();


					// Name and password are URL-encoded query parameters, and the millisecond
					// timestamp makes each request URL distinct.
					String url = AppParam.BaseUrl + "publish/4mobileclient/login4mobilev4.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password)
							+ "&timestamp=" + String.valueOf(curDate.getTime());

					HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
					// Timeouts are in milliseconds: 100 s to connect and 300 s to read.
					httpUrlConnection.setConnectTimeout(100000);
					httpUrlConnection.setReadTimeout(300000);


					int ret_code = httpUrlConnection.getResponseCode();

					if (ret_code == HttpURLConnection.HTTP_OK) {
						InputStreamReader in = new InputStreamReader(httpUrlConnection.getInputStream(), "utf-8");

						String m_LoginInfo = "";

						int inChar = 0;

						// Reads the whole body one UTF-8 character at a time until end of stream.
						while ((inChar = in.read()) != -1) {
							m_LoginInfo = m_LoginInfo + (char) inChar;
						}

						in.close();

						String ary[] = m_LoginInfo.split("\\:");

						// The reply is rejected as code 6 when it has no colon, does not start
						// with the marker, or its second colon field is exactly "0~0~". Otherwise
						// the full text goes on as code 5, so "marker:0~0~" is rejected and
						// "marker:x~2~" is accepted.
						if ((ary.length <= 1 || ary[0].trim().compareToIgnoreCase("happymobile") != 0)
								|| (ary[0].trim().compareToIgnoreCase("happymobile") == 0 && ary[1].trim().compareToIgnoreCase("0~0~") == 0)
								)
						{
							msg = new Message();
							msg.what = 6;
						} else {
							msg = new Message();
							msg.what = 5;
							msg.obj = m_LoginInfo;
						}


					} else {
						msg = new Message();
						msg.what = 7;

						// obj holds the Integer status code, which case 7 appends to the tip text.
						msg.obj = httpUrlConnection.getResponseCode();
					}

					httpUrlConnection.disconnect();

				} catch (Exception e) {
					// Any exception here, including a refused connection or a timeout, is reported
					// as code 4.
					msg = new Message();
					msg.what = 4;
				}

				addLoginAfter.sendMessage(msg);

				progressDialog.dismiss();
			}
		}).start();


	}


	/**
	 * Sends the push client id saved by the application's push handler along with the stored user
	 * name. The id is empty if none has arrived yet, and the asynchronous result is only logged.
	 */
	public void getHttpForClientId() {
		String clinetId = PreferenceUtil.getString("m_clientid", "");
		OkHttpClient okHttpClient = new OkHttpClient();
		final Request request = new Request.Builder()
				.get()
				.url(AppParam.BaseUrl + "pushserver/happy_module_pushserver/setcida?name=" + Uri.encode(PreferenceUtil.getString("m_username", "0"))+"&cid="+clinetId)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {

				Log.e("yw", "onResponse--response" + response.body().string());
			}
		});

	}


	public void setTipInfo(String msg) {
		Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), msg, LoginActivity.this);
	}

	//保存用户信息
	private void SaveUserData() {

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		// With saving off, the stored credentials are blanked and auto-login is cleared, so an
		// unchecked save box also disables auto-login on the next start.
		if (saveuserinfo.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putBoolean("autologin", ck_autologin.isChecked());
			editor.putString("name", name.getText().toString());
			editor.putString("password", password.getText().toString());
		} else {
			editor.putBoolean("isSave", false);
			editor.putBoolean("autologin", false);
			editor.putString("name", "");
			editor.putString("password", "");
		}
		editor.commit();
	}

	//载入用户数据
	private void LoadUserData() {

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);


		if (settings.getBoolean("isSave", false)) {
			String Name = settings.getString("name", "");
			String Password = settings.getString("password", "");
			// Restores the form only when saving was on and at least one of name or password is
			// non-empty.
			if (!"".equals(Name) || !"".equals(Password)) {
				name.setText(Name);
				password.setText(Password);
				saveuserinfo.setChecked(true);
				ck_autologin.setChecked(settings.getBoolean("autologin", false));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}


	/**
	 * The dialog is not cancelable, so Back cannot close it and only the two buttons do.
	 */
	private void showPriDialog() {
		View privacyView = initDialogView();
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setCancelable(false).setTitle("条款与声明").setView(privacyView)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (pushCB.isChecked()) {
							showPermission();
						}
						// Marks the dialog as seen only on agree, whether or not permissions were
						// requested.
						PermissionSharedPreferences.saveParam(LoginActivity.this,
								"alerted", true);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
		// 更改按钮字体颜色
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The button exists only once the dialog is shown, which is why the colour is set
				// in the show listener.
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
						Color.GRAY);
			}
		});
		Log.d("yw", "start show privacy alert");
		dialog.show();
	}



	/**
	 * Builds the privacy dialog body and stores the two checkboxes that the agree button reads.
	 * The scroll area gets half the screen height, for example 960 px on a 1920 px screen.
	 */
	private View initDialogView() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int high = displayMetrics.heightPixels;
		ViewGroup privacyView = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.pri_dialog, null);
		View sv = privacyView.findViewById(R.id.scrollView);
		sv.getLayoutParams().height = (int) (high * 0.5f);
		sv.requestLayout();
		appCB = privacyView.findViewById(R.id.appCB);
		pushCB = privacyView.findViewById(R.id.pushCB);
		String privacy = "《" + getString(R.string.app_name) + "用户隐私政策》";
		String str = "点击“同意”，即表示您同意上述内容以及" + privacy;
		SpannableString spanStr = new SpannableString(str);
		// The span covers exactly the policy title, from the end of the lead sentence to the end
		// of the string. Its URL is not used because onClick is overridden to open
		// PrivacyWebActivity.
		spanStr.setSpan(new URLSpan(""){
			@Override
			public void onClick(View view) {
				Intent priIntent = new Intent(LoginActivity.this,
						PrivacyWebActivity.class);
				startActivity(priIntent);
			}
		}, "点击“同意”，即表示您同意上述内容以及".length(), "点击“同意”，即表示您同意上述内容以及".length()
				+ privacy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		TextView textView = privacyView.findViewById(R.id.agreeTv);
		textView.setText(spanStr);
		textView.setPadding(25,15,25,10) ;
		// Without LinkMovementMethod, taps would not reach the clickable span.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return privacyView;
	}

	private void showPermission() {
		PackageManager packageManager = this.getPackageManager();
		boolean storageB = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", this.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		boolean phoneB = packageManager.checkPermission("android.permission.READ_PHONE_STATE", this.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		// Runtime requests exist only from API 23, so nothing is asked below that. Both
		// permissions are requested if either is missing, and the result callback ignores the
		// answer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!storageB || !phoneB) {
				String[] permissions = new String[2];
				permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
				permissions[1] = "android.permission.READ_PHONE_STATE";
				this.requestPermissions(permissions, REQUEST_PERMISSION);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
