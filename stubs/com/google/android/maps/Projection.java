// Stand-in for the Google Maps v1 add-on Projection: converts GeoPoint <-> screen Point with a linear
// (equirectangular) mapping around the MapView's centre, 256 * 2^zoom pixels per 360 degrees.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerMicroDegree() {
		return 256.0 * Math.pow(2, mapView.getZoomLevel()) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getMapCenter();
		double scale = pixelsPerMicroDegree();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getMapCenter();
		double scale = pixelsPerMicroDegree();
		int lon = (int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale);
		int lat = (int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale);
		return new GeoPoint(lat, lon);
	}
}
