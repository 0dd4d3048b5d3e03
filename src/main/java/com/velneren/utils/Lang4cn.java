/*
 * Maps string keys to Simplified Chinese display text through one static method, getStr, and keeps
 * no state between calls. The lookup is a long chain of conditional assignments to a single local
 * variable. Each line compares the key with String.compareTo, so a match must be exact, including
 * letter case. The chain never stops early, so every call runs every comparison, and a key that
 * appears more than once gets the text of its last line. Callers need no setup or call order,
 * because the class has no fields.
 */
package com.velneren.utils;

/**
 * 中文版本语言字符串文件
 */
public class Lang4cn {

	/**
	 * 按字符串键返回中文文本，未匹配的键返回空字符串；
	 * 同一键出现多次时以最后匹配的分支为准
	 */
	public static String getStr(String target) {
		// Starting from the empty string gives the method a defined result before any line
		// matches. Trace getStr("s_c_save"): ret stays "" until the s_c_save line assigns 保存.
		// Every later line then sees a different key and passes ret on unchanged, so 保存 is
		// returned. No key in the chain is empty, so getStr("") returns "". A null target throws
		// NullPointerException on the first compareTo, before any assignment.
		String ret = "";

		// common start
		ret = (target.compareTo("s_c_system_restart") == 0) ? "重新启动服务" : ret;
		// The restart, computer-restart and computer-close keys each come in three forms. The
		// plain key is an action label, the _q key is a confirmation question ending in 么, and the
		// -ing key is a progress message. Keep all three in step when renaming an action.
		ret = (target.compareTo("s_c_system_restart_q") == 0) ? "确定要重新启动服务么" : ret;
		ret = (target.compareTo("s_c_system_restarting") == 0) ? "正在重新启动服务" : ret;
		ret = (target.compareTo("s_c_system_crestart") == 0) ? "重新启动计算机" : ret;
		ret = (target.compareTo("s_c_system_crestart_q") == 0) ? "确定要重新启动计算机么" : ret;
		ret = (target.compareTo("s_c_system_crestarting") == 0) ? "正在重新启动计算机" : ret;
		ret = (target.compareTo("s_c_system_cclose") == 0) ? "关闭计算机" : ret;
		ret = (target.compareTo("s_c_system_cclose_q") == 0) ? "确定要关闭计算机么" : ret;
		ret = (target.compareTo("s_c_system_cclosing") == 0) ? "正在关闭计算机" : ret;
		// One cancellation message is used for all of the system actions above, rather than one
		// per action.
		ret = (target.compareTo("s_c_system_cancel") == 0) ? "操作已经取消" : ret;

		// Most s_c_info_ values start with a 提示： or similar prefix that is built into the text
		// itself. This method adds no prefix of its own, so changing the wording means editing
		// each literal.
		ret = (target.compareTo("s_c_info") == 0) ? "操作提示" : ret;
		ret = (target.compareTo("s_c_info_login_no") == 0) ? "提示：用户还没有登录!" : ret;
		ret = (target.compareTo("s_c_info_login_ok") == 0) ? "恭喜：操作成功!" : ret;
		ret = (target.compareTo("s_c_info_login_error") == 0) ? "提示：登录失败,请检查用户名、密码是否正确!" : ret;
		ret = (target.compareTo("s_c_info_error") == 0) ? "很遗憾：操作失败!" : ret;
		ret = (target.compareTo("s_c_info_error_exist") == 0) ? "提示：该条记录已经存在!" : ret;
		ret = (target.compareTo("s_c_info_error_input") == 0) ? "提示：输入的值不完整，请重新输入!" : ret;
		ret = (target.compareTo("s_c_info_ok") == 0) ? "提示：操作完成!" : ret;
		ret = (target.compareTo("s_c_info_error_norecord") == 0) ? "提示：记录不存在!" : ret;
		ret = (target.compareTo("s_c_info_error_noauth") == 0) ? "提示：您没有权限执行此操作!" : ret;
		ret = (target.compareTo("s_c_welcome") == 0) ? "欢迎您" : ret;
		ret = (target.compareTo("s_c_logout") == 0) ? "用户注销" : ret;
		// This title is separate from s_Caption_title further down, which returns a different
		// system name. Changing one has no effect on the other.
		ret = (target.compareTo("s_c_title") == 0) ? "数据管理系统" : ret;
		ret = (target.compareTo("s_c_open_waiting") == 0) ? "待开通车辆" : ret;
		ret = (target.compareTo("s_c_main_mgr") == 0) ? "首页" : ret;
		ret = (target.compareTo("s_c_target_mgr") == 0) ? "终端管理" : ret;
		ret = (target.compareTo("s_c_target") == 0) ? "终端设备" : ret;
		ret = (target.compareTo("s_c_car_mgr") == 0) ? "车辆管理" : ret;
		ret = (target.compareTo("s_c_usergroup_mgr") == 0) ? "用户分组" : ret;
		ret = (target.compareTo("s_c_user_mgr") == 0) ? "用户管理" : ret;
		ret = (target.compareTo("s_c_auth_mgr") == 0) ? "权限管理" : ret;
		ret = (target.compareTo("s_c_auth_user_no") == 0) ? "未分配权限用户" : ret;
		ret = (target.compareTo("s_c_auth_do") == 0) ? "权限分配" : ret;
		ret = (target.compareTo("s_c_system_mgr") == 0) ? "系统控制" : ret;
		ret = (target.compareTo("s_c_sms_mgr") == 0) ? "短信管理" : ret;
		ret = (target.compareTo("s_c_pass_mgr") == 0) ? "修改密码" : ret;
		// The password-mismatch wording here differs from s_Caption_Alert_PassSubError later in
		// the chain. They are two separate keys with two separate texts.
		ret = (target.compareTo("s_c_pass_suer_error") == 0) ? "输入的密码与密码确认不一致，请重新输入" : ret;
		ret = (target.compareTo("s_c_save") == 0) ? "保存" : ret;
		ret = (target.compareTo("s_c_reset") == 0) ? "重写" : ret;
		ret = (target.compareTo("s_c_input_invalid") == 0) ? "输入的信息不完整或者过长" : ret;
		ret = (target.compareTo("s_c_query_fuzy") == 0) ? "模糊查询" : ret;
		ret = (target.compareTo("s_c_delete_q") == 0) ? "确认删除选定记录吗" : ret;
		ret = (target.compareTo("s_c_delete") == 0) ? "删除" : ret;
		ret = (target.compareTo("s_c_edit") == 0) ? "编辑" : ret;
		ret = (target.compareTo("s_c_add") == 0) ? "新增" : ret;
		ret = (target.compareTo("s_c_selectall") == 0) ? "全选" : ret;
		ret = (target.compareTo("s_c_selectnone") == 0) ? "全不选" : ret;
		ret = (target.compareTo("s_c_query") == 0) ? "搜索" : ret;
		// s_c_total, s_c_record, s_c_item and s_c_page return fragments rather than whole phrases.
		// They only read as a sentence when joined around a number. For example, 共 + 25 + 条记录
		// gives a record count, and 第 + 3 + 页 gives a page position.
		ret = (target.compareTo("s_c_total") == 0) ? "共" : ret;
		ret = (target.compareTo("s_c_record") == 0) ? "条记录" : ret;
		ret = (target.compareTo("s_c_item") == 0) ? "第" : ret;
		ret = (target.compareTo("s_c_page") == 0) ? "页" : ret;
		ret = (target.compareTo("s_c_previous") == 0) ? "上一页" : ret;
		ret = (target.compareTo("s_c_next") == 0) ? "下一页" : ret;
		ret = (target.compareTo("s_c_target_type") == 0) ? "终端型号" : ret;
		ret = (target.compareTo("s_c_target_id") == 0) ? "终端编号" : ret;
		ret = (target.compareTo("s_c_record_user") == 0) ? "记录用户" : ret;
		ret = (target.compareTo("s_c_record_time") == 0) ? "记录时间" : ret;
		ret = (target.compareTo("s_c_backto") == 0) ? "返回" : ret;
		// s_c_car_group_default and s_c_car_group are distinct keys. compareTo matches the whole
		// string, so a key that is a prefix of another never matches the longer one.
		ret = (target.compareTo("s_c_car_group_default") == 0) ? "默认组" : ret;
		ret = (target.compareTo("s_c_car_group") == 0) ? "车辆组别" : ret;
		ret = (target.compareTo("s_c_car_number") == 0) ? "车牌号码" : ret;
		ret = (target.compareTo("s_c_car_expired") == 0) ? "失效" : ret;
		ret = (target.compareTo("s_c_car_open_q") == 0) ? "是否开通" : ret;
		ret = (target.compareTo("s_c_car_open") == 0) ? "开通" : ret;
		ret = (target.compareTo("s_c_car_close") == 0) ? "关闭" : ret;
		ret = (target.compareTo("s_c_car_user") == 0) ? "用户姓名" : ret;
		ret = (target.compareTo("s_c_car_mobile") == 0) ? "手机号码" : ret;
		ret = (target.compareTo("s_c_car_telephone") == 0) ? "固定电话" : ret;
		ret = (target.compareTo("s_c_car_sos") == 0) ? "求救电话" : ret;
		ret = (target.compareTo("s_c_car_type") == 0) ? "车辆型号" : ret;
		ret = (target.compareTo("s_c_car_color") == 0) ? "车辆颜色" : ret;
		ret = (target.compareTo("s_c_car_address") == 0) ? "联系地址" : ret;
		ret = (target.compareTo("s_c_car_email") == 0) ? "电子邮件" : ret;
		ret = (target.compareTo("s_c_usergroup_id") == 0) ? "分组编号" : ret;
		ret = (target.compareTo("s_c_usergroup_name") == 0) ? "分组名称" : ret;
		ret = (target.compareTo("s_c_usergroup_remark") == 0) ? "组别描述" : ret;
		ret = (target.compareTo("s_c_user_id") == 0) ? "用户编号" : ret;
		ret = (target.compareTo("s_c_user_name") == 0) ? "用户名称" : ret;
		ret = (target.compareTo("s_c_user_type") == 0) ? "用户类型" : ret;
		ret = (target.compareTo("s_c_user_remark") == 0) ? "用户描述" : ret;
		// s_c_user_owner returns the same text as s_c_user_type_manager below. The two keys are
		// independent, so editing one literal leaves the other unchanged.
		ret = (target.compareTo("s_c_user_owner") == 0) ? "管理用户" : ret;
		ret = (target.compareTo("s_c_user_pass") == 0) ? "用户密码" : ret;
		ret = (target.compareTo("s_c_user_oldpass") == 0) ? "旧密码" : ret;
		ret = (target.compareTo("s_c_user_newpass") == 0) ? "新密码" : ret;
		ret = (target.compareTo("s_c_user_passsuer") == 0) ? "密码确认" : ret;
		ret = (target.compareTo("s_c_user_safecaode") == 0) ? "用户安全码" : ret;
		ret = (target.compareTo("s_c_user_type_manager") == 0) ? "管理用户" : ret;
		ret = (target.compareTo("s_c_user_type_monitor") == 0) ? "定位监控用户" : ret;
		ret = (target.compareTo("s_c_user_type_group") == 0) ? "集团用户" : ret;
		ret = (target.compareTo("s_c_user_type_productor") == 0) ? "生产用户" : ret;
		// The s_b_ keys sit inside the s_c_ run. The prefix has no meaning to the lookup, and
		// their position only matters if a key is repeated.
		ret = (target.compareTo("s_b_carinfo_mgr") == 0) ? "车辆信息管理" : ret;
		ret = (target.compareTo("s_b_backtomap") == 0) ? "返回地图界面" : ret;
		// s_b_carnum and s_b_car are fragments meant to surround a count. For example, 您名下有 + 3 +
		// 辆车 forms a complete sentence about the vehicles held.
		ret = (target.compareTo("s_b_car") == 0) ? "辆车" : ret;
		ret = (target.compareTo("s_b_carnum") == 0) ? "您名下有" : ret;
		ret = (target.compareTo("s_c_group") == 0) ? "组别" : ret;
		ret = (target.compareTo("s_c_login") == 0) ? "登录" : ret;
		ret = (target.compareTo("s_c_viewmap") == 0) ? "查看地图" : ret;
		// These map navigation labels come as zoom pairs and move pairs. Each key is matched on
		// its own, so renaming one of a pair does not affect its partner.
		ret = (target.compareTo("s_c_zoomin") == 0) ? "放大" : ret;
		ret = (target.compareTo("s_c_zoomout") == 0) ? "缩小" : ret;
		ret = (target.compareTo("s_c_moveleft") == 0) ? "左移" : ret;
		ret = (target.compareTo("s_c_moveright") == 0) ? "右移" : ret;
		ret = (target.compareTo("s_c_moveup") == 0) ? "上移" : ret;
		ret = (target.compareTo("s_c_movedown") == 0) ? "下移" : ret;
		ret = (target.compareTo("s_c_vehiclelist") == 0) ? "车辆列表" : ret;
		ret = (target.compareTo("s_c_time") == 0) ? "时间" : ret;
		// s_c_longitude, s_c_latitude and s_c_speed return the same texts as s_Caption_Longitude,
		// s_Caption_Latitude and s_Caption_Speed. The keys differ in case and prefix, so each
		// family needs its own entry.
		ret = (target.compareTo("s_c_longitude") == 0) ? "经度" : ret;
		ret = (target.compareTo("s_c_latitude") == 0) ? "纬度" : ret;
		ret = (target.compareTo("s_c_speed") == 0) ? "速度" : ret;
		ret = (target.compareTo("s_c_heading") == 0) ? "方向" : ret;
		ret = (target.compareTo("s_c_degree") == 0) ? "度" : ret;
		ret = (target.compareTo("s_c_status") == 0) ? "状态" : ret;
		ret = (target.compareTo("s_c_protect") == 0) ? "设防" : ret;
		ret = (target.compareTo("s_c_protectnone") == 0) ? "撤防" : ret;
		ret = (target.compareTo("s_c_good") == 0) ? "好" : ret;
		ret = (target.compareTo("s_c_bad") == 0) ? "差" : ret;
		// Alarm labels in the s_c_alarm_ group are short type names. The s_Caption_Alarm_ group
		// further down has its own, partly different, set of alarm labels.
		ret = (target.compareTo("s_c_alarm") == 0) ? "报警" : ret;
		ret = (target.compareTo("s_c_alarm_sos") == 0) ? "紧急" : ret;
		ret = (target.compareTo("s_c_alarm_abnormalmove") == 0) ? "非法移动" : ret;
		ret = (target.compareTo("s_c_alarm_abnormalstartup") == 0) ? "非法启动" : ret;
		ret = (target.compareTo("s_c_alarm_outofrange") == 0) ? "出区域" : ret;
		ret = (target.compareTo("s_c_alarm_inrange") == 0) ? "入区域" : ret;
		ret = (target.compareTo("s_c_alarm_lowoil") == 0) ? "电量低" : ret;
		ret = (target.compareTo("s_c_alarm_overspeed") == 0) ? "超速" : ret;
		ret = (target.compareTo("s_c_alarm_opendoor") == 0) ? "非法开门" : ret;
		ret = (target.compareTo("s_c_alarm_outoffroute") == 0) ? "偏离线路" : ret;
		ret = (target.compareTo("s_c_alarm_stoplong") == 0) ? "超时停车" : ret;
		ret = (target.compareTo("s_c_normal") == 0) ? "正常" : ret;
		ret = (target.compareTo("s_c_selectanother") == 0) ? "选择其他车辆" : ret;
		ret = (target.compareTo("s_c_power") == 0) ? "电量" : ret;
		ret = (target.compareTo("s_c_time_select") == 0) ? "选择日期" : ret;
		// The returned text contains a space between its two characters. The string is returned
		// exactly as written, with that space.
		ret = (target.compareTo("s_c_submit") == 0) ? "提 交" : ret;
		ret = (target.compareTo("s_c_stat_distance") == 0) ? "里程统计" : ret;
		ret = (target.compareTo("s_c_stat_distance_value") == 0) ? "里程值" : ret;
		ret = (target.compareTo("s_c_stat_driving") == 0) ? "停车行车统计" : ret;
		ret = (target.compareTo("s_c_stat_driving_desc") == 0) ? "停车/行车" : ret;
		ret = (target.compareTo("s_c_stat_driving_run") == 0) ? "行车" : ret;
		ret = (target.compareTo("s_c_stat_driving_stop") == 0) ? "停车" : ret;
		// s_c_stat_driving_unknow is the third state beside run and stop. It returns a no-data
		// text rather than an empty string, so callers can tell it apart from an unmatched key.
		ret = (target.compareTo("s_c_stat_driving_unknow") == 0) ? "无数据回传" : ret;
		ret = (target.compareTo("s_c_stat_exporttype") == 0) ? "输出格式" : ret;
		ret = (target.compareTo("s_c_stat_starttime") == 0) ? "开始时间" : ret;
		ret = (target.compareTo("s_c_stat_runtime") == 0) ? "持续时间" : ret;
		ret = (target.compareTo("s_c_flameout") == 0) ? "远程熄火" : ret;
		ret = (target.compareTo("s_c_address") == 0) ? "地址" : ret;
		ret = (target.compareTo("s_c_mgr_target_status") == 0) ? "设备状态" : ret;
		ret = (target.compareTo("s_c_mgr_target_online") == 0) ? "在线统计" : ret;
		ret = (target.compareTo("s_c_mgr_type") == 0) ? "类型" : ret;
		ret = (target.compareTo("s_c_mgr_days") == 0) ? "天数" : ret;
		ret = (target.compareTo("s_c_mgr_findcondition") == 0) ? "查询条件" : ret;
		ret = (target.compareTo("s_c_mgr_total") == 0) ? "共计" : ret;
		ret = (target.compareTo("s_c_mgr_item") == 0) ? "条" : ret;
		ret = (target.compareTo("s_c_mgr_viewrecord") == 0) ? "显示记录" : ret;
		ret = (target.compareTo("s_c_mgr_baseinfo") == 0) ? "基础信息管理" : ret;
		// The common start and end markers are only comments. The lookup treats this run and the
		// following lines as one continuous chain.
		ret = (target.compareTo("s_c_mgr_devicestatus") == 0) ? "设备状态管理" : ret;

		// common end
		ret = (target.compareTo("s_Caption_title") == 0) ? "GPS车辆定位查询系统" : ret;
		// The s_Caption_ keys use mixed upper and lower case. Because compareTo is case-sensitive,
		// the exact spelling used by the caller must match the spelling here.
		ret = (target.compareTo("s_Caption_Longitude") == 0) ? "经度" : ret;
		ret = (target.compareTo("s_Caption_Latitude") == 0) ? "纬度" : ret;
		ret = (target.compareTo("s_Caption_Left_Top") == 0) ? "左上" : ret;
		ret = (target.compareTo("s_Caption_Right_Bottom") == 0) ? "右下" : ret;
		ret = (target.compareTo("s_Caption_DBClick_End") == 0) ? "提示:鼠标双击结束." : ret;
		ret = (target.compareTo("s_Caption_TotalLength") == 0) ? "总长度" : ret;
		// s_Caption_TotalLength is assigned on two consecutive lines with the same text. If only
		// one line is edited, the later line still decides the result.
		ret = (target.compareTo("s_Caption_TotalLength") == 0) ? "总长度" : ret;
		ret = (target.compareTo("s_Caption_KM") == 0) ? "公里" : ret;
		ret = (target.compareTo("s_Caption_Time") == 0) ? "时间" : ret;
		ret = (target.compareTo("s_Caption_Speed") == 0) ? "速度" : ret;
		ret = (target.compareTo("s_Caption_KMH") == 0) ? "公里/小时" : ret;
		ret = (target.compareTo("s_Caption_AlarmTarget") == 0) ? "目标" : ret;
		ret = (target.compareTo("s_Caption_AlarmClearIcon") == 0) ? "提示:鼠标双击清除目标." : ret;
		ret = (target.compareTo("s_Caption_VehicleNumber") == 0) ? "车牌号码" : ret;
		ret = (target.compareTo("s_Caption_Group") == 0) ? "组别" : ret;
		ret = (target.compareTo("s_Caption_Heading") == 0) ? "方向" : ret;
		// s_Caption_HeadingTo returns only the degree unit. It is meant to follow a numeric
		// heading, not to stand alone.
		ret = (target.compareTo("s_Caption_HeadingTo") == 0) ? "度" : ret;
		ret = (target.compareTo("s_Caption_Area") == 0) ? "地址" : ret;
		ret = (target.compareTo("s_Caption_Location") == 0) ? "位置" : ret;
		ret = (target.compareTo("s_Caption_Location_View") == 0) ? "查看" : ret;
		ret = (target.compareTo("s_Caption_Status") == 0) ? "状态" : ret;
		ret = (target.compareTo("s_Caption_Status_Normal") == 0) ? "正常" : ret;
		ret = (target.compareTo("s_Caption_Power") == 0) ? "电量" : ret;
		ret = (target.compareTo("s_Caption_MoveDialog") == 0) ? "提示:可用鼠标拖动标题栏移动窗口" : ret;
		ret = (target.compareTo("s_Caption_TraceQuery") == 0) ? "历史轨迹查询" : ret;
		ret = (target.compareTo("s_Caption_AreaSet") == 0) ? "区域设防设置" : ret;
		// This instruction quotes the button label that s_Caption_drawrect returns, 区域选择. If that
		// label is changed, this text must change too, or the help will name a button that does
		// not exist.
		ret = (target.compareTo("s_Caption_AreaDraw") == 0) ? "点击'区域选择'，然后用鼠标在地图上单击要绘制区域的左上角，拖动图标绘制矩形区域.鼠标双击图标清除图形。" : ret;
		ret = (target.compareTo("s_Caption_TrackingSet") == 0) ? "连续定位设置" : ret;
		ret = (target.compareTo("s_Caption_SpeedLimited") == 0) ? "限速设定" : ret;
		ret = (target.compareTo("s_Caption_ChangePass") == 0) ? "用户密码修改" : ret;
		ret = (target.compareTo("s_Caption_NoTrace") == 0) ? "没有查询到轨迹数据" : ret;
		ret = (target.compareTo("s_Caption_AlarmQuery") == 0) ? "报警查询" : ret;
		ret = (target.compareTo("s_Caption_SelectTarget") == 0) ? "请用鼠标选择目标" : ret;
		ret = (target.compareTo("s_Caption_Alarm") == 0) ? "报警" : ret;
		ret = (target.compareTo("s_Caption_AlarmType") == 0) ? "报警类型" : ret;
		ret = (target.compareTo("s_Caption_Alarm_SOS") == 0) ? "紧急" : ret;
		ret = (target.compareTo("s_Caption_Alarm_abMoving") == 0) ? "非法移动" : ret;
		ret = (target.compareTo("s_Caption_Alarm_abstartup") == 0) ? "非法点火" : ret;
		// The distance figure is part of the literal label. Nothing in this method derives it or
		// checks it against a setting.
		ret = (target.compareTo("s_Caption_Alarm_5000km") == 0) ? "5000公里" : ret;
		ret = (target.compareTo("s_Caption_Alarm_OutofArea") == 0) ? "出区域" : ret;
		ret = (target.compareTo("s_Caption_Alarm_IntoArea") == 0) ? "入区域" : ret;
		ret = (target.compareTo("s_Caption_Alarm_OverSpeed") == 0) ? "超速" : ret;
		ret = (target.compareTo("s_Caption_Alarm_NoPower") == 0) ? "缺电" : ret;
		ret = (target.compareTo("s_Caption_Alarm_abOpeningDoor") == 0) ? "非法开门" : ret;
		ret = (target.compareTo("s_Caption_NoAlarm") == 0) ? "没有查询到报警数据" : ret;
		ret = (target.compareTo("s_Caption_NoHistory_Trace") == 0) ? "没有历史轨迹数据" : ret;
		ret = (target.compareTo("s_Caption_IsAlarming") == 0) ? "发生报警" : ret;
		ret = (target.compareTo("s_Caption_View") == 0) ? "查看" : ret;
		ret = (target.compareTo("s_Caption_Remark") == 0) ? "提醒" : ret;
		ret = (target.compareTo("s_Caption_NoAuth") == 0) ? "尚未开通，无法更新位置!" : ret;
		// s_Caption_Tracking_Tip confirms starting continuous positioning, and
		// s_Caption_Tracking_Confirm further down confirms stopping it. Both are plain text with
		// no placeholders.
		ret = (target.compareTo("s_Caption_Tracking_Tip") == 0) ? "注意:定位设备将会按照设定的距离间隔进行连续定位,确认连续定位吗?" : ret;
		ret = (target.compareTo("s_Caption_ProtectSelf") == 0) ? "设防" : ret;
		ret = (target.compareTo("s_Caption_ProtectSelfCancel") == 0) ? "撤防" : ret;
		ret = (target.compareTo("s_Caption_GPSValid") == 0) ? "定位" : ret;
		ret = (target.compareTo("s_Caption_GPSInValid") == 0) ? "未定位" : ret;
		ret = (target.compareTo("s_Caption_GPS") == 0) ? "定位状态" : ret;
		ret = (target.compareTo("s_Caption_Alert_Position") == 0) ? "单次定位:可寻找到车辆最新位置信息." : ret;
		ret = (target.compareTo("s_Caption_Alert_ToGoogle") == 0) ? "请切换到卫星地图模式" : ret;
		ret = (target.compareTo("s_Caption_Alert_NoInput") == 0) ? "输入不能为空" : ret;
		// The characters listed in this message are only text. This method checks no input against
		// them.
		ret = (target.compareTo("s_Caption_Alert_CannotInput") == 0) ? "不能输入%,&,+字符,请重新输入" : ret;
		ret = (target.compareTo("s_Caption_Alert_PassSubError") == 0) ? "密码确认不正确" : ret;
		ret = (target.compareTo("s_Caption_contact_us") == 0) ? "联系我们" : ret;
		ret = (target.compareTo("s_Caption_about_system") == 0) ? "关于系统" : ret;
		ret = (target.compareTo("_Caption_about_us") == 0) ? "关于我们" : ret;
		ret = (target.compareTo("s_Caption_print") == 0) ? "地图打印" : ret;
		ret = (target.compareTo("s_Caption_help") == 0) ? "操作说明" : ret;
		ret = (target.compareTo("s_Caption_drawrect") == 0) ? "区域选择" : ret;
		ret = (target.compareTo("s_Caption_measure") == 0) ? "距离测量" : ret;
		// The zoom, measure, help, sat and map labels here are quoted inside the s_Caption_MapOpt_
		// help texts further down. Edit the label and its quoting help text together.
		ret = (target.compareTo("s_Caption_zoomout") == 0) ? "点击缩小" : ret;
		ret = (target.compareTo("s_Caption_zoomin") == 0) ? "点击放大" : ret;
		ret = (target.compareTo("s_Caption_pan") == 0) ? "鼠标平移" : ret;
		ret = (target.compareTo("s_Caption_sat") == 0) ? "卫星地图" : ret;
		ret = (target.compareTo("s_Caption_map") == 0) ? "交通地图" : ret;
		ret = (target.compareTo("s_Caption_mapselect") == 0) ? "地图区域" : ret;
		ret = (target.compareTo("s_Caption_waiting") == 0) ? "正在申请,请稍等..." : ret;
		ret = (target.compareTo("s_Caption_fastlocation") == 0) ? "快速定位" : ret;
		ret = (target.compareTo("s_Caption_hide") == 0) ? "隐藏" : ret;
		ret = (target.compareTo("s_Caption_show") == 0) ? "显示" : ret;
		ret = (target.compareTo("s_Caption_fasthelp_view") == 0) ? "在地图上查看车辆位置" : ret;
		ret = (target.compareTo("s_Caption_fasthelp_vehicle") == 0) ? "对车辆进行功能操作" : ret;
		ret = (target.compareTo("s_Caption_detail") == 0) ? "详细信息" : ret;
		ret = (target.compareTo("s_Caption_setstatus") == 0) ? "设置状态" : ret;
		// s_Caption_exit is assigned again in the mobile section with a different text. Only that
		// later assignment can reach the return.
		ret = (target.compareTo("s_Caption_exit") == 0) ? "注销登陆" : ret;
		ret = (target.compareTo("s_Caption_contact") == 0) ? "联系我们" : ret;
		ret = (target.compareTo("s_Caption_Manager") == 0) ? "管理系统" : ret;
		ret = (target.compareTo("s_Caption_VehicleInfo") == 0) ? "车辆信息" : ret;
		// s_Caption_ChangePass was already matched near the start of the s_Caption_ run. Being
		// later in the chain, this text is the one getStr returns.
		ret = (target.compareTo("s_Caption_ChangePass") == 0) ? "密码修改" : ret;
		ret = (target.compareTo("s_Caption_StopLimited") == 0) ? "取消限速" : ret;
		// s_Caption_SpeedLimited repeats an earlier key with the same text, so the result does not
		// depend on which line wins.
		ret = (target.compareTo("s_Caption_SpeedLimited") == 0) ? "限速设定" : ret;
		ret = (target.compareTo("s_Caption_TraceClear") == 0) ? "清除历史" : ret;
		ret = (target.compareTo("s_Caption_Trace") == 0) ? "历史轨迹" : ret;
		ret = (target.compareTo("s_Caption_Trace_Select_Date") == 0) ? "选择日期" : ret;
		ret = (target.compareTo("s_Caption_StopDefend") == 0) ? "终止设防" : ret;
		ret = (target.compareTo("s_Caption_Areadefend") == 0) ? "区域设防" : ret;
		ret = (target.compareTo("s_Caption_Hidetrace") == 0) ? "隐藏轨迹" : ret;
		ret = (target.compareTo("s_Caption_Showtrace") == 0) ? "显示轨迹" : ret;
		ret = (target.compareTo("s_Caption_StopTrack") == 0) ? "终止定位" : ret;
		ret = (target.compareTo("s_Caption_Tracking") == 0) ? "连续定位" : ret;
		ret = (target.compareTo("s_Caption_Positioning") == 0) ? "位置查询" : ret;
		ret = (target.compareTo("s_Caption_FocusNone") == 0) ? "解除锁定" : ret;
		ret = (target.compareTo("s_Caption_Focus") == 0) ? "锁定显示" : ret;
		ret = (target.compareTo("s_Caption_Operation") == 0) ? "功能操作" : ret;
		ret = (target.compareTo("s_Caption_VehicleList") == 0) ? "车辆列表" : ret;
		ret = (target.compareTo("s_Caption_Function") == 0) ? "目标操作" : ret;
		ret = (target.compareTo("s_Caption_SimpleHelp") == 0) ? "快速帮助" : ret;
		// The lowercase and capitalised forms of sure and cancel are separate keys. With a
		// case-sensitive compareTo, getStr("s_Caption_Sure") would return "" without its own line.
		ret = (target.compareTo("s_Caption_sure") == 0) ? "确定" : ret;
		ret = (target.compareTo("s_Caption_cancel") == 0) ? "取消" : ret;
		ret = (target.compareTo("s_Caption_Sure") == 0) ? "确定" : ret;
		ret = (target.compareTo("s_Caption_Cancel") == 0) ? "取消" : ret;
		ret = (target.compareTo("s_Caption_Tracking_Confirm") == 0) ? "注意:终止连续定位设定,恢复成出厂时的定位模式,确认终止定位吗?" : ret;
		ret = (target.compareTo("s_Caption_OldPass") == 0) ? "旧密码" : ret;
		ret = (target.compareTo("s_Caption_NewPass") == 0) ? "新密码" : ret;
		ret = (target.compareTo("s_Caption_NewPass_Confirm") == 0) ? "新密码确认" : ret;
		// This notice and the AreaSet and Tracking remarks below are complete sentences with the
		// costs spelled out. They carry no placeholders, so any figure or unit must be edited
		// inside the literal.
		ret = (target.compareTo("s_Caption_SpeedLimit_Notice") == 0) ? "注意：当启用限速设定后，设备将默认为限速设防状态，如不使用时请选择取消限速，以节省设备SIM卡的短信费用。" : ret;
		ret = (target.compareTo("s_Caption_SendSet") == 0) ? "启用设定" : ret;
		ret = (target.compareTo("s_Caption_SendQuery") == 0) ? "查询" : ret;
		ret = (target.compareTo("s_Caption_Export") == 0) ? "导出" : ret;
		// s_Caption_AreaSet also appears earlier with a different text. Because this assignment
		// comes later in the chain, its text is what callers receive.
		ret = (target.compareTo("s_Caption_AreaSet") == 0) ? "绘制区域" : ret;
		ret = (target.compareTo("s_Caption_AreaSet_Remark") == 0) ? "注意:当启用区域设防后，设备将默认为区域设防状态，如不使用时请选择终止设防，以节省设备SIM卡的短信费用。" : ret;
		ret = (target.compareTo("s_Caption_AreaSet_Type") == 0) ? "设防类型" : ret;
		ret = (target.compareTo("s_Caption_AreaSet_Out") == 0) ? "出区域" : ret;
		ret = (target.compareTo("s_Caption_AreaSet_In") == 0) ? "入区域" : ret;
		ret = (target.compareTo("s_Caption_SelectDate") == 0) ? "请选择查询日期" : ret;
		ret = (target.compareTo("s_Caption_Date") == 0) ? "日期" : ret;
		// s_Caption_Time is defined twice with the same text. Changing only the earlier line would
		// have no effect on the result.
		ret = (target.compareTo("s_Caption_Time") == 0) ? "时间" : ret;
		// The date words are single-character fragments. A caller builds a range or date by
		// placing them between numbers, for example 从 + date + 到 + date, or 2 + 月.
		ret = (target.compareTo("s_Caption_From") == 0) ? "从" : ret;
		ret = (target.compareTo("s_Caption_To") == 0) ? "到" : ret;
		ret = (target.compareTo("s_Caption_Year") == 0) ? "年" : ret;
		ret = (target.compareTo("s_Caption_Month") == 0) ? "月" : ret;
		ret = (target.compareTo("s_Caption_Day") == 0) ? "日" : ret;
		ret = (target.compareTo("s_Caption_SelectDate_Start") == 0) ? "起始时间" : ret;
		ret = (target.compareTo("s_Caption_SelectDate_End") == 0) ? "终止时间" : ret;
		// The distance and time ranges appear only inside this text. Nothing in this method
		// enforces them.
		ret = (target.compareTo("s_Caption_Tracking_Desc") == 0) ? "说明：按距离(200－999米)或按时间(20-3600秒)回传数据." : ret;
		ret = (target.compareTo("s_Caption_Tracking_Remark") == 0) ? "注意：当启用连续定位后，可自定义设定上传跟踪数值，如不使用时请选择终止定位，以节省设备SIM卡的GPRS费用." : ret;
		ret = (target.compareTo("s_Caption_Tracking_Distance") == 0) ? "距离间隔" : ret;
		ret = (target.compareTo("s_Caption_Tracking_m") == 0) ? "米" : ret;
		ret = (target.compareTo("s_Caption_pass_submit") == 0) ? "提交修改" : ret;
		ret = (target.compareTo("s_Caption_Clear") == 0) ? "清除" : ret;
		ret = (target.compareTo("s_Caption_FirstPage") == 0) ? "首页" : ret;
		ret = (target.compareTo("s_Caption_PrevPage") == 0) ? "上页" : ret;
		ret = (target.compareTo("s_Caption_NextPage") == 0) ? "下页" : ret;
		ret = (target.compareTo("s_Caption_EndPage") == 0) ? "尾页" : ret;
		ret = (target.compareTo("s_Caption_Play") == 0) ? "回放" : ret;
		ret = (target.compareTo("s_Caption_MapSearch") == 0) ? "地图查询" : ret;
		ret = (target.compareTo("s_Caption_MapResult") == 0) ? "查询结果" : ret;
		// Each s_Caption_MapOpt_ text quotes a button label defined by another key. For example,
		// MapOpt_Map quotes the s_Caption_map value and MapOpt_Traffic quotes s_Caption_Traffic.
		ret = (target.compareTo("s_Caption_MapOpt_Default") == 0) ? "操作提示：您可以在地图上按住鼠标移动地图，松开鼠标终止移动；滚动鼠标滚轮可以放大、缩小地图。" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Map") == 0) ? "单击'交通地图'按钮，地图切换成交通地图模式" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Sat") == 0) ? "单击'卫星地图'按钮，地图切换成卫星地图模式，您可看到卫星拍摄的实景" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Traffic") == 0) ? "单击'交通流量'按钮，切换是否显示交通流量图，只有支持交通流量的区域才会显示流量图。" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Zoomin") == 0) ? "单击'点击放大'按钮，地图放大" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Zoomout") == 0) ? "单击'点击缩小'按钮，地图缩小" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Measure") == 0) ? "单击'距离测量'按钮之后，在需要测量的位置单击鼠标左键，双击鼠标左键结束" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Area") == 0) ? "单击'区域选择'按钮，在地图上单击鼠标左键，地图上会出现红色的图标，拖动图标选择区域，在图标上双击鼠标结束。" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Help") == 0) ? "单击'操作说明'按钮，弹出操作说明窗口，详细介绍本系统的使用方法。" : ret;
		ret = (target.compareTo("s_Caption_MapOpt_Print") == 0) ? "单击'打印'按钮，本窗口内容将会被打印。" : ret;
		ret = (target.compareTo("s_Caption_Set_Done") == 0) ? "已设置" : ret;
		ret = (target.compareTo("s_Caption_Set_No") == 0) ? "未设置" : ret;
		// This key returns a Latin abbreviation unchanged rather than Chinese text.
		ret = (target.compareTo("s_Caption_ACC") == 0) ? "ACC" : ret;
		ret = (target.compareTo("s_Caption_Traffic") == 0) ? "交通流量" : ret;
		ret = (target.compareTo("s_Caption_TrackingType") == 0) ? "定位类型" : ret;
		ret = (target.compareTo("s_Caption_TrackingByDistance") == 0) ? "距离间隔(米)" : ret;
		ret = (target.compareTo("s_Caption_TrackingByTime") == 0) ? "时间间隔(秒)" : ret;
		ret = (target.compareTo("s_Caption_TrackingDelay") == 0) ? "间隔参数" : ret;
		ret = (target.compareTo("s_Caption_CarControl") == 0) ? "熄火设定" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Cancel") == 0) ? "取消熄火" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Desc") == 0) ? "说明：当启动远程熄火功能后，车辆将会自动关闭发动机引擎。" : ret;
		// CarControl_Desc and CarControl_Remark pair with the Cancel_Desc and Cancel_Remark texts
		// below. Each action has its own description and notice.
		ret = (target.compareTo("s_Caption_CarControl_Remark") == 0) ? "注意：如用户因使用启动远程熄火功能，车辆在行驶过程中所发生的一切事故及责任与本公司无关，请注意慎用。" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Cancel_Desc") == 0) ? "说明：取消远程熄火设置。" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Cancel_Remark") == 0) ? "注意：取消之前设置的远程熄火操作。" : ret;
		ret = (target.compareTo("s_Caption_GPSPass") == 0) ? "设备密码" : ret;
		ret = (target.compareTo("s_Caption_GPSPassSure") == 0) ? "密码确认" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Status") == 0) ? "熄火" : ret;
		ret = (target.compareTo("s_Caption_CarControl_Tip") == 0) ? "车辆远程熄火已设定" : ret;
		ret = (target.compareTo("s_Caption_CarControlCancel_Tip") == 0) ? "车辆远程熄火已取消" : ret;
		ret = (target.compareTo("s_Caption_PassInvalid") == 0) ? "密码无效,请重新输入" : ret;
		ret = (target.compareTo("s_Caption_Height") == 0) ? "高度" : ret;
		ret = (target.compareTo("s_Caption_ClearArea") == 0) ? "清除图形" : ret;
		ret = (target.compareTo("s_Caption_SignGood") == 0) ? "信号强" : ret;
		ret = (target.compareTo("s_Caption_SignBad") == 0) ? "信号弱" : ret;
		ret = (target.compareTo("s_Caption_SignNone") == 0) ? "没有信号" : ret;
		ret = (target.compareTo("s_Caption_Report") == 0) ? "统计分析" : ret;
		ret = (target.compareTo("s_Caption_Distance") == 0) ? "里程统计" : ret;
		ret = (target.compareTo("s_Caption_Driving") == 0) ? "行车统计" : ret;
		ret = (target.compareTo("s_Caption_OverHistory") == 0) ? "超出时间段限制,请重新选择" : ret;
		// s_Caption_Should returns an ASCII comparison operator, not words. Callers get the two
		// characters exactly as written.
		ret = (target.compareTo("s_Caption_Should") == 0) ? "<=" : ret;
		// s_Caption_DayOther returns 天, while s_Caption_Day returns 日. They are different texts
		// behind different keys.
		ret = (target.compareTo("s_Caption_DayOther") == 0) ? "天" : ret;
		ret = (target.compareTo("s_Caption_SeaSpeedUnit") == 0) ? "节" : ret;
		ret = (target.compareTo("s_Caption_SeaUnit") == 0) ? "海里" : ret;
		ret = (target.compareTo("s_Caption_system_tracking") == 0) ? "车辆智能指挥" : ret;
		ret = (target.compareTo("s_Caption_system_data") == 0) ? "系统管理" : ret;
		ret = (target.compareTo("s_Caption_system_companyinfo") == 0) ? "企业动态信息" : ret;
		ret = (target.compareTo("s_Caption_system_companyreport") == 0) ? "企业信息报表" : ret;
		// The s_c_ keys start again after the s_Caption_ run. For keys that appear only once, the
		// position in the chain does not change the result.
		ret = (target.compareTo("s_c_mgr_cleartrace") == 0) ? "清除轨迹" : ret;
		ret = (target.compareTo("s_c_mgr_auth_default") == 0) ? "默认权限" : ret;
		ret = (target.compareTo("s_c_note") == 0) ? "兴趣点管理" : ret;
		ret = (target.compareTo("s_c_noteadd") == 0) ? "增加兴趣点" : ret;
		// This help text quotes the label that s_c_noteadd returns, 增加兴趣点. The two literals must
		// stay identical for the instruction to match the button.
		ret = (target.compareTo("s_c_noteadd_desc") == 0) ? "点击'增加兴趣点'，弹出兴趣点输入窗口，同时在地图中心位置出现一个图标，拖动图标获取经纬度，双击图标清除。" : ret;
		ret = (target.compareTo("s_c_name") == 0) ? "名称" : ret;
		ret = (target.compareTo("s_c_desc") == 0) ? "备注" : ret;
		ret = (target.compareTo("s_c_desc2") == 0) ? "备注2" : ret;
		ret = (target.compareTo("s_c_gps") == 0) ? "定位查询" : ret;
		ret = (target.compareTo("s_c_manager") == 0) ? "管理系统" : ret;
		ret = (target.compareTo("s_c_search") == 0) ? "查询" : ret;
		ret = (target.compareTo("s_c_alarmset") == 0) ? "报警设置" : ret;
		ret = (target.compareTo("s_c_gps_y") == 0) ? "已定位" : ret;
		ret = (target.compareTo("s_c_gps_n") == 0) ? "未定位" : ret;
		ret = (target.compareTo("s_c_mgr_target_offline") == 0) ? "离线统计" : ret;
		ret = (target.compareTo("s_c_distance_init") == 0) ? "初始化里程" : ret;
		ret = (target.compareTo("s_c_distance_init_value") == 0) ? "初始里程值" : ret;
		ret = (target.compareTo("s_c_distance_last_value") == 0) ? "总里程值" : ret;
		ret = (target.compareTo("s_c_distance_total") == 0) ? "总里程查询" : ret;
		ret = (target.compareTo("s_c_mgr_other") == 0) ? "其他管理" : ret;
		// This login failure message lives apart from the other s_c_info_ keys. Because each key
		// is checked independently, its position does not affect the lookup.
		ret = (target.compareTo("s_c_info_login_error_code") == 0) ? "提示：登录失败,验证码输入不正确!" : ret;

		ret = (target.compareTo("s_Caption_SendSMS") == 0) ? "发送消息" : ret;

		ret = (target.compareTo("s_Caption_Data_Tracking") == 0) ? "定位数据列表" : ret;
		ret = (target.compareTo("s_Caption_mgr_alarm") == 0) ? "报警管理" : ret;
		// Keys from here on belong to management and report screens. Each is an independent
		// exact-match line, so new keys can be appended without reordering.
		ret = (target.compareTo("s_Caption_mgr_set_mileage_offset") == 0) ? "里程补偿值设置" : ret;
		ret = (target.compareTo("s_Caption_mgr_set_mileage_fuel") == 0) ? "里程油耗设置" : ret;
		ret = (target.compareTo("s_Caption_mgr_set_user_server") == 0) ? "用户所属网站设置" : ret;
		ret = (target.compareTo("s_Caption_mgr_set_target_param") == 0) ? "设备设置管理" : ret;
		ret = (target.compareTo("s_Caption_report_alarm_query") == 0) ? "报警查询" : ret;
		ret = (target.compareTo("s_Caption_report_multi") == 0) ? "多目标统计" : ret;
		ret = (target.compareTo("s_Caption_report_single") == 0) ? "单目标统计" : ret;
		ret = (target.compareTo("s_Caption_report_speedchart") == 0) ? "速度统计图" : ret;
		ret = (target.compareTo("s_Caption_report_fuelchart") == 0) ? "油耗统计图" : ret;
		ret = (target.compareTo("s_Caption_report_averagespeed") == 0) ? "平均速度" : ret;
		ret = (target.compareTo("s_Caption_report_maxspeed") == 0) ? "最大速度" : ret;
		ret = (target.compareTo("s_Caption_report_type") == 0) ? "统计类型" : ret;
		ret = (target.compareTo("s_Caption_report_timefuel") == 0) ? "按时间" : ret;
		ret = (target.compareTo("s_Caption_report_mileagefuel") == 0) ? "按里程" : ret;
		ret = (target.compareTo("s_Caption_report_averagefuel") == 0) ? "平均油耗" : ret;
		ret = (target.compareTo("s_Caption_report_chart") == 0) ? "统计图" : ret;
		ret = (target.compareTo("s_Caption_Fuel") == 0) ? "油耗" : ret;
		ret = (target.compareTo("s_Caption_Map") == 0) ? "地图" : ret;
		ret = (target.compareTo("s_Caption_mgr_userlist") == 0) ? "用户列表" : ret;
		ret = (target.compareTo("s_Caption_mgr_byuser") == 0) ? "按用户名称" : ret;
		ret = (target.compareTo("s_Caption_mgr_byid") == 0) ? "按终端编号" : ret;
		ret = (target.compareTo("s_Caption_mgr_offset_value") == 0) ? "里程补偿比例" : ret;
		ret = (target.compareTo("s_Caption_mgr_userserver") == 0) ? "所属网站地址" : ret;
		// The value is a caption for the page-size setting. The setting's number is not part of
		// this text.
		ret = (target.compareTo("s_Caption_mgr_records_page") == 0) ? "管理系统列表每页显示记录数" : ret;
		ret = (target.compareTo("s_Caption_mgr_set_system") == 0) ? "系统设置" : ret;
		ret = (target.compareTo("s_Caption_mgr_initdate") == 0) ? "初始化时间" : ret;
		ret = (target.compareTo("s_Caption_report_mileage_bydata") == 0) ? "按天统计" : ret;
		ret = (target.compareTo("s_Caption_report_mileage_bytime") == 0) ? "按时间段统计" : ret;
		ret = (target.compareTo("s_Caption_mount_total") == 0) ? "总数" : ret;
		ret = (target.compareTo("s_Caption_mount_online") == 0) ? "在线数" : ret;
		ret = (target.compareTo("s_Caption_mount_alarm") == 0) ? "报警数" : ret;
		// s_Caption_Alarm_offline returns a status word. It sits beside the mount_ count captions,
		// and its place has no effect on the lookup.
		ret = (target.compareTo("s_Caption_Alarm_offline") == 0) ? "离线" : ret;

		// The auto-login and save-login-info captions are standalone labels with no shared prefix
		// with the mobile keys below.
		ret = (target.compareTo("s_Caption_autologin") == 0) ? "自动登录" : ret;
		ret = (target.compareTo("s_Caption_savelogininfo") == 0) ? "保存登录信息" : ret;

		// The mobile section uses s_Caption_mobile_ and other s_Caption_ keys. Some of them, such
		// as s_Caption_exit, reuse keys already defined above.
		ret = (target.compareTo("s_Caption_mobiletitle") == 0) ? "我的GPS" : ret;
		ret = (target.compareTo("s_Caption_targetgroup") == 0) ? "车辆列表" : ret;
		ret = (target.compareTo("s_Caption_searchtip") == 0) ? "请输入查询关键字" : ret;
		ret = (target.compareTo("s_Caption_ifexit") == 0) ? "确定退出吗?" : ret;
		ret = (target.compareTo("s_Caption_tip") == 0) ? "提示" : ret;
		ret = (target.compareTo("s_Caption_mobilemaintitle") == 0) ? "定位跟踪" : ret;
		// This is the last assignment for s_Caption_exit, so it overrides the earlier logout text.
		// Callers of getStr("s_Caption_exit") always receive this value.
		ret = (target.compareTo("s_Caption_exit") == 0) ? "退出" : ret;
		ret = (target.compareTo("s_Caption_mobile_locate") == 0) ? "地图定位" : ret;
		ret = (target.compareTo("s_Caption_mobile_alarm") == 0) ? "报警查询" : ret;
		ret = (target.compareTo("s_Caption_mobile_lock") == 0) ? "车门锁定" : ret;
		ret = (target.compareTo("s_Caption_mobile_unlock") == 0) ? "车门开锁" : ret;
		ret = (target.compareTo("s_Caption_mobile_activate") == 0) ? "车辆设防" : ret;
		ret = (target.compareTo("s_Caption_mobile_deactivate") == 0) ? "车辆撤防" : ret;
		ret = (target.compareTo("s_Caption_mobile_carcontrol") == 0) ? "远程熄火" : ret;
		ret = (target.compareTo("s_Caption_mobile_carcontrol_cancel") == 0) ? "取消熄火" : ret;
		ret = (target.compareTo("s_Caption_mobile_trace") == 0) ? "历史轨迹" : ret;
		ret = (target.compareTo("s_Caption_mobile_overspeed") == 0) ? "启用超速" : ret;
		ret = (target.compareTo("s_Caption_mobile_overspeed_cancel") == 0) ? "取消超速" : ret;
		// The enable and cancel overspeed questions are separate keys. Each returns a full
		// confirmation sentence ending with a question mark.
		ret = (target.compareTo("s_Caption_mobile_ifoverspeed") == 0) ? "是否确定要启用超速报警设置?" : ret;
		ret = (target.compareTo("s_Caption_mobile_ifunoverspeed") == 0) ? "是否确定要取消超速报警设置?" : ret;
		ret = (target.compareTo("s_Caption_mobile_detail") == 0) ? "车辆信息" : ret;
		ret = (target.compareTo("s_Caption_mobile_status") == 0) ? "车辆状态" : ret;
		ret = (target.compareTo("s_Caption_mobile_more") == 0) ? "更多" : ret;
		ret = (target.compareTo("s_Caption_mobile_tip_nogroup") == 0) ? "抱歉,您没有任何组别!" : ret;
		ret = (target.compareTo("s_Caption_mobile_ifactivate") == 0) ? "是否确定要对目标设防?" : ret;
		ret = (target.compareTo("s_Caption_mobile_ifdeactivate") == 0) ? "是否确定要对目标撤防?" : ret;
		// These short status and tip messages carry their own punctuation in the literal. The
		// method appends nothing.
		ret = (target.compareTo("s_Caption_loading") == 0) ? "操作中..." : ret;
		ret = (target.compareTo("s_Caption_tip_checknet") == 0) ? "请检查网络，然后再试!" : ret;
		ret = (target.compareTo("s_Caption_tip_sendok") == 0) ? "指令已经发送到服务器!" : ret;
		ret = (target.compareTo("s_Caption_tip_inputlogin") == 0) ? "请输入用户名和密码!" : ret;
		ret = (target.compareTo("s_Caption_mobile_showtarget") == 0) ? "显示目标" : ret;
		ret = (target.compareTo("s_Caption_mobile_refresh") == 0) ? "刷新数据" : ret;

		// The settings captions come in pairs, a short title and a _detail description, plus a
		// timespan pair. Each key is matched separately, so a missing _detail line would make
		// getStr return "".
		ret = (target.compareTo("s_Caption_mobile_Category_datarefresh") == 0) ? "数据相关设置" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_refreshdelay") == 0) ? "数据刷新频率" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_refreshdelay_detail") == 0) ? "设置地图页面定位数据刷新的时间间隔" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_alarmdelay") == 0) ? "报警查询时间间隔" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_alarmdelay_detail") == 0) ? "设置报警查询时间间隔" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_alarmdelay_timespan") == 0) ? "定时获取报警信息时间间隔" : ret;
		ret = (target.compareTo("s_Caption_mobile_set_alarmdelay_timespan_detail") == 0) ? "设置定时获取报警信息时间间隔" : ret;

		// This message is the final line of the chain, yet it follows the same exact-match rule as
		// every line before it.
		ret = (target.compareTo("s_Caption_mobile_nooverspeedset") == 0) ? "没有设置超速报警值,不能启用超速报警设置" : ret;

		// ret always holds either the starting "" or one of the non-null literals above, so the
		// method never returns null for a non-null key.
		return ret;
    }
}
