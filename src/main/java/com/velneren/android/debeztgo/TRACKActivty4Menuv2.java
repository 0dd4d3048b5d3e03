/*
 * Runs the main control screen for one tracked target: it reads the user's credentials and a
 * caret-separated target record from the launching Intent, then builds three grids. These are an
 * eight-button operation grid, a four-button toolbar and a four-item pop-up menu dialog. Operation
 * buttons either open other screens or, after a confirmation or password dialog, set m_strcmd and
 * m_strparam and call sendCmdToServer. Both server calls run on a background thread, build a GET
 * URL from the shared fields, and post the reply to a Handler on the main thread. The Handler
 * dismisses the shared progressDialog and shows the result. Each onResume reloads the target
 * record into m_TargetsInfo, which the overspeed button and the Detail screen read later.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 主画面
 */

public class TRACKActivty4Menuv2 extends Activity {//主菜單窗口
	 /**
	  * Pop-up menu shown by the toolbar's More button and by the options-menu key. It is created
	  * once in onCreate, and its content view is menuView.
	  */
	 AlertDialog menuDialog;// menu菜单Dialog 
	 GridView menuGrid;// menu菜单
	 GridView toolbarGrid;// 工具栏
	 View menuView;// menu菜单View
	 ListView listView;
	 private boolean isMore = false;
	 /**
	  * The ITEM_ constants match positions in menu_name_array and menu_image_array, and the
	  * TOOLBAR_ constants match positions in the toolbar arrays. Reordering an array without
	  * updating its constant sends the click to the wrong branch.
	  */
	 private final int ITEM_SETTING = 0 ;
	 private final int ITEM_LOGOUT = 1;
	 private final int ITEM_EXIT = 3;
	 private final int ITEM_CONTACT = 2;
	 
	 private final int TOOLBAR_ITEM_GROUP = 0 ;
	 private final int TOOLBAR_ITEM_DETAIL = 1 ;
	 private final int TOOLBAR_ITEM_STATUS = 2 ;
	 private final int TOOLBAR_ITEM_MORE = 3 ;
	 /**
	  * The image and name arrays run in parallel by index, and getMenuAdapter reads both with the
	  * same index. Each image array must be at least as long as its name array. initLang
	  * overwrites the English names with localized captions before any adapter is built.
	  */
	 int[] menu_image_array = { R.drawable.menu_syssettings,R.drawable.menu_return,R.drawable.contact,R.drawable.menu_quit };
	 String[] menu_name_array = { "Setting","Logout","Contact US","Exit" };

	 int[] menu_toolbar_image_array = { R.drawable.controlbar_window,R.drawable.menu_about,R.drawable.menu_attr,R.drawable.menu_more };
	 String[] menu_toolbar_name_array = { "Group","Detail","Status","More" };
	
	
    private GridView mGridView;
    
    /**
     * Parallel to menu_mainoprt. The click handler below relies on this order: position 0 locates,
     * 1 opens alarms, 2 and 3 activate and deactivate, 4 and 5 are the engine pair, and 6 and 7
     * are the overspeed pair.
     */
    int[] mImages = { R.drawable.locate,R.drawable.alarm,R.drawable.active,R.drawable.deactive, R.drawable.engineoff,  R.drawable.engineon,R.drawable.speedover,R.drawable.speednormal };
    String[] menu_mainoprt = {"LOCATE","ALARM","ACTIVATE","DEACTIVATE","engineoff","engineon","overspeed","unoverspeed"};
    
    
    private int clickPosition,lastClickPosition;      //单击位置

	/**
	 * Shared by getTargetInfoFromServer and sendCmdToServer. A new dialog is only created when
	 * none is showing, so whichever reply arrives first dismisses it.
	 */
	private ProgressDialog progressDialog = null;
	String m_username = "";
	String m_password  = "";	
    String m_TargetsInfo  = "";    
    String m_targetnumber  = "";
    String m_skey = "";
    /**
     * Command code and parameter for the next sendCmdToServer call. The worker thread reads them
     * when it builds the URL, so they must be set before that call.
     */
    String m_strcmd  = "";
    String m_strparam = "";
    /**
     * A value of "0" makes the Group toolbar button show a no-group alert instead of opening the
     * target list.
     */
    String m_strsource ="0";

