/*
 * Reads alarm and status flags as single bits of a 32-bit word, one bit position per test, and
 * builds a space-separated list of localized alarm labels from the set bits. Several positions
 * answer more than one test. Bit 18 answers IsInRangeAlarm, IsOverCarryAlarm and IsCarried, and
 * bits 0 to 2 serve both the alarm and the status tests, so the meaning depends on which word is
 * passed.
 */
package com.velneren.utils;

import com.velneren.constant.AppParam;

public class GPSParser {
	
	public static boolean BitofDWord(long value,int b){
		// Positions outside 0 to 31 give false. The mask is an int shift, so 1 << 31 is negative
		// and widens to 0xFFFFFFFF80000000, which still tests bit 31: value 0x80000000 gives true.
		if( b < 0 ||
			b > 31	)
			return false;
		long mask = 1 << b;
		return ( (value&mask) != 0 );
	}
	
	public static boolean IsSOS(long value){	
		return BitofDWord(value,0);
	}
	
	public static boolean IsThiefSOS(long value){	
		return BitofDWord(value,1);
	}
	
	public static boolean IsMedicalAlarm(long value){	
		return BitofDWord(value,2);		
	}
	
	public static boolean IsTrafficAlarm(long value){	
		return BitofDWord(value,3);		
	}
	
	public static boolean IsElseAlarm(long value){	
		return BitofDWord(value,14);		
	}
	
	public static boolean IsClearAlarm(long value){	
		return BitofDWord(value,15);		
	}
	
	public static boolean IsOutOfRangeAlarm(long value){	
		return BitofDWord(value,16);	
	}
	
	public static boolean IsInRangeAlarm(long value){	
		return BitofDWord(value,18);	
	}

	public static boolean IsOverSpeedAlarm(long value){
		return BitofDWord(value,17);		
	}
	
	public static boolean IsOverCarryAlarm(long value){
		return BitofDWord(value,18);		
	}
	
	public static boolean IsLowOilAlarm(long value){
		return BitofDWord(value,19);		
	}
	
	public static boolean IsOpenDoorAlarm(long value){
		return BitofDWord(value,20);		
	}
	
	public static boolean IsRouteAlarm(long value){
		return BitofDWord(value,21);		
	}

	public static boolean IsStopLongAlarm(long value){
		return BitofDWord(value,24);		
	}
	
	public static boolean IsSoftAreaAlarm(long value){	
		return BitofDWord(value,31);		
	}

	public static boolean IsSoftOutOfRangeAlarm(long value){	
		return BitofDWord(value,31);	
	}
	
	public static boolean IsLowGPS(long value){
		return BitofDWord(value,0);		
	}
	
	public static boolean IsLowGSM(long value){
		return BitofDWord(value,1);		
	}
	
	public static boolean IsLowPower(long value){
		return BitofDWord(value,2);		
	}
	
	public static boolean IsQueriedJPGArrize(long value){
		return BitofDWord(value,4);		
	}
	
	public static boolean IsAreaProtected(long value){
		return BitofDWord(value,7);		
	}
	
	public static boolean IsJPGIndex(long value){
		return BitofDWord(value,8);		
	}
	
	public static boolean IsCarOffPower(long value){
		return BitofDWord(value,16);		
	}
	
	public static boolean IsCarLocked(long value){
		return BitofDWord(value,17);		
	}

	public static boolean IsCarried(long value){
		return BitofDWord(value,18);		
	}
	
	public static boolean IsACC(long value){
		return BitofDWord(value,19);		
	}
	
	/**
	 * lang is not read; the text comes from AppParam.g_lang. Labels follow a fixed order, each with a
	 * trailing space. A status of 0 gives "".
	 */
	public static String Alarm4DescString(String lang, int status) {
		// Bits whose test has no label here add nothing: status 9 (bits 0 and 3) yields only the
		// SOS label, because IsTrafficAlarm is not checked.
		String result = "";
		if (IsSOS(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_SOS") + " ";
		if (GPSParser.IsThiefSOS(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_abMoving") + " ";
		if (GPSParser.IsMedicalAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_abstartup") + " ";
		if (GPSParser.IsOutOfRangeAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_OutofArea") + " ";
		// Any status with bit 18 set gets this label, since the same bit answers IsOverCarryAlarm
		// and IsCarried.
		if (GPSParser.IsInRangeAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_IntoArea") + " ";
		if (GPSParser.IsOverSpeedAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_OverSpeed") + " ";
		if (GPSParser.IsLowOilAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_NoPower") + " ";
		if (GPSParser.IsOpenDoorAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_abOpeningDoor") + " ";
		if (GPSParser.IsElseAlarm(status))
			result += Lang.getStr(AppParam.g_lang, "s_Caption_Alarm_offline") + " ";

		return result;
	}


	public static void main(String[] args) {

		// Hex 00100000 is 0x100000, which sets bit 20 only, so the output is the label checked
		// through IsOpenDoorAlarm.
		int c = Integer.parseInt("00100000", 16);
		System.out.println(GPSParser.Alarm4DescString("cn",c));
	}
}
