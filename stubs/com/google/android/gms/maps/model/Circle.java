// Stand-in for Google Maps Android API v2 Circle: a circle kept by a stand-in GoogleMap; draws nothing.
package com.google.android.gms.maps.model;

public final class Circle {

	private LatLng center;
	private double radius;
	private final int fillColor;
	private final int strokeColor;
	private final float strokeWidth;

	/** Made by GoogleMap.addCircle. */
	public Circle(CircleOptions options) {
		center = options.getCenter();
		radius = options.getRadius();
		fillColor = options.getFillColor();
		strokeColor = options.getStrokeColor();
		strokeWidth = options.getStrokeWidth();
	}

	public LatLng getCenter() {
		return center;
	}

	public void setCenter(LatLng center) {
		this.center = center;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}
}
