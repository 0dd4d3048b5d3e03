/*
 * Wraps a Google Maps LatLng built from Doubles in degrees, or from Integer or string values in
 * microdegrees. The parsing helpers return zero instead of throwing on bad input.
 */
package com.velneren.utils;

import com.google.android.gms.maps.model.LatLng;

public class MyLatLng {
    private LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public MyLatLng(Double lat, Double lng) {
        latLng = new LatLng(lat, lng);
    }

    public MyLatLng(String lat, String lng) {
        latLng = new LatLng(MyLatLng.StringToDouble(lat), MyLatLng.StringToDouble(lng));
    }

    public MyLatLng(Integer lat, Integer lng) {
        latLng = new LatLng(MyLatLng.IntegerToDouble(lat), MyLatLng.IntegerToDouble(lng));
    }

    /**
     * parseInt throws NumberFormatException for null, empty or non-integer text, and each of these
     * cases returns 0.
     */
    public static Integer StringToInteger(String d) {
        Integer r = 0;
        try {
            r = Integer.parseInt(d);
        } catch (NumberFormatException e) {
        }
        return r;
    }

    /**
     * Text must be an integer count of microdegrees: "12345678" gives 12.345678, while "12.5"
     * fails the integer parse and gives 0.0.
     */
    public static Double StringToDouble(String d) {
        Double r = 0d;
        try {
            Integer i = MyLatLng.StringToInteger(d);
            if (i != null)
                r = MyLatLng.IntegerToDouble(i);
        } catch (Exception e) {
        }
        return r;
    }

    // Converts microdegrees to degrees; null yields 0.
    public static Double IntegerToDouble(Integer d) {
        Double r = 0d;
        try {
            r = d / 1000000.0d;
        } catch (Exception e) {
        }
        return r;
    }

}