    /**
     * Sets up the layout, localizes the captions, loads the Intent data and wires all three grids.
     * initLang must run after setContentView, because it looks up the title view, and before the
     * adapters are built, because they read the arrays it fills.
     */
    public void onCreate(Bundle savedInstanceState) {//onCreate(Bundle savedInstanceState)表示，回调方法onCreate(Bundle savedInstanceState)为main.xml布局指定了 展示内容 。 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);//调用setContentView()方法并通过传递R.layout.main作为该方法的参数，告诉Android系统采用位于源文件
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        initLang();
        
		Intent myIntent = getIntent();
		if (myIntent != null) {
			m_username = myIntent.getStringExtra("param_username");
			m_password = myIntent.getStringExtra("param_password");
			m_TargetsInfo = myIntent.getStringExtra("param_TargetsInfo");
			// Without a param_source extra, m_strsource keeps its default "0".
			if(myIntent.getStringExtra("param_source")!= null)
				 m_strsource = myIntent.getStringExtra("param_source");
			// The caret is escaped because split takes a regular expression, where ^ is an anchor.
			// The record must hold at least three fields. For example, "A^B^C" gives target id "A"
			// and target number "C".
			String strInfo[] = m_TargetsInfo.split("\\^");
			m_targetid = strInfo[0];
			m_targetnumber = strInfo[2];
			// The same four values are also mirrored into static fields of MyApplication1.
			MyApplication1.m_username = m_username;
			 MyApplication1.m_password = m_password;
			 MyApplication1.m_targetid = m_targetid;
			 MyApplication1.m_targetnumber = m_targetnumber;
		}
		
		 menuView = View.inflate(this, R.layout.gridview_menu, null);// 加载menu菜单布局-菜单栏的布局
		
		 menuDialog = new AlertDialog.Builder(this).create();// 创建AlertDialog对象
		 menuDialog.setView(menuView);// 为AlertDialog设置View
		 // The MENU key closes the open menu dialog, so the key toggles it. Returning false lets
		 // the key event continue to normal handling.
		 menuDialog.setOnKeyListener(new OnKeyListener() {// 监听menu键
		  @Override
		  public boolean onKey(DialogInterface dialog, int keyCode,
		    KeyEvent event) {
		   if (keyCode == KeyEvent.KEYCODE_MENU)
		    dialog.dismiss();
		   return false;
		  }
		 });
		 menuGrid = (GridView) menuView.findViewById(R.id.gridview);// 找到menu菜单布局下的gridview控件
		 menuGrid.setAdapter(getMenuAdapter(menu_name_array,
		   menu_image_array));// 设置菜单Adapter
		 
		 
		 menuGrid.setOnItemClickListener(new OnItemClickListener() {// 响应监听菜单点击事件
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,
			    int position, long id) {
				  // The dialog is closed before acting, so it does not stay on top of a newly
				  // started screen or a Contact dialog.
				  if(menuDialog != null)
			   menuDialog.dismiss();
			   
			   switch (position) {
			   
			   case ITEM_SETTING:
					Intent intent3 = new Intent();// 创建Intent对象
					intent3.setClass(TRACKActivty4Menuv2.this,
							Setting.class);
					intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent3);// 使用Intent对象启动设置画面
					break;
			   // Passes the param_logout extra to the login screen and then finishes this screen,
			   // so going back does not return here.
			   case ITEM_LOGOUT:
					Intent intent2 = new Intent();// 创建Intent对象
					intent2.setClass(TRACKActivty4Menuv2.this,
							LoginActivity.class);
					intent2.putExtra("param_logout","logout");
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2);// 使用Intent对象启动登录画面
					finish();//结束当前activity
					break;
					
				   
				   case ITEM_CONTACT:
						AlertDialog.Builder builder = new AlertDialog.Builder(
								TRACKActivty4Menuv2.this);
						builder.setMessage("Helpline:000-000 0000 \n Fax:00-0000 0000 \nEmail:support@tracker.example \nBank Detail: \nSAMPLE COMPANY LTD \nSAMPLE BANK \n0000000000");
						builder.setTitle("Contact US");
						builder.setPositiveButton(Lang.getStr(AppParam.g_lang,"s_Caption_sure"),
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								
										builder.create().show();
					   break; 
			   // Exit does not close at once; closeme asks for confirmation first.
			   case ITEM_EXIT:
					closeme();//关闭			
					break;
					
			 
			   }
			  }
			 });
		
		 //主页的菜单选项
		 mGridView = (GridView) findViewById(R.id.gridview_mainoprt);
			// Uses the keys "ItemImage"/"ItemText" to match item_mainoprt, which differ from the
			// lowercase keys that getMenuAdapter uses for item_menu.
			ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < menu_mainoprt.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage", mImages[i]);// 添加图像资源的ID
				map.put("ItemText", menu_mainoprt[i]);// 添加菜单文字
				lstImageItem.add(map);
			}
			SimpleAdapter saImageItems = new SimpleAdapter(this,
					lstImageItem,// 数据来源
					R.layout.item_mainoprt,// 每项的XML布局
					new String[] { "ItemImage", "ItemText" }, new int[] {
							R.id.ItemImage, R.id.ItemText });// 添加并且显示
			mGridView.setAdapter(saImageItems);// 添加响应监听
			mGridView
					.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Sends command "21" before checking whether the map class can be
							// loaded, so the command goes out even when the toast is shown and the
							// map screen is not opened.
							if (position == 0 ) {//Tracking 
								m_strcmd  = "21";
								sendCmdToServer();
								Intent intent1 = new Intent();
								if(AppParam.g_nmapfrom == 0)
								{
									 try {
										 // Class.forName throws when the map library class is
										 // absent. The catch shows a toast and returns before
										 // startActivity.
										 Class.forName("com.google.android.maps.MapActivity");
									 } catch (Exception e) {
										 Toast.makeText(TRACKActivty4Menuv2.this, "Sorry,google map can not be used!", Toast.LENGTH_SHORT).show();
										 return;
									 }
									 intent1.setClass(TRACKActivty4Menuv2.this,
											 MyGoogleMap.class);
									}
								intent1.putExtra("param_username",m_username);
								intent1.putExtra("param_password",m_password);
								intent1.putExtra("param_targetid",m_targetid);
								intent1.putExtra("param_TargetsInfo",m_TargetsInfo);
								intent1.putExtra("param_targetnumber",m_targetnumber);
								intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent1);// 使用Intent对象启动画面 Mymap

							}

                            if (position == 1 ) {//Alarm
    							
                            	Intent intent3 = new Intent();
                            	intent3.setClass(TRACKActivty4Menuv2.this,AlarmQueryAvtivity.class);
    							intent3.putExtra("param_username",m_username);
    							intent3.putExtra("param_password",m_password);
    							
    							intent3.putExtra("param_targetid",m_targetid);
    							intent3.putExtra("param_targetnumber",m_targetnumber);
    							intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							startActivity(intent3);// 使用Intent对象启动报警查询画面
    							
                                 
							}
                           if (position == 2 ) {//ACTIVATE
                        	 
                        	        AlertDialog.Builder builder = new AlertDialog.Builder(
       										TRACKActivty4Menuv2.this);
    								builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_ifactivate"));
    								builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
    								// Command "11" is only sent from the positive button. Cancel
    								// just closes the dialog.
    								builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
    												new android.content.DialogInterface.OnClickListener() {
    													public void onClick(
    															DialogInterface dialog,
    															int which) {
                                                             
                                                             dialog.dismiss();
                                                             m_strcmd  = "11";
                                                             sendCmdToServer();
    													}
    												});
    								builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
    												new android.content.DialogInterface.OnClickListener() {
    													public void onClick(
    															DialogInterface dialog,
    															int which) {
    														dialog.dismiss();
    													}
    												});
    								builder.create().show();
						   
						   }
                           if (position == 3 ) {//DeACTIVATE
                        	 
                        	   AlertDialog.Builder builder = new AlertDialog.Builder(
       										TRACKActivty4Menuv2.this);
    								builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_ifdeactivate"));
    								builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
    								// Same confirmation flow as activate, but it sends command
    								// "10".
    								builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
    												new android.content.DialogInterface.OnClickListener() {
    													public void onClick(
    															DialogInterface dialog,
    															int which) {
                                                           dialog.dismiss();
                                                           m_strcmd  = "10";
                                                           sendCmdToServer();
    													}
    												});
    								builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
    												new android.content.DialogInterface.OnClickListener() {
    													public void onClick(
    															DialogInterface dialog,
    															int which) {
    														dialog.dismiss();
    													}
    												});
    								builder.create().show();
						   
						   }
                           if (position == 4 ) {//Engine Off
                        	   
   							LayoutInflater factory = LayoutInflater.from(TRACKActivty4Menuv2.this);
   							final View textEntryView = factory.inflate(
   									R.layout.alert_dialog_text_entry, null);
   							AlertDialog.Builder ad1 = new AlertDialog.Builder(
                                     TRACKActivty4Menuv2.this);
                               ad1.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_GPSPass"));//输密码
   							ad1.setView(textEntryView);
   							// Reads the password from the inflated view on the positive click. The
   							// command is sent only when it has exactly 6 characters; 5 or 7
   							// characters skip sendCmdToServer. m_strparam keeps the typed value
   							// either way.
   							ad1.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
   									new DialogInterface.OnClickListener() {
   										public void onClick(
   												DialogInterface dialog,
   												int whichButton) {
   											EditText edittext1 = (EditText) textEntryView.findViewById(R.id.password_edit);
   				                            m_strcmd = "31";
   											m_strparam = edittext1.getText()
   													.toString();
   											if(edittext1.length() == 6){
   												sendCmdToServer();
   												dialog.dismiss();
   											}
   											
   										}
   									});
   							ad1.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
   									new DialogInterface.OnClickListener() {
   										public void onClick(
   												DialogInterface dialog,
   												int whichButton) {
   										
   										  dialog.dismiss();
   										}
   									});
   							
   							ad1.create().show();
   					
  						   
						   }
                           if (position == 5 ) {//Engine On
                        	   
  							  LayoutInflater factory = LayoutInflater.from(TRACKActivty4Menuv2.this);
  							final View textEntryView = factory.inflate(
									R.layout.alert_dialog_text_entry, null);
							AlertDialog.Builder ad1 = new AlertDialog.Builder(
                                     TRACKActivty4Menuv2.this);
                               ad1.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_GPSPass"));//输密码
							ad1.setView(textEntryView);
							// Mirrors the engine-off dialog, but with command "30". The same
							// 6-character password check decides whether the command is sent.
							ad1.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											EditText edittext1 = (EditText) textEntryView.findViewById(R.id.password_edit);
											m_strcmd = "30";
											m_strparam = edittext1.getText()
													.toString();
											if(edittext1.length() == 6){
												sendCmdToServer();
												dialog.dismiss();
											}
																							
					
										}
									});
							ad1.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										
										  dialog.dismiss();
										}
									});
							
							ad1.create().show();
  						   
						   }
                           
                           if (position == 6 ) {//Set Over speed
                        	   AlertDialog.Builder builder = new AlertDialog.Builder(
         										TRACKActivty4Menuv2.this);
      								builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_overspeed"));
     								builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
     								// Sends command "41", with the 16th caret field of the current
     								// m_TargetsInfo (index 15) as its parameter. That record is
     								// refreshed on every onResume, so the limit used is the latest
     								// one loaded.
     								builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
     												new android.content.DialogInterface.OnClickListener() {
     													public void onClick(
     															DialogInterface dialog,
     															int which) {
     														dialog.dismiss();
     														m_strcmd  = "41";
     														String strInfo[] = m_TargetsInfo.split("\\^");
     														// An empty field, or the literal text "null" in any
     														// letter case, means no limit is configured, so an
     														// alert is shown and nothing is sent. The record
     														// must have at least 16 fields for index 15 to
     														// exist.
     														if(strInfo[15].compareToIgnoreCase("") == 0 || strInfo[15].compareToIgnoreCase("null") == 0)
     														{
     															Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"),Lang.getStr(AppParam.g_lang, "s_Caption_mobile_nooverspeedset"), TRACKActivty4Menuv2.this);
     														}else
     														{
     															m_strparam = strInfo[15];
     															sendCmdToServer();
     														}
                                                             
     													}
     												});
     								builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
     												new android.content.DialogInterface.OnClickListener() {
     													public void onClick(
     															DialogInterface dialog,
     															int which) {
     														dialog.dismiss();
     													}
     												});
     								builder.create().show();
                         	   
                            }
                           
                           if (position == 7 ) {//cancel  overspeed
                        	   	   
       							AlertDialog.Builder builder = new AlertDialog.Builder(
     										TRACKActivty4Menuv2.this);
      								builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_overspeed_cancel"));
     								builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
     								// Cancelling overspeed sends command "40" with whatever
     								// m_strparam the previous command left, since it is not reset
     								// here.
     								builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
     												new android.content.DialogInterface.OnClickListener() {
     													public void onClick(
     															DialogInterface dialog,
     															int which) {
     														dialog.dismiss();
     														m_strcmd  = "40";
     														sendCmdToServer();
     														
     													}
     												});
     								builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
     												new android.content.DialogInterface.OnClickListener() {
     													public void onClick(
     															DialogInterface dialog,
     															int which) {
     														dialog.dismiss();
     													}
     												});
     								builder.create().show();
                           	   
                              }
                           
						}
	   });
	 
	   // Four columns fit the four toolbar entries on one row.
	   toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);// 找到工具栏的gridview控件
	   toolbarGrid.setBackgroundResource(R.drawable.channelgallery_bg);
	   toolbarGrid.setNumColumns(4);
	   toolbarGrid.setGravity(Gravity.CENTER);
	   toolbarGrid.setVerticalSpacing(10);
	   toolbarGrid.setHorizontalSpacing(10);
	   toolbarGrid.setAdapter(getMenuAdapter(menu_toolbar_name_array,
			   menu_toolbar_image_array));// 设置菜单Adapter
	   
	   toolbarGrid.setOnItemClickListener(new OnItemClickListener() {// 响应监听菜单点击事件
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,
			    int position, long id) {
				  
				  switch (position) {
				  
				  case TOOLBAR_ITEM_GROUP:
					  // Source "0" shows the no-group alert. Any other source opens the target
					  // list with the credentials and finishes this screen.
					  if(m_strsource.compareTo("0") ==0)
							Alerts.showAlert(Lang.getStr(AppParam.g_lang,"s_Caption_tip"),
									  Lang.getStr(AppParam.g_lang,"s_Caption_mobile_tip_nogroup"), TRACKActivty4Menuv2.this);
					  else{
							Intent intent5 = new Intent();// 创建Intent对象
							intent5.setClass(TRACKActivty4Menuv2.this,
									TargetListActivity.class);
							intent5.putExtra("param_username",m_username);
							intent5.putExtra("param_password",m_password);
							intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent5);
							finish(); 
							}
					  break;
		        	          
				  case TOOLBAR_ITEM_DETAIL:
						Intent intent3 = new Intent();// 创建Intent对象
						intent3.setClass(TRACKActivty4Menuv2.this,
								InfoActivity.class);
						// Hands over the record loaded most recently, which may be the one from
						// the launching Intent or a newer one from getTargetInfoFromServer.
						intent3.putExtra("param_TargetsInfo",m_TargetsInfo);
						intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent3);// 使用Intent对象启动详情画面
						
						 break;
					case TOOLBAR_ITEM_STATUS:
							Intent intent4 = new Intent();// 创建Intent对象
							intent4.setClass(TRACKActivty4Menuv2.this,
									StatusActivity.class);
							intent4.putExtra("param_username",m_username);
							intent4.putExtra("param_password",m_password);
							intent4.putExtra("param_targetid",m_targetid);
							intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent4);// 使用Intent对象启动状态画面
					
					 break;						   
				   case TOOLBAR_ITEM_MORE:
					   // More reuses the menu dialog created in onCreate.
					   menuDialog.show();
						break;
					
				  
			  }
				  
	   }
	  });  
	 
    }
    
    // 加载各种语言设置
    public void initLang()
    {
		// Fills the arrays in place by index, so the indexes here must match the click-handler
		// positions and the image arrays. The title view must already exist in the current layout.
		menu_name_array[0] = Lang.getStr(AppParam.g_lang,"s_Caption_mgr_set_system");
		menu_name_array[1] = Lang.getStr(AppParam.g_lang,"s_c_logout");
		menu_name_array[2] = Lang.getStr(AppParam.g_lang,"s_Caption_contact");
		menu_name_array[3] = Lang.getStr(AppParam.g_lang,"s_Caption_exit");
		
		menu_toolbar_name_array[0] = Lang.getStr(AppParam.g_lang,"s_Caption_targetgroup");
		menu_toolbar_name_array[1] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_detail");
		menu_toolbar_name_array[2] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_status");
		menu_toolbar_name_array[3] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_more");
		 menu_mainoprt[0] = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_locate");
		 menu_mainoprt[1] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_alarm");
		 menu_mainoprt[2] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_activate" );
		 menu_mainoprt[3] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_deactivate");
		 menu_mainoprt[4] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_carcontrol");
		 menu_mainoprt[5] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_carcontrol_cancel");
		 menu_mainoprt[6] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_overspeed");
		 menu_mainoprt[7] = Lang.getStr(AppParam.g_lang,"s_Caption_mobile_overspeed_cancel");
		 ((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_mobilemaintitle")); 
    }
    /**
     * Runs on every return to this screen, including right after onCreate, so the target record
     * and the progress dialog are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTargetInfoFromServer();
    }
    //第一步：实例化菜单
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single placeholder item is enough to make the system open the options menu.
        // onMenuOpened then replaces that menu with the custom dialog.
        menu.add("menu");
     return super.onCreateOptionsMenu(menu);
    }
    //第二步：为菜单赋于事件
 public boolean onMenuOpened(int featureId, Menu menu) {
  // menuDialog is normally already built in onCreate, so the else branch is the usual one.
  if (menuDialog == null)  
  {  
	  menuDialog = new AlertDialog.Builder(this).setView(menuView).show();  
  }   
  else  
  {  
	  menuDialog.show();  
  }  
    // Returning false stops the system options menu from opening, so only the custom grid dialog
    // appears.
    return false;
 }
    
    /**
     * Builds one map per name, keyed "itemImage" and "itemText", bound to item_image and item_text
     * in item_menu. For example, 4 names give 4 grid cells. A shorter image array would throw at
     * the first missing index.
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
       R.layout.item_menu, new String[] { "itemImage", "itemText" },
       new int[] { R.id.item_image, R.id.item_text });
        return simperAdapter;
    }
    
	
			// 重写键盘点击事件
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Only the first press event opens the exit dialog. Held-key repeats with a repeat
				// count above 0 do not open more dialogs.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getRepeatCount() == 0)) {
					closeme();//关闭

				}
				
				// Every BACK event is reported as handled, so the default back action never
				// finishes the activity. Other keys go to the superclass.
				return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
			}

            /**
             * Asks for confirmation. The positive button finishes the activity and then ends the
             * whole process with System.exit(0), while cancel just closes the dialog.
             */
            protected void closeme() {
            	AlertDialog.Builder builder = new AlertDialog.Builder(TRACKActivty4Menuv2.this);
    			builder.setMessage(Lang.getStr(AppParam.g_lang, "s_Caption_ifexit"));
    			builder.setTitle(Lang.getStr(AppParam.g_lang, "s_Caption_tip"));
    			builder.setPositiveButton(Lang.getStr(AppParam.g_lang, "s_Caption_sure"),
    							new android.content.DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,int which) {
    									
    									dialog.dismiss();
    									finish();
    									System.exit(0);
    								}
    							});
                
                builder.setNegativeButton(Lang.getStr(AppParam.g_lang, "s_Caption_cancel"),
                				new android.content.DialogInterface.OnClickListener() {
                					public void onClick(DialogInterface dialog,int which) {
                						dialog.dismiss();
                					}
                				});
    			builder.create().show();
			}
			
			
			/**
			 * 将请求内容从服务器下载下来
			 * 
			 */
			private Handler handler4getTargetsFromServer = new Handler() {
				// Calls dismiss without a null check. This relies on getTargetInfoFromServer
				// having assigned progressDialog before starting the thread that posts here.
				public void handleMessage(Message msg) {// 接收显示信息
					progressDialog.dismiss();
					switch (msg.what) {
					// Codes 0 and 5 are ignored, and 1 stores the trimmed reply as the new target
					// record. 2 to 4 show a network alert, though the worker only ever posts 1 or
					// 4.
					case 0:
					case 5:
						break;
					case 1:// 成功读取信息信息
						String targetInfo = (String)msg.obj;
						m_TargetsInfo = targetInfo;
						
						break;
					case 2:
					case 3:
					case 4:
						Alerts.showAlert(Lang.getStr(AppParam.g_lang,"s_Caption_tip"),
								Lang.getStr(AppParam.g_lang,"s_Caption_tip_checknet"), TRACKActivty4Menuv2.this);
						break;

					}
					
				}
			};
			
			/**
			 * 访问后台一下
			 */
			public void getTargetInfoFromServer() {
				// Only creates a new dialog when none is showing, so an overlapping command
				// request does not stack a second spinner.
				if ((progressDialog == null) || (!progressDialog.isShowing()))
					 progressDialog = ProgressDialog.show(this, "",Lang.getStr(AppParam.g_lang,"s_Caption_loading"), true);
				/*
				 ProgressDialog.show(Context paramContext, CharSequence
				 * paramCharSequence1, CharSequence paramCharSequence2, boolean
				 * paramBoolean)
				 * 
				 * Parameters: context - the parent context title - the title
				 * text for the progress dialog message - the message text for
				 * the progress dialog indeterminate - true if the progress
				 * dialog should be indeterminate, false otherwise Returns: a
				 * new ProgressDialog
				 */

				new Thread(new Runnable() {
					// Runs off the main thread because HttpURLConnection blocks. Results are only
					// handed back through handler4getTargetsFromServer, which runs on the main
					// thread that created it.
					public void run() {
						try {
							
							// 获得当前的时间
							Date mDate = new Date();
						
							// 开始联网
							String strUrl = AppParam.BaseUrl+ "publish/4mobileclient/getcar4mobilev3.jsp?u="+encodeParam(m_username)+"&p="+encodeParam(m_password)+ "&tid="+encodeParam(m_targetid)+"&time="+ String.valueOf(mDate.getTime());
							URL url = new URL(strUrl);
							HttpURLConnection con = (HttpURLConnection) url.openConnection();
							// The connect timeout is 100000 ms (100 s) and the read timeout 300000
							// ms (300 s). A failed request may therefore keep the spinner up for
							// minutes before code 4 arrives.
							con.setConnectTimeout(100000);
							con.setReadTimeout(300000);
							// Only HTTP 200 counts as success. Any other status, and any exception
							// such as a timeout, becomes code 4.
							if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
								InputStreamReader input = new InputStreamReader(con.getInputStream(), "utf-8");
								int iValue;
								String strValue = "";
								// Reads one UTF-8 decoded char at a time until read returns -1 at
								// end of stream. The reply is trimmed before it is posted.
								while ((iValue = input.read()) != -1) {
									strValue += (char) iValue;
								}
								input.close();

								Message msg = new Message();// 创建温message对象
								msg.what = 1;// 添加方法的参数,查询成功
								msg.obj = strValue.trim();
								handler4getTargetsFromServer.sendMessage(msg);// 向主线程发出查询结果
							
							} else {
								Message msg = new Message();
								msg.what = 4;// 返回请求错误
								handler4getTargetsFromServer.sendMessage(msg);
							};
							
							con.disconnect();

						} catch (Exception ex) {
							Message msg = new Message();
							msg.what = 4;// 返回请求错误
							handler4getTargetsFromServer.sendMessage(msg);// 向主线程发出查询结果
					
						
						}

					}
				}).start();

			}









			/**
			 * String.valueOf turns a null into the text "null", so a missing field is sent as that
			 * word rather than throwing.
			 */
			private static String encodeParam(String value) throws UnsupportedEncodingException {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			}

			// 发送命令
			String m_targetid = "";
			String m_strLast  ="";//备用
			
			
			
			
			
			
			/**
			 * 发送命令给车台
			 * 
			 * 
			 */
			private Handler handler4getCmdBackFromServer = new Handler() {
				// Guarded against null, unlike the target handler, because sendCmdToServer shows
				// no dialog for command "21".
				public void handleMessage(Message msg) {// 接收显示信息
					// 添加代码，更新界面
					if (progressDialog != null)
						progressDialog.dismiss();
					
					switch (msg.what) {
					case 0:
					case 5:
						break;
					case 1:// 成功读取信息信息
						String strReply = (String) msg.obj;
						//提示应答内容
						String info[] = strReply.trim().split("\\:");
						if(info[0].compareTo("1")  ==0){
							String strcmd = info[1];
							// The codes 11, 10, 31 and 30 are swapped for their localized
							// captions. Other codes such as 41 or 40 stay as raw text in the
							// alert.
							if(strcmd.compareTo("11") ==0 ) strcmd = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_activate");
							if(strcmd.compareTo("10") ==0 ) strcmd = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_deactivate");
							
							if(strcmd.compareTo("31") ==0 ) strcmd = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol");
							if(strcmd.compareTo("30") ==0 ) strcmd = Lang.getStr(AppParam.g_lang, "s_Caption_mobile_carcontrol_cancel");
							
							
							// Any reply other than "21" sends a follow-up "21" and shows a success
							// alert naming the command. For example, "1:31" triggers the resend
							// and an alert with the engine caption, while "1:21" does neither.
							// This stops "21" from resending itself in a loop.
							if(strcmd.compareTo("21") !=0 ) 
							{
								m_strcmd  = "21";
								sendCmdToServer();
								Alerts.showAlert(Lang.getStr(AppParam.g_lang,"s_Caption_tip"),
									Lang.getStr(AppParam.g_lang,"s_Caption_tip_sendok")+"("+strcmd+")", TRACKActivty4Menuv2.this);
							}
							
						}
						
						break;
					case 2:
					case 3:
					case 4:
						Alerts.showAlert(Lang.getStr(AppParam.g_lang,"s_Caption_tip"),
								Lang.getStr(AppParam.g_lang,"s_Caption_tip_checknet"), TRACKActivty4Menuv2.this);
						break;

					}

				}
			};
			
			
			
			
			
			
			
			
			/**
			 * 访问后台一下
			 */
			public void sendCmdToServer() {
				
				// Command "21" never opens a spinner, so the automatic follow-up after each
				// command runs silently.
				if (((progressDialog == null) || (!progressDialog.isShowing()))  && m_strcmd.compareTo("21") !=0)
					progressDialog = ProgressDialog.show(this, "",
							Lang.getStr(AppParam.g_lang,"s_Caption_loading"),true);
				new Thread(new Runnable() {
				public void run() {
		 
					try {
						// 获得当前的时间
						Date mDate = new Date();

						// 开始联网
						String strUrl = AppParam.BaseUrl+ "publish/4mobileclient/cmdtodevice.jsp?u="+encodeParam(m_username)+ "&p="+encodeParam(m_password)+ "&tid="+encodeParam(m_targetid)+"&cid="+ encodeParam(m_strcmd) +"&param="+ encodeParam(m_strparam)+"&time="+String.valueOf(mDate.getTime());
						URL url = new URL(strUrl);
						HttpURLConnection con = (HttpURLConnection) url.openConnection();
						con.setConnectTimeout(100000);
							con.setReadTimeout(300000);
							// The success and failure paths match getTargetInfoFromServer, but
							// post to handler4getCmdBackFromServer, which parses the
							// "status:command" reply.
							if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
								InputStreamReader input = new InputStreamReader(con.getInputStream(), "utf-8");
								int iValue;
								String strValue = "";
								while ((iValue = input.read()) != -1) {
									strValue += (char) iValue;
								}
								input.close();

								Message msg = new Message();// 创建一个message对象
								msg.what = 1;// 添加方法的参数,查询成功
								msg.obj = strValue.trim();
								handler4getCmdBackFromServer.sendMessage(msg);// 向主线程发出查询结果
					
							} else {
								Message msg = new Message();
								msg.what = 4;
								handler4getCmdBackFromServer.sendMessage(msg);
				
							};
							con.disconnect();
						} catch (Exception ex) {
							Message msg = new Message();
							msg.what = 4;// 返回请求错误
							handler4getCmdBackFromServer.sendMessage(msg);// 向主线程发出查询结果
		    	      
						}
					}
				}).start();

				}

}
