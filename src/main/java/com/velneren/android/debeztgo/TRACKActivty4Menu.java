/*
 * Main control screen for one tracked target. It shows a grid of device commands, a four-button
 * toolbar and a pop-up menu, and turns each choice into either a new screen or a request to the
 * server. The target arrives in the starting intent as a caret-separated info string; its first
 * field becomes the id and its third field the number, and both are copied into fields, the
 * application object and preferences for later screens and requests. Device commands go through
 * sendCmdToServer on a plain thread whose reply is posted to a main-thread Handler, while the
 * speed-limit and fence requests use asynchronous OkHttp calls that return to the UI with
 * runOnUiThread. Every resume refetches the target info, and each confirmed command reply triggers
 * a follow-up command "21", the same code the LOCATE button sends.
 */
package com.velneren.android.debeztgo;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.utils.Lang;
import com.velneren.utils.PreferenceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Relies on fields and methods of AlarmNotificationActivity, such as m_username, m_password,
 * m_startalarm, m_sdelay, mapTargetInfor, acquireWakeLock and StartAlarmService, which onCreate
 * fills in or calls in a set order.
 */
public class TRACKActivty4Menu extends AlarmNotificationActivity {
    private ListView listView;
    private View menuView;
    private GridView menuGrid, toolbarGrid;
    /**
     * One progress dialog is shared by all requests. Each request method reuses it if it is
     * already showing, so overlapping requests share one spinner and the first reply to arrive
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    private AlertDialog menuDialog;
    private boolean isMore = false;
    private int clickPosition;
    private int lastClickPosition;
    /**
     * The ITEM_ values are positions in menu_name_array and menu_image_array, and the menu click
     * switch compares against them. Reordering either array means changing these constants to
     * match.
     */
    private final int ITEM_SETTING = 0;
    private final int ITEM_LOGOUT = 1;
    private final int ITEM_EXIT = 3;
    private final int ITEM_CONTACT = 2;
    /**
     * The TOOLBAR_ITEM_ values are positions in menu_toolbar_name_array and
     * menu_toolbar_image_array, and the toolbar click switch relies on them in the same way.
     */
    private final int TOOLBAR_ITEM_GROUP = 0;
    private final int TOOLBAR_ITEM_DETAIL = 1;
    private final int TOOLBAR_ITEM_STATUS = 2;
    private final int TOOLBAR_ITEM_MORE = 3;

    private GridView mGridView;
    /**
     * initLang overwrites all four names here with localized captions before getMenuAdapter reads
     * the arrays. The image array must stay the same length and order as the names.
     */
    int[] menu_image_array = {R.drawable.menu_syssettings, R.drawable.menu_return,R.drawable.contact, R.drawable.menu_quit};
    String[] menu_name_array = {"Setting", "Logout","Contact US", "Exit"};
    int[] menu_toolbar_image_array = {R.drawable.controlbar_window, R.drawable.menu_about, R.drawable.menu_attr, R.drawable.menu_more};
    String[] menu_toolbar_name_array = {"Group", "Detail", "Status", "More"};
    /**
     * mImages and menu_mainoprt are parallel: grid cell i shows mImages[i] with menu_mainoprt[i],
     * and the grid click handler branches on the same index i. All three must stay in step.
     */
    int[] mImages = {
            R.drawable.locate, R.drawable.alarm, R.drawable.trace, R.drawable.active,
            R.drawable.deactive, R.drawable.engineoff, R.drawable.engineon, R.drawable.fencingon, R.drawable.fencingoff
            , R.drawable.speedingon, R.drawable.speedingoff
    };
    /**
     * initLang replaces every label with a localized caption except indexes 7 and 8, which keep
     * the text written here.
     */
    String[] menu_mainoprt =
            {"LOCATE", "ALARM", "TRACE", "ACTIVATE", "DEACTIVATE", "engineoff", "engineon", "FENCING ON", "FENCING OFF"
                    , "OVERSPEED ON", "OVERSPEED OFF"
            };

