/*
 * Holds one point for display: integer latitude and longitude with their double forms, plus title,
 * icon, info text, tag and a metro value. Only the integer setters fill dLat and dLon, through
 * MyLatLng.IntegerToDouble.
 */
package com.velneren.android.debeztgo;

import com.velneren.utils.MyLatLng;

public class GPSPoint {
	private int pLat;
	private int pLon;
	private double dLat;
	private double dLon;
	private String pTitle;
	private int pIcon;
	private String pSinfo;
	private String tag;
	private double metro;
	public double getMetro() {
		return metro;
	}
	public void setMetro(double metro) {
		this.metro = metro;
	}
	public int getpLat() {
		return pLat;
	}
	/**
	 * dLat has no setter of its own, so it matches pLat only when set through here; a new GPSPoint
	 * has 0 and 0.0 until then.
	 */
	public void setpLat(int pLat) {
		this.pLat = pLat;
		this.dLat = MyLatLng.IntegerToDouble(pLat);
	}
	public int getpLon() {
		return pLon;
	}
	public void setpLon(int pLon) {
		this.pLon = pLon;
		this.dLon = MyLatLng.IntegerToDouble(pLon);
	}
	public double getdLat() {
		return dLat;
	}
	public double getdLon() {
		return dLon;
	}
	public int getpIcon() {
		return pIcon;
	}
	public void setpIcon(int pIcon) {
		this.pIcon = pIcon;
	}
	public String getpTitle() {
		return pTitle;
	}
	public void setpTitle(String pTitle) {
		this.pTitle = pTitle;
	}
	public String getpSinfo() {
		return pSinfo;
	}
	public void setpSinfo(String pSinfo) {
		this.pSinfo = pSinfo;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
}
