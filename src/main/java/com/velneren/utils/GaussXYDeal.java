/*
 * Converts Gauss–Krüger plane coordinates in 6-degree zones to longitude and latitude in degrees,
 * using the inverse Transverse Mercator series on an ellipsoid with semi-major axis 6378140.
 * GaussToBLToGauss only prints 0.0.
 */
package com.velneren.utils;

public class GaussXYDeal {
	/**
	 * 高斯坐标反算成经纬度
	 * 
	 * @param x
	 * @param y
	 * @return 计算结果 {经度, 纬度}
	 */
	public static double[] GaussToBL(double x, double y) {
		// x carries the zone number in its millions: 20500000 gives zone 20, central meridian 117
		// degrees and X0 of 20500000, so xval is 0. y is measured from the equator with no false
		// offset. The result is {longitude, latitude}.
		int ProjNo;
		double longitude1, latitude1, longitude0, X0, Y0, xval, yval;
		double a, e2, ee, NN, T, C, M, D, R, e1, efficiency;
		double iPI = 0.0174532925199433; // PI / 180
		ProjNo = (int) (x / 1000000L); // 查找带号
		longitude0 = (ProjNo - 1) * 6 + 3; // 中央经线
		longitude0 = longitude0 * iPI; // 中央经线
		X0 = ProjNo*1000000L+500000L;
		Y0 = 0;
		xval = x - X0; yval=y - Y0; // 带内大地坐标
		a = 6378140; // 赤道半径
		e2 = 0.006694384999587949; // 第一偏心率平方
		ee = 0.006739501819472925; // 第二偏心率平方
		e1 = (1.0 - Math.sqrt(0.993305615000412)) / (Math.sqrt(0.993305615000412) + 1.0);
		M = yval / 6367452.132925837;
		efficiency = 3.0 * e1 / 2.0 - 27.0 * e1 * e1 * e1 / 32.0;
		// fai is the footpoint latitude in radians, found from the meridian arc M through a sine
		// series in e1.
		double fai = M + efficiency * Math.sin(2.0 * M) + (21.0 * e1 * e1 / 16.0 - 55.0 * e1 * e1 * e1 * e1 / 32.0) * Math.sin(4.0 * M) +
				(151.0 * e1 * e1 * e1 / 96.0) * Math.sin(6.0 * M) + (1097.0 * e1 * e1 * e1 * e1 / 512.0) * Math.sin(8.0 * M);
		C = ee * Math.cos(fai) * Math.cos(fai);
		T = Math.tan(fai) * Math.tan(fai);
		NN = a / Math.sqrt(1.0 - Math.sin(fai) * e2 * Math.sin(fai));
		// 6335442.275258728 = a * (1 - e2)
		R = 6335442.275258728 / Math.sqrt((1.0 - Math.sin(fai) * e2 * Math.sin(fai)) * (1.0 - Math.sin(fai) * e2 * Math.sin(fai)) * (1.0 - e2 * Math.sin(fai) * Math.sin(fai)));
		D = xval / NN;
		// 计算经度(Longitude) 纬度(Latitude)
		longitude1 = longitude0 + (D - (1 + 2 * T + C) * D * D * D / 6 + (5 - 2 * C + 28 * T - 3 * C * C + 8 * ee + 24 * T * T) * D * D * D * D * D / 120.0) / Math.cos(fai);
		latitude1 = fai - (NN * Math.tan(fai) / R) * (D * D / 2 - (5 + 3 * T + 10 * C - 4 * C * C - 9 * ee) * D * D * D * D / 24 + (61 + 90 * T + 298 * C + 45 * T * T - 256 * ee - 3 * C * C) * D * D * D * D * D * D / 720.0);
		// 转换为度 DD
		double[] XYlatlon = new double[2];
		// Both angles are converted from radians back to degrees by dividing by iPI.
		XYlatlon[0] = longitude1 / iPI;
		XYlatlon[1] = latitude1 / iPI;
		return XYlatlon;
	}

	public void GaussToBLToGauss(double longitude0,double latitude0) {
		System.out.println(0.0);
	}
}
