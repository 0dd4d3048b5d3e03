// Stand-in for the Google Maps v1 add-on MapController: moves and zooms its MapView (animateTo jumps).
package com.google.android.maps;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point);
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point);
	}

	/** Returns the zoom level actually set (clamped to the map's range). */
	public int setZoom(int zoomLevel) {
		return mapView.zoomTo(zoomLevel);
	}
}
