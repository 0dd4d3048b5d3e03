/*
 * Geographic helpers: great-circle distance in kilometres with the haversine formula, compass
 * wording for a bearing, and arrow drawables for a heading. The three drawable methods share one
 * set of bands, each snapping a heading to the nearest of eight 45° images in the normal, alarm or
 * history style.
 */
package com.velneren.utils;

import com.velneren.android.debeztgo.R;

public class Tools {

    // 地球半径 千米
    private static double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两个坐标之间的距离,返回值单位:km
     */
    public static double GetDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine central angle in radians. Two equator points 1° of longitude apart: a=0,
        // b=0.017453, sin(b/2)=0.0087265, so s=2·asin(0.0087265)=0.017453; multiplied by 6378.137
        // this gives about 111.32 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    // 根据角度获得方向描述文字.
    public static String getAngleDescByAngle(double angle) {
        // Cardinal directions get ±5° around 0, 90, 180 and 270, and the diagonal labels take the
        // 80° between them. Angles are not normalised: -10 or 400 also pass this test and return
        // North.
        if (angle >= 355d || angle <= 5d)
            return "North"; // 北
        if (angle > 5d && angle <= 85)
            return "East-North"; // 东北
        if (angle > 85d && angle <= 95)
            return "East"; // 东
        if (angle > 95d && angle <= 175d)
            return "East-South"; // 东南
        if (angle > 175d && angle <= 185d)
            return "South"; // 南
        if (angle > 185 && angle <= 265d)
            return "West-South";// 西南
        if (angle > 265d && angle <= 275d)
            return "West";// 西
        if (angle > 275d && angle <= 355d)
            return "West-North";// 西北
        // Every non-NaN value matches an earlier test, so only NaN reaches here.
        return "North";
    }

    // 根据角度 获得相应的箭头图像.
    public static int getRuleAngleBydheading(double dHeading) {
        // Cardinal images cover 60° bands (60–120 gives 90) and diagonal images 30° bands (30–60
        // gives 45).
        if (dHeading >= 30d && dHeading < 60d)
            return R.drawable.normal_45;
        if (dHeading >= 60d && dHeading < 120d)
            return R.drawable.normal_90;
        if (dHeading >= 120d && dHeading < 150d)
            return R.drawable.normal_135;
        if (dHeading >= 150d && dHeading < 210d)
            return R.drawable.normal_180;
        if (dHeading >= 210d && dHeading < 240d)
            return R.drawable.normal_225;
        if (dHeading >= 240d && dHeading < 300d)
            return R.drawable.normal_270;
        if (dHeading >= 300d && dHeading < 330d)
            return R.drawable.normal_315;
        // Covers [330, 360) and [0, 30), plus negative, ≥360 and NaN headings: 350 and 370 both
        // give normal_0.
        return R.drawable.normal_0;
    }

    /**
     * Same bands as getRuleAngleBydheading, using the alarm image set.
     */
    public static int getRuleAngleBydheading4alarm(double dHeading) {
        if (dHeading >= 30d && dHeading < 60d)
            return R.drawable.alarm_45;
        if (dHeading >= 60d && dHeading < 120d)
            return R.drawable.alarm_90;
        if (dHeading >= 120d && dHeading < 150d)
            return R.drawable.alarm_135;
        if (dHeading >= 150d && dHeading < 210d)
            return R.drawable.alarm_180;
        if (dHeading >= 210d && dHeading < 240d)
            return R.drawable.alarm_225;
        if (dHeading >= 240d && dHeading < 300d)
            return R.drawable.alarm_270;
        if (dHeading >= 300d && dHeading < 330d)
            return R.drawable.alarm_315;
        return R.drawable.alarm_0;
    }

    /**
     * Same bands again, using the history image set; out-of-range headings also fall back to the
     * 0° image.
     */
    public static int getRuleAngleBydheading4history(double dHeading) {
        if (dHeading >= 30d && dHeading < 60d)
            return R.drawable.history_45;
        if (dHeading >= 60d && dHeading < 120d)
            return R.drawable.history_90;
        if (dHeading >= 120d && dHeading < 150d)
            return R.drawable.history_135;
        if (dHeading >= 150d && dHeading < 210d)
            return R.drawable.history_180;
        if (dHeading >= 210d && dHeading < 240d)
            return R.drawable.history_225;
        if (dHeading >= 240d && dHeading < 300d)
            return R.drawable.history_270;
        if (dHeading >= 300d && dHeading < 330d)
            return R.drawable.history_315;
        return R.drawable.history_0;
    }

}