    String m_strLast = "";
    /**
     * The target id and target number are taken from fields 0 and 2 of m_TargetsInfo in onCreate.
     * They are sent with command and query requests and passed to the screens this one opens.
     */
    String m_targetid = "";
    String m_TargetsInfo = "";
    String m_targetnumber = "";
    String m_skey = "";
    /**
     * Command code read by the worker thread in sendCmdToServer at the moment it builds the URL.
     * Callers assign it just before each call. The codes set in this file are 21, 11, 10, 31 and
     * 30.
     */
    String m_strcmd = "";
    /**
     * Sent as the param of every command. Only the two engine dialogs assign it and nothing clears
     * it, so later commands also carry the last password entered.
     */
    String m_strdevicepass = "";
    /**
     * Stays "0" unless the intent carries param_source. The group toolbar button refuses to open
     * the target list while it is "0".
     */
    String m_strsource = "0";


    /**
     * This Handler is created on the main thread while the activity is constructed, so
     * handleMessage runs there. A what of 1 carries the trimmed reply body, which replaces
     * m_TargetsInfo. The other cases show the network alert; the only sender shown posts 1 or 4.
     */
    private Handler handler4getTargetsFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // No null check is needed here because getTargetInfoFromServer always shows the dialog
            // before it starts the thread that posts to this handler.
            progressDialog.dismiss();
            switch (msg.what) {
                case 1:
                    m_TargetsInfo = (String) msg.obj;
                    break;
                case 2:
                case 3:
                case 4:
                    Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), TRACKActivty4Menu.this);
                    break;
            }
        }
    };

    /**
     * Receives replies from sendCmdToServer on the main thread. It turns a confirmed state code
     * into a caption, and unless the state is 21 it sends command 21 and shows the result.
     */
    private Handler handler4getCmdBackFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The null check matters because a command "21" starts without creating a dialog. If
            // that is the first request, progressDialog can still be null when its reply arrives.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            switch (msg.what) {
                case 1:
                    String strvalue = (String) msg.obj;

                    strvalue = strvalue.trim();
                    // The reply is read as status:state. For example, " 1:11 " trims and splits
                    // into ["1","11"]. Any status other than "1" ends here silently, and a reply
                    // with no colon has no strs[1] to read.
                    String[] strs = strvalue.split("\\:");
                    if (strs[0].compareTo("1") == 0) {
                        String strTempstate = strs[1];

                        // State codes 11, 10, 31 and 30 map to the activate, deactivate,
                        // engine-control and engine-control-cancel captions. Any other code, such
                        // as 21, is left as the raw text.
                        if (strTempstate.compareTo("11") == 0)
                            strTempstate = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_activate");
                        if (strTempstate.compareTo("10") == 0)
                            strTempstate = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_deactivate");
                        if (strTempstate.compareTo("31") == 0)
                            strTempstate = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol");
                        if (strTempstate.compareTo("30") == 0)
                            strTempstate = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol_cancel");

                        // Example: state "11" becomes the activate caption, which differs from
                        // "21". So command 21 is sent and the alert reads the send-ok text
                        // followed by "(caption)". A reply whose state is exactly "21" sends and
                        // shows nothing, which ends the chain that starts here.
                        if (strTempstate.compareTo("21") != 0) {
                            m_strcmd = "21";
                            sendCmdToServer();
                            Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_sendok") + "(" + strTempstate + ")", TRACKActivty4Menu.this);
                        }
                    }

                    break;
                case 2:
                case 3:
                case 4:
                    Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), TRACKActivty4Menu.this);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖
        // The wake lock taken here is released in onDestroy. The two calls must stay paired.
        acquireWakeLock();
        // PreferenceUtil must be initialised before the commitString call below and before the
        // getString calls made by the HTTP helpers.
        PreferenceUtil.init(this);//初始化
        // initLang has to run after setContentView, because it looks up text_title. It also has to
        // run before the menu and grid adapters are built, because they copy the array captions
        // when they are created.
        initLang();
        Intent intent = getIntent();
        if (intent != null) {
            m_username = intent.getStringExtra("param_username");
            m_password = intent.getStringExtra("param_password");
            m_TargetsInfo = intent.getStringExtra("param_TargetsInfo");
            if (intent.getStringExtra("param_source") != null)
                m_strsource = intent.getStringExtra("param_source");
            // The info string needs at least three caret-separated fields. For example,
            // "123^car^555" gives target id "123" and number "555".
            String[] strs = m_TargetsInfo.split("\\^");
            m_targetid = strs[0];
            m_targetnumber = strs[2];
            // Alarm setup at the end of onCreate runs unless the intent explicitly passes false.
            m_startalarm = intent.getBooleanExtra("param_startalarm", true);

            // Copies the credentials and target into static fields of MyApplication1 so that other
            // screens can read them without an intent.
            MyApplication1.m_username = m_username;
            MyApplication1.m_password = m_password;
            MyApplication1.m_targetid = m_targetid;
            MyApplication1.m_targetnumber = m_targetnumber;
            // The speed-limit and fence requests read the target id from this preference, not from
            // the field. If it was never stored, they fall back to "0".
            PreferenceUtil.commitString("m_targetid", m_targetid);
            // Registers the stored push client id for this user as soon as the target is known.
            // Its outcome is only logged.
            getHttpForClientId();


        }
        //获取用户设定的频率参数
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the alarm delay from the default shared preferences into an inherited field. It is
        // "1" when the user has never set it.
        m_sdelay = settings.getString("myList4alarmdelay4Service", "1");


        // The menu view is inflated once and shared by menuDialog and by the fallback in
        // onMenuOpened.
        menuView = View.inflate(this, R.layout.gridview_menu, null);
        // 创建AlertDialog
        menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.setView(menuView);
        // Pressing MENU while the dialog is open closes it, so the key toggles the menu. Returning
        // false lets the event continue to normal handling.
        menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        // 获取自定义Menu的gridView
        menuGrid = (GridView) menuView.findViewById(R.id.gridview);
        menuGrid.setAdapter(getMenuAdapter(menu_name_array, menu_image_array));
        menuGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Closes the menu before acting, so it is not left open behind a newly started
                // screen or confirmation dialog.
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                switch (position) {
                    case ITEM_SETTING:
                        Intent intentsetting = new Intent();
                        intentsetting.setClass(TRACKActivty4Menu.this, Setting.class);
                        intentsetting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentsetting);
                        break;
                    case ITEM_CONTACT:
                        // Shows fixed contact text in a dialog whose single button only closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                        builder.setMessage("Helpline:000-000 0000 \n Fax:00-0000 0000 \nEmail:support@helpdesk.example \nBank Detail: \nEXAMPLE COMPANY LTD \nPUBLIC BANK BERHAD \n0000000000");
                        builder.setTitle("Contact US");
                        builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    case ITEM_LOGOUT:
                        Intent intent1 = new Intent();
                        intent1.setClass(TRACKActivty4Menu.this, LoginActivity.class);
                        // The logout extra tells LoginActivity that the user logged out. finish
                        // removes this screen from the back stack.
                        intent1.putExtra("param_logout", "logout");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        finish();
                        break;

                    case ITEM_EXIT:
                        // Exit asks for confirmation first; see closeme.
                        closeme();
                        break;
                }


            }
        });

        mGridView = (GridView) findViewById(R.id.gridview_mainoprt);
        // Builds one map per grid cell. The keys ItemImage and ItemText are bound to the ItemImage
        // and ItemText views of item_mainoprt below.
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < menu_mainoprt.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", mImages[i]);
            map.put("ItemText", menu_mainoprt[i]);

            lstImageItem.add(map);
        }

        SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, R.layout.item_mainoprt,
                new String[]{"ItemImage", "ItemText"}, new int[]{R.id.ItemImage, R.id.ItemText});

        mGridView.setAdapter(saImageItems);
        mGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // LOCATE sends command 21, which shows no progress dialog, and then opens the map
                // screen with the target data.
                if (position == 0) {
                    m_strcmd = "21";
                    sendCmdToServer();
                    Intent intent1 = new Intent();
                    // A map screen is set as the target only when g_nmapfrom is 0, after
                    // Class.forName confirms the class loads. If that lookup throws, a toast is
                    // shown and nothing is started, although command 21 has already been sent.
                    if (AppParam.g_nmapfrom == 0) {
                        try {
                            Class.forName("com.velneren.android.debeztgo.MyGoogleMap");
                        } catch (Exception e) {
                            Toast.makeText(TRACKActivty4Menu.this, "Sorry,google map can not be used!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent1.setClass(TRACKActivty4Menu.this, MyGoogleMap.class);
                    }


                    intent1.putExtra("param_username", m_username);
                    intent1.putExtra("param_password", m_password);
                    intent1.putExtra("param_targetid", m_targetid);
                    intent1.putExtra("param_TargetsInfo", m_TargetsInfo);
                    intent1.putExtra("param_targetnumber", m_targetnumber);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }


                // ALARM opens the alarm query screen with the credentials and target. No command
                // is sent.
                if (position == 1) {
                    Intent intent1 = new Intent();
                    intent1.setClass(TRACKActivty4Menu.this, AlarmQueryAvtivity.class);
                    intent1.putExtra("param_username", m_username);
                    intent1.putExtra("param_password", m_password);
                    intent1.putExtra("param_targetid", m_targetid);
                    intent1.putExtra("param_targetnumber", m_targetnumber);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }


                // ACTIVATE sends command 11 only after the user confirms. Cancel just closes the
                // dialog.
                if (position == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_ifactivate"));
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            m_strcmd = "11";
                            sendCmdToServer();
                        }
                    });
                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                // DEACTIVATE sends command 10 only after the user confirms.
                if (position == 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_ifdeactivate"));
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            m_strcmd = "10";
                            sendCmdToServer();
                        }
                    });
                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                // Asks for the device password and then sends command 31 with it as the command
                // parameter.
                if (position == 5) {
                    LayoutInflater factory = LayoutInflater.from(TRACKActivty4Menu.this);
                    final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_GPSPass"));
                    builder.setView(textEntryView);

                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            EditText edtPass = (EditText) textEntryView.findViewById(R.id.password_edit);
                            m_strcmd = "31";

                            m_strdevicepass = edtPass.getText().toString();
                            // The password must be exactly 6 characters; otherwise the send is
                            // skipped. m_strcmd and m_strdevicepass are already assigned by then.
                            // The dialog closes either way, because standard AlertDialog buttons
                            // dismiss after their listener runs.
                            if (edtPass.length() != 6)
                                return;

                            sendCmdToServer();

                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();


                }


                // Same flow as position 5, but it sends command 30. A password that is not exactly
                // 6 characters is likewise stored without being sent.
                if (position == 6) {

                    LayoutInflater factory = LayoutInflater.from(TRACKActivty4Menu.this);
                    final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_GPSPass"));
                    builder.setView(textEntryView);

                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            EditText edtPass = (EditText) textEntryView.findViewById(R.id.password_edit);
                            m_strcmd = "30";

                            m_strdevicepass = edtPass.getText().toString();
                            if (edtPass.length() != 6)
                                return;
                            sendCmdToServer();

                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                // TRACE opens the history trace screen with the credentials and target.
                if (position == 2) {
                    Intent intent1 = new Intent();
                    intent1.setClass(TRACKActivty4Menu.this, HistoryTraceAvtivity.class);
                    intent1.putExtra("param_username", m_username);
                    intent1.putExtra("param_password", m_password);
                    intent1.putExtra("param_targetid", m_targetid);
                    intent1.putExtra("param_targetnumber", m_targetnumber);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
                // Sends command 21 and opens the zoning screen. It uses the same reflective class
                // check and the same toast text as LOCATE.
                if (position == 7) {
                    m_strcmd = "21";
                    sendCmdToServer();
                    Intent intent1 = new Intent();
                    if (AppParam.g_nmapfrom == 0) {
                        try {
                            Class.forName("com.velneren.android.debeztgo.ZoningAlarmActivity");
                        } catch (Exception e) {
                            Toast.makeText(TRACKActivty4Menu.this, "Sorry,google map can not be used!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent1.setClass(TRACKActivty4Menu.this, ZoningAlarmActivity.class);
                    }
                    intent1.putExtra("param_username", m_username);
                    intent1.putExtra("param_password", m_password);
                    intent1.putExtra("param_targetid", m_targetid);
                    intent1.putExtra("param_TargetsInfo", m_TargetsInfo);
                    intent1.putExtra("param_targetnumber", m_targetnumber);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
                // After confirmation this cancels the target's area setting through
                // settingsZoningHttp. No device command is involved.
                if (position == 8) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setMessage(getResources().getString(R.string.fence_off));
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            settingsZoningHttp();
                        }
                    });
                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                // The limit dialog appears only after the server returns the current limit. On a
                // network failure the user sees only a toast.
                if (position == 9) {
                    querySpeedLimitHttp();
                }
                // After confirmation this removes the target's speed limit through
                // cancelSpeedLimitHttp.
                if (position == 10) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                    builder.setMessage(getResources().getString(R.string.overspeed_off));
                    builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
                    builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelSpeedLimitHttp();
                        }
                    });
                    builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });


        // Four columns put all four toolbar entries in a single row.
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.channelgallery_bg);
        toolbarGrid.setNumColumns(4);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setVerticalSpacing(10);
        toolbarGrid.setHorizontalSpacing(10);
        toolbarGrid.setAdapter(getMenuAdapter(menu_toolbar_name_array,
                menu_toolbar_image_array));
        toolbarGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case TOOLBAR_ITEM_GROUP:
                        // With source "0" the alert is shown and nothing else happens.
                        if (m_strsource.compareTo("0") == 0) {
                            Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_mobile_tip_nogroup"), TRACKActivty4Menu.this);
                            return;
                        }
                        Intent intent0 = new Intent();
                        intent0.setClass(TRACKActivty4Menu.this, TargetListActivity.class);
                        intent0.putExtra("param_username", m_username);
                        intent0.putExtra("param_password", m_password);
                        intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent0);
                        // Opening the target list finishes this screen, so it is not kept
                        // underneath.
                        finish();
                        break;
                    case TOOLBAR_ITEM_DETAIL:
                        Intent intent = new Intent();
                        intent.setClass(TRACKActivty4Menu.this, InfoActivity.class);
                        // Passes m_TargetsInfo, which onResume refreshes, so the detail screen
                        // gets the latest reply rather than the value from the original intent.
                        intent.putExtra("param_TargetsInfo", m_TargetsInfo);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    case TOOLBAR_ITEM_STATUS:
                        Intent intent2 = new Intent();
                        intent2.setClass(TRACKActivty4Menu.this, StatusActivity.class);
                        intent2.putExtra("param_username", m_username);
                        intent2.putExtra("param_password", m_password);
                        intent2.putExtra("param_targetid", m_targetid);

                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        break;
                    case TOOLBAR_ITEM_MORE:
                        // Opens the same menu dialog that the MENU key shows.
                        menuDialog.show();
                        break;
                }
            }
        });

        if (m_startalarm == true) {

            // The map is created before InitMapTargetInfor clears and fills it, so these calls
            // must stay in this order.
            mapTargetInfor = new HashMap();

            InitMessageNotice();

            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            InitMapTargetInfor();
        }


    }

    /**
     * Rebuilds mapTargetInfor from m_TargetsInfo so that it holds one entry, target id mapped to
     * the third field, and then starts the alarm service. Like onCreate, it needs at least three
     * caret-separated fields.
     */
    private void InitMapTargetInfor() {
        mapTargetInfor.clear();

        String[] strs = m_TargetsInfo.split("\\^");
        String strid = strs[0];
        String strname = strs[2];
        if (mapTargetInfor.containsKey(strid))
            mapTargetInfor.remove(strid);
        mapTargetInfor.put(strid, strname);


        StartAlarmService();
    }

    @Override
    public void finish() {


        super.finish();

    }

    @Override
    protected void onDestroy() {
        // Releases the wake lock acquired in onCreate before the base class tears down.
        releaseWakeLock();
        super.onDestroy();
    }

    /**
     * Asks the server to remove the target's speed limit. A trimmed reply of "1" shows the success
     * toast, and any other reply or a network failure shows the failure toast.
     */
    private void cancelSpeedLimitHttp() {
        // A new dialog is shown only if none is showing. This keeps a second call from stacking
        // spinners, which would leave one on screen after the first was dismissed.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/cancelspeedbyid.jsp?tid=" + PreferenceUtil.getString("m_targetid", "0"))
                .build();
        // OkHttp runs these callbacks on its own worker thread, so every dialog and toast call is
        // wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_failure), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the worker thread before switching threads. The final
                // local lets the runnable use it.
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (responseStr != null) {
                            if (responseStr.trim().equals("1")) {
                                Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_failure), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the new limit as the sv parameter, appended to the URL exactly as typed with no
     * encoding. For example, "80" produces ...&sv=80. The result toast follows the same "1" rule
     * as cancelSpeedLimitHttp.
     */
    private void settingsSpeedLimitHttp(String speedlimit) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/setspeedbyid.jsp?tid=" + PreferenceUtil.getString("m_targetid", "0") + "&sv=" + speedlimit)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_failure), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (responseStr != null) {
                            if (responseStr.trim().equals("1")) {
                                Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TRACKActivty4Menu.this, getResources().getString(R.string.settings_failure), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the current limit without a progress dialog. The reply then drives a dialog that is
     * prefilled with that limit and submits to settingsSpeedLimitHttp.
     */
    private void querySpeedLimitHttp() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/getspeedbyid.jsp?tid=" + PreferenceUtil.getString("m_targetid", "0"))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TRACKActivty4Menu.this, Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String realSpeedLimit="";
                        if (responseStr != null) {
                            // The reply is split on "|", and the second field is taken as the
                            // limit. For example, "1|60 " gives "60". A reply without "|" leaves
                            // the box empty.
                            String[] datas = responseStr.split("\\|");
                            if (datas != null) {
                                if (datas.length > 1) {
                                    realSpeedLimit = datas[1].trim();
                                }
                            }
                        }
                        LayoutInflater factory = LayoutInflater.from(TRACKActivty4Menu.this);
                        final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
                        final EditText editpass = (EditText) textEntryView.findViewById(R.id.password_edit);
                        // Reuses the password-entry layout but makes the text visible, because the
                        // field holds a speed in km/h.
                        editpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        editpass.setText(realSpeedLimit);
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menu.this);
                        builder.setTitle(getResources().getString(R.string.overspeed_on)+"\n km/h");
                        builder.setView(textEntryView);
                        builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // getText().toString() does not return null, so any input,
                                // including an empty one, is sent as the new limit.
                                if (editpass.getText().toString() != null) {
                                    settingsSpeedLimitHttp(editpass.getText().toString());
                                }
                            }
                        });
                        builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
        });
    }

    /**
     * Asks the server to cancel the target's area setting and reports the outcome with fixed toast
     * text. As with the other helpers, a trimmed reply of "1" counts as success.
     */
    private void settingsZoningHttp() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/cancelareabyid.jsp?tid=" + PreferenceUtil.getString("m_targetid", "0"))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(TRACKActivty4Menu.this, "取消失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (responseStr != null) {
                            if (responseStr.trim().equals("1")) {
                                Toast.makeText(TRACKActivty4Menu.this, "取消成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TRACKActivty4Menu.this, "取消失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces captions in place in the three arrays and sets the screen title from the language
     * selected in AppParam.g_lang. Grid labels 7 and 8 are not touched.
     */
    public void initLang() {
        menu_name_array[0] = Lang.getStr(AppParam.g_lang, "s_Caption_mgr_set_system");
        menu_name_array[1] = Lang.getStr(AppParam.g_lang, "s_c_logout");
        menu_name_array[2] = Lang.getStr(AppParam.g_lang, "s_Caption_contact");
        menu_name_array[3] = Lang.getStr(AppParam.g_lang, "s_Caption_exit");

        menu_toolbar_name_array[0] = Lang.getStr(AppParam.g_lang, "s_Caption_targetgroup");
        menu_toolbar_name_array[1] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_detail");
        menu_toolbar_name_array[2] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_status");
        menu_toolbar_name_array[3] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_more");

        menu_mainoprt[0] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_locate");
        menu_mainoprt[1] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_alarm");
        menu_mainoprt[3] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_activate");
        menu_mainoprt[4] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_deactivate");
        menu_mainoprt[5] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol");
        menu_mainoprt[6] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol_cancel");
        menu_mainoprt[2] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_trace");

        menu_mainoprt[9] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_overspeed");
        menu_mainoprt[10] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_overspeed_cancel");

        TextView tv = (TextView) findViewById(R.id.text_title);
        tv.setText(Lang.getStr(AppParam.g_lang, "s_Caption_mobilemaintitle"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The added item is never shown, because onMenuOpened returns false and shows the custom
        // dialog instead.
        menu.add("menu");// 必须创建一项
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menuDialog == null) {
            menuDialog = new AlertDialog.Builder(this).setView(menuView).show();
        } else {
            menuDialog.show();
        }
        return false;// 返回为true 则显示系统menu
    }

    /**
     * Builds a grid adapter from parallel name and image arrays. imageResourceArray must be at
     * least as long as menuNameArray, or indexing it throws.
     */
    private SimpleAdapter getMenuAdapter(String[] menuNameArray,
                                         int[] imageResourceArray) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < menuNameArray.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", imageResourceArray[i]);
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }
        SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
                R.layout.item_menu, new String[]{"itemImage",
                "itemText"}, new int[]{R.id.item_image,
                R.id.item_text});
        return simperAdapter;

    }


    /**
     * The first BACK press, with a repeat count of 0, sends the user to the home screen instead of
     * closing this screen. Every BACK event, repeats included, returns true, so the activity is
     * never finished by BACK. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0)
            moveToBack();
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    /**
     * Starts the launcher home screen, which moves this task to the background while the activity
     * stays alive.
     */
    private void moveToBack() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }


    /**
     * Asks for confirmation before exiting. On confirmation it finishes the activity and then ends
     * the process with System.exit.
     */
    protected void closeme() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_ifexit"));
        builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
        builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Fetches the target info on a background thread and posts the trimmed body with what 1, or
     * what 4 on a non-200 status or any exception, to handler4getTargetsFromServer.
     */
    public void getTargetInfoFromServer() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        }
        new Thread(new Runnable() {
            public void run() {
                Message msg;
                try {
                    Date d = new Date();

                    // Username and password are URI-encoded, while the target id is inserted as it
                    // is. The current time in milliseconds makes each request URL different.
                    String dynamicUrl = AppParam.BaseUrl + "publish/4mobileclient/getcar4mobilev3.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password) + "&tid=" + m_targetid + "&time=" + String.valueOf(d.getTime());
                    URL url = new URL(dynamicUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The connect timeout is 100 seconds and the read timeout 300 seconds, so a
                    // stalled server keeps the progress dialog up for minutes.
                    conn.setConnectTimeout(100000);
                    conn.setReadTimeout(300000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        InputStreamReader inn = new InputStreamReader(in, "utf-8");
                        int i = 0;
                        String strjson = "";
                        // Reads the response one character at a time until the reader returns -1
                        // at end of stream.
                        while ((i = inn.read()) != -1) {
                            strjson += (char) i;
                        }
                        inn.close();
                        msg = new Message();
                        msg.what = 1;
                        msg.obj = strjson.trim();
                    } else {
                        msg = new Message();
                        msg.what = 4;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    msg = new Message();
                    msg.what = 4;
                }
                // A message is posted on every path, so the handler always dismisses the dialog
                // that was shown before the thread started.
                handler4getTargetsFromServer.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sends the command in m_strcmd, with m_strdevicepass as its parameter, on a background
     * thread. It posts what 1 with the trimmed reply, or what 4 on failure, to
     * handler4getCmdBackFromServer.
     */
    public void sendCmdToServer() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            // Command 21 shows no progress dialog. That is why the reply handler checks
            // progressDialog for null before dismissing it.
            if (m_strcmd.compareTo("21") != 0)
                progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        }
        new Thread(new Runnable() {
            public void run() {
                Message msg;
                try {
                    Date d = new Date();
                    // m_strcmd and m_strdevicepass are read here on the worker thread. A second
                    // call that changes them before this line runs would change what this request
                    // sends.
                    String dynamicUrl = AppParam.BaseUrl + "publish/4mobileclient/cmdtodevice.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password) + "&tid=" + m_targetid + "&cid=" + m_strcmd + "&param=" + Uri.encode(m_strdevicepass) + "&time=" + String.valueOf(d.getTime());
                    URL url = new URL(dynamicUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(100000);
                    conn.setReadTimeout(300000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        InputStreamReader inn = new InputStreamReader(in, "utf-8");
                        int i = 0;
                        String strjson = "";
                        while ((i = inn.read()) != -1) {
                            strjson += (char) i;
                        }
                        inn.close();
                        msg = new Message();
                        msg.what = 1;
                        msg.obj = strjson.trim();
                    } else {
                        msg = new Message();
                        msg.what = 4;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    msg = new Message();
                    msg.what = 4;
                }
                handler4getCmdBackFromServer.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so m_TargetsInfo is
        // refreshed each time the screen returns to the foreground.
        getTargetInfoFromServer();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Registers the push client id for the logged-in user with the push server. The reply is only
     * logged, and failures are ignored.
     */
    public void getHttpForClientId()
    {
        // If no client id has been stored, the cid parameter is sent empty.
        String strclientid = PreferenceUtil.getString("m_clientid", "");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "pushserver/happy_module_pushserver/setcid?name=" + Uri.encode(PreferenceUtil.getString("m_username", "0"))+"&cid="+strclientid)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback posts an empty runnable, so a failed registration leaves no
                // trace on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only to be logged, and nothing in the activity changes as a
                // result.
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
            }
        });
    }
}
