/*
 * Maps a fixed text key to an English display string for labels, prompts, notices and messages on
 * the tracking, map, management, report and mobile screens. The single static method compares the
 * key against each literal key in turn, using a chain of independent if statements. Each match
 * assigns its text to a local result that starts out empty. No branch returns early or uses else,
 * so every test runs on every call, and a later match for the same key replaces an earlier one. No
 * state is kept between calls, and a key with no match yields the empty string.
 */
package com.velneren.utils;

/**
 * Holds no fields and only a static method, so callers use it through the class name and never
 * need an instance; the result depends on the argument alone.
 */
public class Lang4en {
	
	/**
	 * Returns the English text for a key by exact, case-sensitive comparison against literal keys.
	 * A null key throws NullPointerException at the first comparison, because compareTo is called
	 * on the argument itself. A key that matches nothing, such as an empty string or a key with a
	 * trailing space, returns the empty string rather than the key or null.
	 */
	public static String getStr (String str) {
		// This starting value survives to the return when no test matches. Several keys also
		// assign the empty string explicitly, so an empty result does not by itself prove that the
		// key was unknown.
		String strOut="";
		
		// compareTo returns zero only when both strings have the same length and the same chars,
		// so this test is an exact match with no trimming or case folding. For example,
		// "S_C_SYSTEM_RESTART" differs in its first char, matches nothing and returns the empty
		// string.
		if (str.compareTo("s_c_system_restart")==0)
			strOut= "Restart GPS server";
		// A key must match whole, not as a prefix. Passing "s_c_system_restart" to this test makes
		// compareTo return 18 - 20 = -2, the length difference, because one key is a prefix of the
		// other; so only the earlier test fires.
		if (str.compareTo("s_c_system_restart_q")==0)
			strOut="Are you sure to restart GPS server";
		// The progress text for the restart action has its own key, separate from the question
		// text above it; each of these related keys must be requested by its own name.
		if (str.compareTo("s_c_system_restarting")==0)
			strOut="Restarting GPS server...";
		// The crestart and cclose keys are unrelated strings as far as the comparison goes;
		// sharing the s_c_system_ start with the server restart keys links nothing.
		if (str.compareTo("s_c_system_crestart")==0)
			strOut="Reboot the computer";
		if (str.compareTo("s_c_system_crestart_q")==0)
			strOut="Are you sure to reboot the computer";
		if (str.compareTo("s_c_system_crestarting")==0)
			strOut="Rebooting the computer";
		if (str.compareTo("s_c_system_cclose")==0)
			strOut="Close the computer";
		if (str.compareTo("s_c_system_cclose_q")==0)
			strOut="Are you sure to close the computer";
		if (str.compareTo("s_c_system_cclosing")==0)
			strOut="Closing the computer";
		if (str.compareTo("s_c_system_cancel")==0)
			strOut="Operation is canceled";
		if (str.compareTo("s_c_info")==0)
			strOut="Operation's remark";
		// Keys under s_c_info carry the "Remark:" prefix inside the returned text itself, so a
		// caller that adds its own label in front would show the word twice.
		if (str.compareTo("s_c_info_login_no")==0)
			strOut="Remark:you do not login!";
		// This key and s_c_info_ok return the same text, but they remain separate entries, so
		// changing one leaves the other unchanged.
		if (str.compareTo("s_c_info_login_ok")==0)
			strOut="Remark:to be successful!";
		if (str.compareTo("s_c_info_login_error")==0)
			strOut="Remark:login failed,please check your username and password!";
		if (str.compareTo("s_c_info_error")==0)
			strOut="Sorry!to be failed";
		if (str.compareTo("s_c_info_error_exist")==0)
			strOut="Remark:this record has been exist!";
		if (str.compareTo("s_c_info_error_input")==0)
			strOut="Remark:the values are not completly,please input again!";
		if (str.compareTo("s_c_info_ok")==0)
			strOut="Remark:to be successful!";
		if (str.compareTo("s_c_info_error_norecord")==0)
			strOut="Remark:the record is not exist!";
		if (str.compareTo("s_c_info_error_noauth")==0)
			strOut="Remark:you are not authorized!";
		
		
		if (str.compareTo("s_c_welcome")==0)
			strOut="Welcome";
		if (str.compareTo("s_c_logout")==0)
			strOut="Logout";
		if (str.compareTo("s_c_title")==0)
			strOut="Management System";
		if (str.compareTo("s_c_open_waiting")==0)
			strOut="To be need to open";	
		
		
		// Menu label keys end in _mgr. The same display word can come from several keys; for
		// example, s_c_target_mgr and s_c_target both give "GPS Unit".
		if (str.compareTo("s_c_main_mgr")==0)
			strOut="Main";
		if (str.compareTo("s_c_target_mgr")==0)
			strOut="GPS Unit";
		
		
		
		// Shares its text with s_c_target_mgr above; each key is matched on its own, so editing
		// one label does not change the other.
		if (str.compareTo("s_c_target")==0)
			strOut="GPS Unit";
		
		
		
		if (str.compareTo("s_c_car_mgr")==0)
			strOut="Vehicle";
		
		
		
		if (str.compareTo("s_c_usergroup_mgr")==0)
			strOut="Group";
		
		
		
		if (str.compareTo("s_c_user_mgr")==0)
			strOut="User";
		
		
		
		if (str.compareTo("s_c_auth_mgr")==0)
			strOut="Authorize";
		
		
		
		if (str.compareTo("s_c_system_mgr")==0)
			strOut="System";
		
		
		
		if (str.compareTo("s_c_sms_mgr")==0)
			strOut="Short Message";
		
		
		if (str.compareTo("s_c_pass_mgr")==0)
			strOut="Password";
		
		if (str.compareTo("s_c_auth_user_no")==0)
			strOut= "Who is not be authorized";
		if (str.compareTo("s_c_auth_do")==0)
			strOut= "Authorize";
		
				
		// This key is spelled pass_suer, while a later key uses passsuer; each spelling is a
		// separate key and must be passed exactly as written.
		if (str.compareTo("s_c_pass_suer_error")==0)
			strOut= "The password is not same with the confirmation,please input again!";
		
		if (str.compareTo("s_c_save")==0)
			strOut= "Save";
		
		if (str.compareTo("s_c_reset")==0)
			strOut = "Reset";
		
		if (str.compareTo("s_c_input_invalid")==0)
			strOut = "Please check your input";
		
		
		if (str.compareTo("s_c_query_fuzy")==0)
			strOut = "Fuzzy";
		
		if (str.compareTo("s_c_delete_q")==0)
			strOut = "Are you sure delete the selected record";
		
		
		
		if (str.compareTo("s_c_delete")==0)
			strOut = "Delete";
		
		 
		
		if (str.compareTo("s_c_edit")==0)
			strOut = "Edit";
		
		
		if (str.compareTo("s_c_add")==0)
			strOut = "Add";
		
		if (str.compareTo("s_c_selectall")==0)
			strOut = "Select All";
		
		if (str.compareTo("s_c_selectnone")==0)
			strOut = "Select None";
		
		if (str.compareTo("s_c_query")==0)
			strOut = "Query";
		
		// The text ends with a colon and no space, so a value appended directly reads as
		// "Total:25". The record and page keys nearby return empty text, so joining them adds
		// nothing.
		if (str.compareTo("s_c_total")==0)
			strOut = "Total:";
		
		// Maps to the empty string, the same result as an unknown key, so the return value cannot
		// show whether this key matched or missed.
		if (str.compareTo("s_c_record")==0)
			strOut = "";
		
		// Like s_c_total, this text carries its own trailing colon and no space after it.
		if (str.compareTo("s_c_item")==0)
			strOut = "Current:";
		
		// Another key whose text is empty; the assignment runs but leaves the result exactly as it
		// was initialised.
		if (str.compareTo("s_c_page")==0)
			strOut = "";
		
		if (str.compareTo("s_c_previous")==0)
			strOut = "Previous";
		
		if (str.compareTo("s_c_next")==0)
			strOut = "Next";

		// Several keys in different groups (s_c_target_type, s_c_car_type, s_c_user_type,
		// s_c_mgr_type and s_Caption_AreaSet_Type) return the same word. Grouping by key prefix is
		// only a naming habit; the lookup itself never uses it.
		if (str.compareTo("s_c_target_type")==0)
			strOut = "Type";
		if (str.compareTo("s_c_target_id")==0)
			strOut = "Unit ID";

		if (str.compareTo("s_c_record_user")==0)
			strOut = "Record User";
		if (str.compareTo("s_c_record_time")==0)
			strOut = "Record Time";
		if (str.compareTo("s_c_backto")==0)
			strOut = "Go Back";
		// s_c_car_group_default and s_c_car_group share a prefix. Matching is whole-string, so the
		// longer key never triggers the shorter key's test, and the shorter key never triggers the
		// longer one's.
		if (str.compareTo("s_c_car_group_default")==0)
			strOut = "Default";
		
		if (str.compareTo("s_c_car_group")==0)
			strOut = "Group";
		if (str.compareTo("s_c_car_number")==0)
			strOut = "Number";
		if (str.compareTo("s_c_car_expired")==0)
			strOut = "Expired";
		// The question key and the action key return the same text, so a caller cannot tell from
		// the result which of the two it asked for.
		if (str.compareTo("s_c_car_open_q")==0)
			strOut = "Open";
		if (str.compareTo("s_c_car_open")==0)
			strOut = "Open";
		if (str.compareTo("s_c_car_close")==0)
			strOut = "Close";
		
		if (str.compareTo("s_c_car_user")==0)
			strOut = "UserName";
		
		if (str.compareTo("s_c_car_mobile")==0)
			strOut = "Mobile";
		
		if (str.compareTo("s_c_car_telephone")==0)
			strOut = "Telephone";
		
		if (str.compareTo("s_c_car_sos")==0)
			strOut = "SOS";
		
		if (str.compareTo("s_c_car_type")==0)
			strOut = "Type";
		
		if (str.compareTo("s_c_car_color")==0)
			strOut = "Color";
		
		if (str.compareTo("s_c_car_address")==0)
			strOut = "Address";
		
		if (str.compareTo("s_c_car_email")==0)
			strOut = "Email";
		
		// Group and user ID keys return the same short text under separate keys.
		if (str.compareTo("s_c_usergroup_id")==0)
			strOut = "ID";
		if (str.compareTo("s_c_usergroup_name")==0)
			strOut = "Group";
		
		if (str.compareTo("s_c_usergroup_remark")==0)
			strOut = "Remark";
		
		if (str.compareTo("s_c_user_id")==0)
			strOut = "ID";
		if (str.compareTo("s_c_user_name")==0)
			strOut = "UserName";
		
		if (str.compareTo("s_c_user_type")==0)
			strOut = "Type";
		
		if (str.compareTo("s_c_user_remark")==0)
			strOut = "Remark";
		
		if (str.compareTo("s_c_user_owner")==0)
			strOut = "Manager";
		
		if (str.compareTo("s_c_user_pass")==0)
			strOut = "Password";
		
		if (str.compareTo("s_c_user_oldpass")==0)
			strOut = "Old Pass";
		
		if (str.compareTo("s_c_user_newpass")==0)
			strOut = "New Pass";
		
		if (str.compareTo("s_c_user_passsuer")==0)
			strOut = "Confirmation";
		
		if (str.compareTo("s_c_user_safecaode")==0)
			strOut = "Safe Code";
		
		// When tracing where a label is shown, search for the key rather than the text, since keys
		// and texts differ; the monitor key here gives "VIP".
		if (str.compareTo("s_c_user_type_manager")==0)
			strOut = "Manager";
		
		if (str.compareTo("s_c_user_type_monitor")==0)
			strOut = "VIP";
		
		if (str.compareTo("s_c_user_type_group")==0)
			strOut = "Group";
		
		if (str.compareTo("s_c_user_type_productor")==0)
			strOut = "Produce";
		
		// Keys with the s_b_ prefix are matched the same way as all others; the prefix carries no
		// meaning inside this method.
		if (str.compareTo("s_b_carinfo_mgr")==0)
			strOut = "Vehicles information";
		
		if (str.compareTo("s_b_backtomap")==0)
			strOut = "Back to map inteface";
		
		if (str.compareTo("s_b_car")==0)
			strOut = "vehicles";
		
		// The text ends with a space, so a count appended after it stays separated: "you have " +
		// 3 gives "you have 3".
		if (str.compareTo("s_b_carnum")==0)
			strOut = "you have ";
		
		if (str.compareTo("s_c_group")==0)
			strOut = "Group";
		
		if (str.compareTo("s_c_login")==0)
			strOut = "Login";
		
		if (str.compareTo("s_c_viewmap")==0)
			strOut = "View Map";
		
		// Map control keys exist in both the s_c_ group and the s_Caption_ group, with differently
		// spaced texts: s_c_zoomin gives "Zoomin", while s_Caption_zoomin gives "Zoom In".
		if (str.compareTo("s_c_zoomin")==0)
			strOut = "Zoomin";
		
		if (str.compareTo("s_c_zoomout")==0)
			strOut = "Zoomout";
		
		if (str.compareTo("s_c_moveleft")==0)
			strOut = "Left";
		
		if (str.compareTo("s_c_moveright")==0)
			strOut = "Right";
		
		if (str.compareTo("s_c_moveup")==0)
			strOut = "Up";
		
		if (str.compareTo("s_c_movedown")==0)
			strOut = "Down";
		
		if (str.compareTo("s_c_vehiclelist")==0)
			strOut = "Vehicle";
		
		// s_c_time and s_Caption_Time return the same word but are separate keys.
		if (str.compareTo("s_c_time")==0)
			strOut = "Time";
		
		// Coordinate labels exist under both s_c_ and s_Caption_ keys with identical text.
		if (str.compareTo("s_c_longitude")==0)
			strOut = "Longitude";
		
		if (str.compareTo("s_c_latitude")==0)
			strOut = "Latitude";
		
		if (str.compareTo("s_c_speed")==0)
			strOut = "Speed";
		
		if (str.compareTo("s_c_heading")==0)
			strOut = "Heading";
		
		// Returns a lower-case unit word, like s_Caption_HeadingTo further down, which reads after
		// a number rather than at the start of a label.
		if (str.compareTo("s_c_degree")==0)
			strOut = "degree";
		
		if (str.compareTo("s_c_status")==0)
			strOut = "Status";
		
		if (str.compareTo("s_c_protect")==0)
			strOut = "Protect";
		
		if (str.compareTo("s_c_protectnone")==0)
			strOut = "Protect None";
		
		if (str.compareTo("s_c_good")==0)
			strOut = "Good";
		
		if (str.compareTo("s_c_bad")==0)
			strOut = "Bad";
		
		// The s_c_alarm_ keys and the s_Caption_Alarm_ keys further down name overlapping alarm
		// kinds with different wording; each set must be requested by its own prefix.
		if (str.compareTo("s_c_alarm")==0)
			strOut = "Alarm";
		
		if (str.compareTo("s_c_alarm_sos")==0)
			strOut = "SOS";
		
		if (str.compareTo("s_c_alarm_abnormalmove")==0)
			strOut = "Abnormal Move";
		
		if (str.compareTo("s_c_alarm_abnormalstartup")==0)
			strOut = "Abnormal Startup";
		
		if (str.compareTo("s_c_alarm_outofrange")==0)
			strOut = "Outof Range";
		
		if (str.compareTo("s_c_alarm_inrange")==0)
			strOut = "Into Range";
		
		if (str.compareTo("s_c_alarm_lowoil")==0)
			strOut = "No Power";
		
		if (str.compareTo("s_c_alarm_overspeed")==0)
			strOut = "Over Speed";
		
		if (str.compareTo("s_c_alarm_opendoor")==0)
			strOut = "Abnormal Open Door";
		
		if (str.compareTo("s_c_alarm_outoffroute")==0)
			strOut = "Outoffroute";
		
		if (str.compareTo("s_c_alarm_stoplong")==0)
			strOut = "StopTooLong";
		
		if (str.compareTo("s_c_normal")==0)
			strOut = "Normal";
		
		if (str.compareTo("s_c_selectanother")==0)
			strOut = "Select Another";
		
		if (str.compareTo("s_c_power")==0)
			strOut = "Power";
		
		if (str.compareTo("s_c_time_select")==0)
			strOut = "Select Date";
		
		if (str.compareTo("s_c_submit")==0)
			strOut = "Submit";
		
		// s_c_stat_distance and s_Caption_Distance return the same text.
		if (str.compareTo("s_c_stat_distance")==0)
			strOut = "Mileage";
		
		if (str.compareTo("s_c_stat_distance_value")==0)
			strOut = "Mileage Value";
		
		// This key and s_c_stat_driving_desc return identical text.
		if (str.compareTo("s_c_stat_driving")==0)
			strOut = "Driving";
		
		if (str.compareTo("s_c_stat_driving_desc")==0)
			strOut = "Driving";
		
		if (str.compareTo("s_c_stat_driving_run")==0)
			strOut = "Running";
		
		if (str.compareTo("s_c_stat_driving_stop")==0)
			strOut = "Stop";
		
		if (str.compareTo("s_c_stat_driving_unknow")==0)
			strOut = "No Data";
		
		if (str.compareTo("s_c_stat_exporttype")==0)
			strOut = "Export Format";
		
		if (str.compareTo("s_c_stat_starttime")==0)
			strOut = "Start Time";
		
		if (str.compareTo("s_c_stat_runtime")==0)
			strOut = "Duration";
		
		if (str.compareTo("s_c_flameout")==0)
			strOut = "Engine Flameout";
		
		if (str.compareTo("s_c_address")==0)
			strOut = "Address";
		
		if (str.compareTo("s_c_mgr_target_status")==0)
			strOut = "Unit's Status";
		
		// s_c_mgr_target_online and s_Caption_mount_online return the same word. The matching
		// offline text is reached through s_c_mgr_target_offline or s_Caption_Alarm_offline, both
		// much lower in the chain.
		if (str.compareTo("s_c_mgr_target_online")==0)
			strOut = "Online";
		
		if (str.compareTo("s_c_mgr_type")==0)
			strOut = "Type";
		
		if (str.compareTo("s_c_mgr_days")==0)
			strOut = "Days";
		
		if (str.compareTo("s_c_mgr_findcondition")==0)
			strOut = "Condition";
		
		if (str.compareTo("s_c_mgr_total")==0)
			strOut = "Total";
		
		// Returns empty text, so placing this key's result after s_c_mgr_total adds nothing after
		// "Total".
		if (str.compareTo("s_c_mgr_item")==0)
			strOut = "";
		
		if (str.compareTo("s_c_mgr_viewrecord")==0)
			strOut = "Record";
		
		if (str.compareTo("s_c_mgr_baseinfo")==0)
			strOut = "Base information";
		
		if (str.compareTo("s_c_mgr_devicestatus")==0)
			strOut = "Device Status";
		
		// The s_Caption_ keys use a capital C, and the comparison is case-sensitive, so
		// "s_caption_title" would not match and would return the empty string.
		if (str.compareTo("s_Caption_title")==0)
			strOut = "GPS Vehicle Tracking System";
		
		if (str.compareTo("s_Caption_Longitude")==0)
			strOut = "Longitude";
		
		if (str.compareTo("s_Caption_Latitude")==0)
			strOut = "Latitude";
		
		if (str.compareTo("s_Caption_Left_Top")==0)
			strOut = "Left-Top";
		
		if (str.compareTo("s_Caption_Right_Bottom")==0)
			strOut = "Right-Bottom";
		
		if (str.compareTo("s_Caption_DBClick_End")==0)
			strOut = "Remark:double click to end.";
		
		if (str.compareTo("s_Caption_TotalLength")==0)
			strOut = "Total length";
		
		// Unit text for distances; the speed unit key below adds a time part to the same unit.
		if (str.compareTo("s_Caption_KM")==0)
			strOut = "km";
		
		// This key is tested again further down with the same text, so the second assignment
		// overwrites this one with an equal value and the result is unchanged.
		if (str.compareTo("s_Caption_Time")==0)
			strOut = "Time";
		
		if (str.compareTo("s_Caption_Speed")==0)
			strOut = "Speed";
		
		if (str.compareTo("s_Caption_KMH")==0)
			strOut = "km/h";
		
		if (str.compareTo("s_Caption_AlarmTarget")==0)
			strOut = "Target";
		
		if (str.compareTo("s_Caption_AlarmClearIcon")==0)
			strOut = "Remark:Double click to clear the icon.";
		
		if (str.compareTo("s_Caption_VehicleNumber")==0)
			strOut = "Vehicle number";
		
		if (str.compareTo("s_Caption_Group")==0)
			strOut = "Group";
		
		if (str.compareTo("s_Caption_Heading")==0)
			strOut = "Heading";
		
		// Unit text, not a heading label; s_Caption_Heading above gives the label.
		if (str.compareTo("s_Caption_HeadingTo")==0)
			strOut = "degree";
		
		
		
		if (str.compareTo("s_Caption_Area")==0)
			strOut = "Address";
		
		if (str.compareTo("s_Caption_Location")==0)
			strOut = "Location";
		
		if (str.compareTo("s_Caption_Location_View")==0)
			strOut = "Locate";
		
		if (str.compareTo("s_Caption_Status")==0)
			strOut = "Status";
		
		if (str.compareTo("s_Caption_Status_Normal")==0)
			strOut = "Normal";
		
		if (str.compareTo("s_Caption_Power")==0)
			strOut = "Power";
		
		if (str.compareTo("s_Caption_MoveDialog")==0)
			strOut = "\ufffd\ufffd\u02be:\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f6\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\ufffd\ufffd\ufffd\ufffd";
		
		if (str.compareTo("s_Caption_TraceQuery")==0)
			strOut = "TraceQuery";
		
		// s_Caption_AreaSet is tested a second time further down with the text "Draw Region". The
		// tests are independent ifs, so a call with this key sets the result here, then again
		// there, and returns "Draw Region"; this text is never returned.
		if (str.compareTo("s_Caption_AreaSet")==0)
			strOut = "Regional defense set up";
		
		if (str.compareTo("s_Caption_AreaDraw")==0)
			strOut = "Remark:Click the button,then use the mouse to click on the map to draw the upper left corner of the region, and then use the mouse to drag the cursor drawing a rectangular area.  Double click the cursor to clear the setting.";
		
		if (str.compareTo("s_Caption_TrackingSet")==0)
			strOut = "Tracking set";
		
		// Same pattern: s_Caption_SpeedLimited is assigned again later, so a call returns "Speed
		// Limit" and this text is always overwritten.
		if (str.compareTo("s_Caption_SpeedLimited")==0)
			strOut = "Speed limitation setting";
		
		// Overwritten by the later s_Caption_ChangePass entry, so the returned text is "Change
		// Pass".
		if (str.compareTo("s_Caption_ChangePass")==0)
			strOut = "Change Password";
		
		if (str.compareTo("s_Caption_NoTrace")==0)
			strOut = "No trace";
		
		if (str.compareTo("s_Caption_AlarmQuery")==0)
			strOut = "Alarm Query";
		
		if (str.compareTo("s_Caption_SelectTarget")==0)
			strOut = "Please select a vehicle";
		
		if (str.compareTo("s_Caption_Alarm")==0)
			strOut = "Alarm";
		
		if (str.compareTo("s_Caption_AlarmType")==0)
			strOut = "Alarm Type";
		
		if (str.compareTo("s_Caption_Alarm_SOS")==0)
			strOut = "SOS";
		
		if (str.compareTo("s_Caption_Alarm_abMoving")==0)
			strOut = "Moving abnormally";
		
		if (str.compareTo("s_Caption_Alarm_abstartup")==0)
			strOut = "Startup abnormally";
		
		// The number here is only part of the literal key and text; nothing is measured or
		// computed.
		if (str.compareTo("s_Caption_Alarm_5000km")==0)
			strOut = "5000km";
		
		if (str.compareTo("s_Caption_Alarm_OutofArea")==0)
			strOut = "Out of area";
		
		if (str.compareTo("s_Caption_Alarm_IntoArea")==0)
			strOut = "Into area";
		
		if (str.compareTo("s_Caption_Alarm_OverSpeed")==0)
			strOut = "Over speed";
		
		if (str.compareTo("s_Caption_Alarm_NoPower")==0)
			strOut = "No power";
		
		if (str.compareTo("s_Caption_Alarm_abOpeningDoor")==0)
			strOut = "opening door abnormally";
		
		if (str.compareTo("s_Caption_NoAlarm")==0)
			strOut = "No alarm";
		
		if (str.compareTo("s_Caption_NoHistory_Trace")==0)
			strOut = "No history trace";
		
		if (str.compareTo("s_Caption_IsAlarming")==0)
			strOut = "is alarming";
		
		if (str.compareTo("s_Caption_View")==0)
			strOut = "View";
		
		if (str.compareTo("s_Caption_Remark")==0)
			strOut = "Remark";
		
		if (str.compareTo("s_Caption_NoAuth")==0)
			strOut = "is not authorized";
		
		if (str.compareTo("s_Caption_Tracking_Tip")==0)
			strOut = "Remark:are you sure to track by this distance?";
		
		if (str.compareTo("s_Caption_ProtectSelf")==0)
			strOut = "Protect";
		
		if (str.compareTo("s_Caption_ProtectSelfCancel")==0)
			strOut = "Protect None";
		
		// GPS validity is returned as single letters; s_c_gps_y and s_c_gps_n further down give
		// the same two letters under other keys.
		if (str.compareTo("s_Caption_GPSValid")==0)
			strOut = "Y";
		
		if (str.compareTo("s_Caption_GPSInValid")==0)
			strOut = "N";
		
		if (str.compareTo("s_Caption_GPS")==0)
			strOut = "GPS";
		
		if (str.compareTo("s_Caption_Alert_Position")==0)
			strOut = "Positioning:can get the last location.";
		
		if (str.compareTo("s_Caption_Alert_ToGoogle")==0)
			strOut = "Please select satellite map";
		
		if (str.compareTo("s_Caption_Alert_NoInput")==0)
			strOut = "Please input";
		
		// The returned text contains a percent sign, so it must be used as plain text; passed to
		// String.format as a pattern, the '%' would start a conversion and the call would throw.
		if (str.compareTo("s_Caption_Alert_CannotInput")==0)
			strOut = "Can not input %,&,+";
		
		if (str.compareTo("s_Caption_Alert_PassSubError")==0)
			strOut = "Please be sure your password";
		
		if (str.compareTo("s_Caption_contact_us")==0)
			strOut = "Contact us";
		
		if (str.compareTo("s_Caption_about_system")==0)
			strOut = "About system";
		
		// This key has no leading s, unlike its neighbours; only "_Caption_about_us" exactly
		// selects this text, and "s_Caption_about_us" returns the empty string.
		if (str.compareTo("_Caption_about_us")==0)
			strOut = "About us";
		
		if (str.compareTo("s_Caption_print")==0)
			strOut = "Print";
		
		if (str.compareTo("s_Caption_help")==0)
			strOut = "Help";
		
		if (str.compareTo("s_Caption_drawrect")==0)
			strOut = "Region";
		
		if (str.compareTo("s_Caption_measure")==0)
			strOut = "Measure";
		
		if (str.compareTo("s_Caption_zoomout")==0)
			strOut = "Zoom out";
		
		if (str.compareTo("s_Caption_zoomin")==0)
			strOut = "Zoom In";
		
		if (str.compareTo("s_Caption_pan")==0)
			strOut = "Pan";
		
		if (str.compareTo("s_Caption_sat")==0)
			strOut = "Satellite";
		
		if (str.compareTo("s_Caption_map")==0)
			strOut = "Map";
		
		if (str.compareTo("s_Caption_mapselect")==0)
			strOut = "Select Map";
		
		if (str.compareTo("s_Caption_waiting")==0)
			strOut = "Sending,please wait...";
		
		if (str.compareTo("s_Caption_fastlocation")==0)
			strOut = "Goto";
		
		if (str.compareTo("s_Caption_hide")==0)
			strOut = "Hide";
		
		if (str.compareTo("s_Caption_show")==0)
			strOut = "Show";
		
		if (str.compareTo("s_Caption_fasthelp_view")==0)
			strOut = "View vehicle";
		
		if (str.compareTo("s_Caption_fasthelp_vehicle")==0)
			strOut = "Operation";
		
		if (str.compareTo("s_Caption_detail")==0)
			strOut = "Details";
		
		if (str.compareTo("s_Caption_setstatus")==0)
			strOut = "Set Status";
		
		// s_Caption_exit is tested again near the end with "Exit", so that later assignment wins
		// and this text is never returned.
		if (str.compareTo("s_Caption_exit")==0)
			strOut = "Logout";
		
		if (str.compareTo("s_Caption_contact")==0)
			strOut = "Contact US";
		
		if (str.compareTo("s_Caption_Manager")==0)
			strOut = "Management System";
		
		if (str.compareTo("s_Caption_VehicleInfo")==0)
			strOut = "Vehicles";
		
		// Second entry for s_Caption_ChangePass. It runs later, so its text replaces the earlier
		// "Change Password" on every call with this key.
		if (str.compareTo("s_Caption_ChangePass")==0)
			strOut = "Change Pass";
		
		if (str.compareTo("s_Caption_StopLimited")==0)
			strOut = "Cancel Limit";
		
		// Second entry for s_Caption_SpeedLimited. It runs after the earlier one, so "Speed Limit"
		// is what callers receive.
		if (str.compareTo("s_Caption_SpeedLimited")==0)
			strOut = "Speed Limit";
		
		if (str.compareTo("s_Caption_TraceClear")==0)
			strOut = "Trace Clear";
		
		if (str.compareTo("s_Caption_Trace")==0)
			strOut = "History Trace";
		
		if (str.compareTo("s_Caption_Trace_Select_Date")==0)
			strOut = "Select Date";
		
		if (str.compareTo("s_Caption_StopDefend")==0)
			strOut = "Cancel Defend";
		
		if (str.compareTo("s_Caption_Areadefend")==0)
			strOut = "Region Defend";
		
		if (str.compareTo("s_Caption_Hidetrace")==0)
			strOut = "Hide Trace";
		
		if (str.compareTo("s_Caption_Showtrace")==0)
			strOut = "Show Trace";
		
		if (str.compareTo("s_Caption_StopTrack")==0)
			strOut = "Cancel Track";
		
		if (str.compareTo("s_Caption_Tracking")==0)
			strOut = "Tracking";
		
		if (str.compareTo("s_Caption_Positioning")==0)
			strOut = "Positioning";
		
		if (str.compareTo("s_Caption_FocusNone")==0)
			strOut = "Normal Show";
		
		if (str.compareTo("s_Caption_Focus")==0)
			strOut = "Auto Center";
		
		if (str.compareTo("s_Caption_Operation")==0)
			strOut = "Operation";
		
		if (str.compareTo("s_Caption_VehicleList")==0)
			strOut = "Vehicle List";
		
		if (str.compareTo("s_Caption_Function")==0)
			strOut = "Function";
		
		if (str.compareTo("s_Caption_SimpleHelp")==0)
			strOut = "Simple Help";
		
		if (str.compareTo("s_Caption_Tracking_Confirm")==0)
			strOut = "Notice:to stop tracking,trace are not saved,are you sure?";
		
		if (str.compareTo("s_Caption_OldPass")==0)
			strOut = "Old Pass";
		
		if (str.compareTo("s_Caption_NewPass")==0)
			strOut = "New Pass";
		
		if (str.compareTo("s_Caption_NewPass_Confirm")==0)
			strOut = "Confirm";
		
		// Long notices are single literals with no line breaks; wrapping is left to whatever code
		// displays them.
		if (str.compareTo("s_Caption_SpeedLimit_Notice")==0)
			strOut = "Notice:when the function is activated, the device will automatically enter into the speed threshold mode.  If the function is not required, it is recommended that the function is to be switched off for minimising the cost of SMS text message.";
		
		if (str.compareTo("s_Caption_SendSet")==0)
			strOut = "Send the set";
		
		if (str.compareTo("s_Caption_SendQuery")==0)
			strOut = "Query";
		
		if (str.compareTo("s_Caption_Export")==0)
			strOut = "Export";
		
		// Last test for s_Caption_AreaSet, so this is the text returned for that key. Editing the
		// earlier entry has no visible effect while this one stays.
		if (str.compareTo("s_Caption_AreaSet")==0)
			strOut = "Draw Region";
		
		if (str.compareTo("s_Caption_AreaSet_Remark")==0)
			strOut = "Notice:When Geo-fencing function is activated, the device will automatically enter into the surveillance mode.  If the function is not required, it is recommended that the function is to be switched off for minimising the cost of SMS text message.";
		
		if (str.compareTo("s_Caption_AreaSet_Type")==0)
			strOut = "Type";
		
		if (str.compareTo("s_Caption_AreaSet_Out")==0)
			strOut = "Outoff";
		
		if (str.compareTo("s_Caption_AreaSet_In")==0)
			strOut = "Into";
		
		if (str.compareTo("s_Caption_SelectDate")==0)
			strOut = "Please select date";
		
		if (str.compareTo("s_Caption_Date")==0)
			strOut = "Date";
		
		// Repeats s_Caption_Time with the same text as the earlier entry, so the result is "Time"
		// either way.
		if (str.compareTo("s_Caption_Time")==0)
			strOut = "Time";
		
		if (str.compareTo("s_Caption_From")==0)
			strOut = "From";
		
		if (str.compareTo("s_Caption_To")==0)
			strOut = "To";
		
		// Single-letter date part labels. Y also comes back for s_Caption_GPSValid and s_c_gps_y,
		// so the same text serves unrelated keys.
		if (str.compareTo("s_Caption_Year")==0)
			strOut = "Y";
		
		if (str.compareTo("s_Caption_Month")==0)
			strOut = "M";
		
		if (str.compareTo("s_Caption_Day")==0)
			strOut = "D";
		
		if (str.compareTo("s_Caption_SelectDate_Start")==0)
			strOut = "Start Time";
		
		if (str.compareTo("s_Caption_SelectDate_End")==0)
			strOut = "End Time";
		
		// The ranges in this text, 200 to 999 meters and 20 to 3600 seconds, are only displayed;
		// this method checks no values.
		if (str.compareTo("s_Caption_Tracking_Desc")==0)
			strOut = "Remark: Reporting the position of the vehicle in accordance with the pre-determined distance ranged from 200 to 999 meters or time ranged from 20 to 3600 seconds.";
		
		if (str.compareTo("s_Caption_Tracking_Remark")==0)
			strOut = "Notice: If the continuous positioning is not required, it not recommended that the function is to be switched off for minimising the cost of SMS text message.";
		
		if (str.compareTo("s_Caption_Tracking_Distance")==0)
			strOut = "Distance";
		
		if (str.compareTo("s_Caption_Tracking_m")==0)
			strOut = "m";
		
		if (str.compareTo("s_Caption_pass_submit")==0)
			strOut = "Submit";
		
		if (str.compareTo("s_Caption_Clear")==0)
			strOut = "Clear";
		
		// Paging labels for first, previous, next and last pages. s_c_previous above gives
		// "Previous", while this group gives "Prev"; they are separate keys.
		if (str.compareTo("s_Caption_FirstPage")==0)
			strOut = "First";
		
		if (str.compareTo("s_Caption_PrevPage")==0)
			strOut = "Prev";
		
		if (str.compareTo("s_Caption_NextPage")==0)
			strOut = "Next";
		
		if (str.compareTo("s_Caption_EndPage")==0)
			strOut = "End";
		
		if (str.compareTo("s_Caption_Play")==0)
			strOut = "Play";
		
		if (str.compareTo("s_Caption_MapSearch")==0)
			strOut = "Map Search";
		
		if (str.compareTo("s_Caption_MapResult")==0)
			strOut = "Results";
		
		if (str.compareTo("s_Caption_MapOpt_Default")==0)
			strOut = "Description:you can press mouse to move map.";
		
		if (str.compareTo("s_Caption_MapOpt_Map")==0)
			strOut = "The road map will be showed";
		
		if (str.compareTo("s_Caption_MapOpt_Sat")==0)
			strOut = "The satellite images will be showed";
		
		if (str.compareTo("s_Caption_MapOpt_Traffic")==0)
			strOut = "The traffic map will be showed";
		
		if (str.compareTo("s_Caption_MapOpt_Zoomin")==0)
			strOut = "The map will zoom in";
		
		if (str.compareTo("s_Caption_MapOpt_Zoomout")==0)
			strOut = "The map will zoom out";
		
		if (str.compareTo("s_Caption_MapOpt_Measure")==0)
			strOut = "Click the position that will be measured on the map,dbclick to end.";
		
		if (str.compareTo("s_Caption_MapOpt_Area")==0)
			strOut = "Click on the map to draw the upper left corner of the region, and then use the mouse to drag the cursor drawing a rectangular area.  Double click the cursor to end.";
		
		if (str.compareTo("s_Caption_MapOpt_Help")==0)
			strOut = "The help document will be showed";
		
		if (str.compareTo("s_Caption_MapOpt_Print")==0)
			strOut = "The window's content will be printed";
		
		if (str.compareTo("s_Caption_Set_Done")==0)
			strOut = "Setted";
		
		if (str.compareTo("s_Caption_Set_No")==0)
			strOut = "Nothing";
		
		if (str.compareTo("s_Caption_ACC")==0)
			strOut = "ACC";
		
		if (str.compareTo("s_Caption_Traffic")==0)
			strOut = "Traffic";
		
		if (str.compareTo("s_Caption_TrackingType")==0)
			strOut = "Tracking Type";
		
		// The unit is inside the label text, meters here and seconds in the next key, so a caller
		// showing a value beside it has the unit already.
		if (str.compareTo("s_Caption_TrackingByDistance")==0)
			strOut = "By Distance(meters)";
		
		if (str.compareTo("s_Caption_TrackingByTime")==0)
			strOut = "By Time(seconds)";
		
		if (str.compareTo("s_Caption_TrackingDelay")==0)
			strOut = "Value";
		
		if (str.compareTo("s_Caption_CarControl")==0)
			strOut = "Engine Flameout";
		
		if (str.compareTo("s_Caption_CarControl_Cancel")==0)
			strOut = "Cancel Engine Flameout";
		
		if (str.compareTo("s_Caption_CarControl_Desc")==0)
			strOut = "Note: When you are using the remote flameout, the vehicle will automatically shut down the engine";
		
		if (str.compareTo("s_Caption_CarControl_Remark")==0)
			strOut = "Remark: If user using the remote flameout, in the process any happening and responsibilities of the accident has nothing to do with our company, please note that caution.";
		
		if (str.compareTo("s_Caption_CarControl_Cancel_Desc")==0)
			strOut = "Note:Cancel the remote flameout";
		
		if (str.compareTo("s_Caption_CarControl_Cancel_Remark")==0)
			strOut = "Remark:Cancel the remote flameout";
		
		if (str.compareTo("s_Caption_GPSPass")==0)
			strOut = "Device password";
		
		if (str.compareTo("s_Caption_GPSPassSure")==0)
			strOut = "Confirm password";
		
		if (str.compareTo("s_Caption_CarControl_Status")==0)
			strOut = "Flameout";
		
		if (str.compareTo("s_Caption_CarControl_Tip")==0)
			strOut = "Vehicle Remote flameout has been set";
		
		if (str.compareTo("s_Caption_CarControlCancel_Tip")==0)
			strOut = "Vehicle Remote flameout has been canceled";
		
		if (str.compareTo("s_Caption_PassInvalid")==0)
			strOut = "Password is invalid,Please input again";
		
		if (str.compareTo("s_Caption_Height")==0)
			strOut = "Height";
		
		if (str.compareTo("s_Caption_ClearArea")==0)
			strOut = "Clear";
		
		if (str.compareTo("s_Caption_SignGood")==0)
			strOut = "Good";
		
		if (str.compareTo("s_Caption_SignBad")==0)
			strOut = "Bad";
		
		if (str.compareTo("s_Caption_SignNone")==0)
			strOut = "None";
		
		if (str.compareTo("s_Caption_Report")==0)
			strOut = "Report";
		
		if (str.compareTo("s_Caption_Distance")==0)
			strOut = "Mileage";
		
		if (str.compareTo("s_Caption_Driving")==0)
			strOut = "Driving";
		
		if (str.compareTo("s_Caption_OverHistory")==0)
			strOut = "Time is too long";
		
		// Returns a symbol rather than a word; if the result is written into HTML without
		// escaping, the '<' can be read as the start of a tag.
		if (str.compareTo("s_Caption_Should")==0)
			strOut = "<=";
		
		if (str.compareTo("s_Caption_DayOther")==0)
			strOut = "Days";
		
		// Nautical units sit beside the km and km/h keys above. Choosing between them is up to the
		// caller, since this method only maps fixed keys to fixed texts.
		if (str.compareTo("s_Caption_SeaSpeedUnit")==0)
			strOut = "nm/h";
		
		if (str.compareTo("s_Caption_SeaUnit")==0)
			strOut = "nm";
		
		if (str.compareTo("s_Caption_system_tracking")==0)
			strOut = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\ufffd";
		
		if (str.compareTo("s_Caption_system_data")==0)
			strOut = "\u03f5\u0373\ufffd\ufffd\ufffd\ufffd";
		
		if (str.compareTo("s_Caption_system_companyinfo")==0)
			strOut = "\ufffd\ufffd\u04b5\ufffd\ufffd\u032c\ufffd\ufffd\u03e2";
		
		if (str.compareTo("s_Caption_system_companyreport")==0)
			strOut = "\ufffd\ufffd\u04b5\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd";
		
		
		
		
		if (str.compareTo("s_c_mgr_cleartrace")==0)
			strOut = "Clear Trace";
		
		if (str.compareTo("s_c_mgr_auth_default")==0)
			strOut = "Default";
		
		if (str.compareTo("s_c_note")==0)
			strOut="POI Manager";
		
		if (str.compareTo("s_c_noteadd")==0)
			strOut="Add POI";
		
		if (str.compareTo("s_c_noteadd_desc")==0)
			strOut="Click 'Add POI',a icon will show in map,drag the icon to get Lontitude and Latitude,double click the icon to end.";
		
		
		if (str.compareTo("s_c_name")==0)
			strOut = "Name";
		
		if (str.compareTo("s_c_desc")==0)
			strOut = "Descrition";
		
		if (str.compareTo("s_c_desc2")==0)
			strOut = "Descrition2";
		
		
		if (str.compareTo("s_c_gps")==0)
			strOut = "Tracking";
		if (str.compareTo("s_c_manager")==0)
			strOut = "Management";
		if (str.compareTo("s_c_search")==0)
			strOut = "Search";
		if (str.compareTo("s_c_alarmset")==0)
			strOut = "Alarm Set";
		
		// These two keys repeat the Y and N texts of the GPS validity captions above.
		if (str.compareTo("s_c_gps_y")==0)
			strOut = "Y";
		
		if (str.compareTo("s_c_gps_n")==0)
			strOut = "N";
		
		if (str.compareTo("s_c_mgr_target_offline")==0)
			strOut = "Offline";
		
		
		if (str.compareTo("s_c_distance_init")==0)
			strOut = "Initialization mileage";
		
		if (str.compareTo("s_c_distance_init_value")==0)
			strOut = "Initialization mileage value";
		
		// This key and s_c_distance_total return the same text.
		if (str.compareTo("s_c_distance_last_value")==0)
			strOut = "Total mileage";
		
		if (str.compareTo("s_c_distance_total")==0)
			strOut = "Total mileage";
		
		if (str.compareTo("s_c_mgr_other")==0)
			strOut = "Other Management";
		
		if (str.compareTo("s_c_info_login_error_code")==0)
			strOut = "Remark: invalid code!";
		
		if (str.compareTo("s_Caption_SendSMS")==0)
			strOut = "Send SMS";
		
		if (str.compareTo("s_Caption_Data_Tracking")==0)
			strOut = "Tracking Info";
		
		if (str.compareTo("s_Caption_mgr_alarm")==0)
			strOut = "Alarm Manger";
		
		if (str.compareTo("s_Caption_mgr_set_mileage_offset")==0)
			strOut = "Mileage Offset Set";
		
		if (str.compareTo("s_Caption_mgr_set_mileage_fuel")==0)
			strOut = "Mileage Fuel Set";
		
		if (str.compareTo("s_Caption_mgr_set_user_server")==0)
			strOut = "User Server Set";
		
		if (str.compareTo("s_Caption_mgr_set_target_param")==0)
			strOut = "Device's Settings Manager";
		
		// Same text as s_Caption_AlarmQuery; both keys remain and are matched separately.
		if (str.compareTo("s_Caption_report_alarm_query")==0)
			strOut = "Alarm Query";
		
		if (str.compareTo("s_Caption_report_multi")==0)
			strOut = "Total Report";
		
		if (str.compareTo("s_Caption_report_single")==0)
			strOut = "Single Report";
		
		if (str.compareTo("s_Caption_report_speedchart")==0)
			strOut = "Speed Chart";
		
		if (str.compareTo("s_Caption_report_fuelchart")==0)
			strOut = "Fuel Chart";
		
		if (str.compareTo("s_Caption_report_averagespeed")==0)
			strOut = "Average Speed";
		
		if (str.compareTo("s_Caption_report_maxspeed")==0)
			strOut = "Max Speed";
		
		
		if (str.compareTo("s_Caption_report_type")==0)
			strOut = "Report Type";
		
		
		if (str.compareTo("s_Caption_report_timefuel")==0)
			strOut = "Time Fuel";
		
		if (str.compareTo("s_Caption_report_mileagefuel")==0)
			strOut = "Mileage Fuel";
		
		if (str.compareTo("s_Caption_report_averagefuel")==0)
			strOut = "Average Fuel";
		
		if (str.compareTo("s_Caption_report_chart")==0)
			strOut = "Chart";
		
		if (str.compareTo("s_Caption_Fuel")==0)
			strOut = "Fuel";
		
		if (str.compareTo("s_Caption_Map")==0)
			strOut = "Map";
		
		
		if (str.compareTo("s_Caption_mgr_userlist")==0)
			strOut = "User List";
		
		if (str.compareTo("s_Caption_mgr_byuser")==0)
			strOut = "By User";
		
		if (str.compareTo("s_Caption_mgr_byid")==0)
			strOut = "By ID";
		
		if (str.compareTo("s_Caption_mgr_offset_value")==0)
			strOut = "Mileage Offsset Percentage";
		
		if (str.compareTo("s_Caption_mgr_userserver")==0)
			strOut = "Owner Website";
		
		if (str.compareTo("s_Caption_mgr_records_page")==0)
			strOut = "Records of page";
		
		if (str.compareTo("s_Caption_mgr_set_system")==0)
			strOut = "System Set";
		
		if (str.compareTo("s_Caption_mgr_initdate")==0)
			strOut = "Initialization Time";
		
		if (str.compareTo("s_Caption_report_mileage_bydata")==0)
			strOut = "By Day";
		
		if (str.compareTo("s_Caption_report_mileage_bytime")==0)
			strOut = "By Time";
		
		// Counter labels for total, online and alarm counts; any number shown beside them comes
		// from the caller, not from this result.
		if (str.compareTo("s_Caption_mount_total")==0)
			strOut = "Total";
		
		if (str.compareTo("s_Caption_mount_online")==0)
			strOut = "Online";
		
		if (str.compareTo("s_Caption_mount_alarm")==0)
			strOut = "Alarm";
		
		if (str.compareTo("s_Caption_Alarm_offline")==0)
			strOut = "Offline";
		
		if (str.compareTo("s_Caption_autologin")==0)
			strOut = "Auto Login";
		
		if (str.compareTo("s_Caption_savelogininfo")==0)
			strOut = "Save Login Information";
		
		// s_Caption_mobiletitle and s_Caption_mobilemaintitle return the same text.
		if (str.compareTo("s_Caption_mobiletitle")==0)
			strOut = "TRACKLINE";
		
		if (str.compareTo("s_Caption_targetgroup")==0)
			strOut = "Group";
		
		if (str.compareTo("s_Caption_searchtip")==0)
			strOut = "Please input search value";
		
		if (str.compareTo("s_Caption_ifexit")==0)
			strOut = "Are you sure to exit?";
		
		// Lower-case and capitalised variants (s_Caption_sure and s_Caption_Sure, s_Caption_cancel
		// and s_Caption_Cancel) are distinct keys because matching is case-sensitive; each is
		// listed separately, and both of a pair return the same text.
		if (str.compareTo("s_Caption_sure")==0)
			strOut = "Yes";
		
		if (str.compareTo("s_Caption_cancel")==0)
			strOut = "No";
		
		if (str.compareTo("s_Caption_Sure")==0)
			strOut = "Yes";
		
		if (str.compareTo("s_Caption_Cancel")==0)
			strOut = "No";
		
		if (str.compareTo("s_Caption_tip")==0)
			strOut = "Tip";
		if (str.compareTo("s_Caption_mobilemaintitle")==0)
			strOut = "TRACKLINE";
		
		// Later entry for s_Caption_exit. It replaces the earlier "Logout", so this key returns
		// "Exit".
		if (str.compareTo("s_Caption_exit")==0)
			strOut = "Exit";
		
		if (str.compareTo("s_Caption_mobile_locate")==0)
			strOut = "LOCATE";
		
		if (str.compareTo("s_Caption_mobile_alarm")==0)
			strOut = "ALARM";
		
		if (str.compareTo("s_Caption_mobile_lock")==0)
			strOut = "LOCK";
		
		if (str.compareTo("s_Caption_mobile_unlock")==0)
			strOut = "UNLOCK";
		
		if (str.compareTo("s_Caption_mobile_activate")==0)
			strOut = "ACTIVATE";
		
		if (str.compareTo("s_Caption_mobile_deactivate")==0)
			strOut = "DEACTIVATE";
		
		// The mobile keys give upper-case button texts that differ from the mixed-case desktop
		// captions for the same actions, such as "Engine Flameout" under s_Caption_CarControl.
		if (str.compareTo("s_Caption_mobile_carcontrol")==0)
			strOut = "ENGINE FLAMEOUT";
		
		if (str.compareTo("s_Caption_mobile_carcontrol_cancel")==0)
			strOut = "ENGINE RECOVERY";
		
		if (str.compareTo("s_Caption_mobile_trace")==0)
			strOut = "HISTORY TRACE";
		
		if (str.compareTo("s_Caption_mobile_overspeed")==0)
			strOut = "OVERSPEED ON";
		
		if (str.compareTo("s_Caption_mobile_overspeed_cancel")==0)
			strOut = "OVERSPEED OFF";
		
		if (str.compareTo("s_Caption_mobile_ifoverspeed")==0)
			strOut = "Are you sure to start over speed set?";
		
		if (str.compareTo("s_Caption_mobile_ifunoverspeed")==0)
			strOut = "Are you sure to cancel over speed set?";
		
		if (str.compareTo("s_Caption_mobile_detail")==0)
			strOut = "Detail";
		
		if (str.compareTo("s_Caption_mobile_status")==0)
			strOut = "Status";
		
		if (str.compareTo("s_Caption_mobile_more")==0)
			strOut = "More";
		
		if (str.compareTo("s_Caption_mobile_tip_nogroup")==0)
			strOut = "Sorry,you have not any group!";
		
		if (str.compareTo("s_Caption_mobile_ifactivate")==0)
			strOut = "Are sure to Activate the Target?";
		
		if (str.compareTo("s_Caption_mobile_ifdeactivate")==0)
			strOut = "Are sure to DeActivate the Target?";
		
		if (str.compareTo("s_Caption_loading")==0)
			strOut = "Loading...";
		
		if (str.compareTo("s_Caption_tip_checknet")==0)
			strOut = "Please check your net and try again!";
		
		if (str.compareTo("s_Caption_tip_sendok")==0)
			strOut = "The Command has been sent to the server!";
		
		if (str.compareTo("s_Caption_tip_inputlogin")==0)
			strOut = "Please input username and password!";
		
		if (str.compareTo("s_Caption_mobile_showtarget")==0)
			strOut = "Show Target";
		
		if (str.compareTo("s_Caption_mobile_refresh")==0)
			strOut = "Refresh";
		
		if (str.compareTo("s_Caption_mobile_Category_datarefresh")==0)
			strOut = "Data Refresh";
		
		if (str.compareTo("s_Caption_mobile_set_refreshdelay")==0)
			strOut = "Refesh delay of position";
		
		if (str.compareTo("s_Caption_mobile_set_refreshdelay_detail")==0)
			strOut = "Refresh time delay of position on map";
		
		if (str.compareTo("s_Caption_mobile_set_alarmdelay")==0)
			strOut = "Days of alarm listling";
		
		if (str.compareTo("s_Caption_mobile_set_alarmdelay_detail")==0)
			strOut = "Set time delay to get alarms";
		
		
		if (str.compareTo("s_Caption_mobile_set_alarmdelay_timespan")==0)
			strOut = "TimeSpan of alarm listing";
		
		if (str.compareTo("s_Caption_mobile_set_alarmdelay_timespan_detail")==0)
			strOut = "Set timespan delay to get alarms";
		
		// A key added at the end of the chain takes precedence over any earlier entry with the
		// same key, because its assignment runs last; reusing an existing key therefore silently
		// replaces the earlier text.
		if (str.compareTo("s_Caption_mobile_nooverspeedset")==0)
			strOut = "Please set overspeed value first";
		
		// Holds the text from the last matching test, or the initial empty string when none
		// matched. The method returns only after all tests have run, so a call costs the same full
		// pass whatever the key.
		return strOut;
	}

}
