package com.velneren.utils;

/**
 * A point given by longitude (经度) and latitude (纬度) in degrees.
 */
public class JWD {
	public double m_Longitude;
	public double m_Latitude;

	public JWD(double longitude, double latitude) {
		m_Longitude = longitude;
		m_Latitude = latitude;
	}

	/**
	 * Compass bearing from A to B in degrees: 0 is north, 90 east, clockwise, in [0, 360).
	 */
	public static double angle(JWD A, JWD B) {
		double lat1 = Math.toRadians(A.m_Latitude);
		double lat2 = Math.toRadians(B.m_Latitude);
		double dLon = Math.toRadians(B.m_Longitude - A.m_Longitude);
		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
		double deg = Math.toDegrees(Math.atan2(y, x));
		return (deg + 360) % 360;
	}
}
