// Stand-in for Google Maps Android API v2 GoogleMap: keeps markers/polylines/circles, camera and listeners; draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps added markers, polylines and circles in lists, the camera as a CameraPosition, and the
 * last info window's marker and view. Marker.remove and Marker.showInfoWindow call back into
 * removeMarker and showInfoWindow. Unlike the library, nothing is drawn, and the drag,
 * info-window-click and long-click listeners are only stored, never called.
 */
public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener onCameraChangeListener;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMarkerDragListener onMarkerDragListener;
	private OnMapLongClickListener onMapLongClickListener;

	private Marker infoWindowMarker;
	private View shownInfoWindow;

	/** Created by SupportMapFragment/MapFragment; public so a test can make one directly. */
	public GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options);
		circles.add(circle);
		return circle;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		circles.clear();
		infoWindowMarker = null;
		shownInfoWindow = null;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.applyTo(camera);
		if (onCameraChangeListener != null) {
			onCameraChangeListener.onCameraChange(camera);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	/** The stand-in draws no map, so the type changes nothing. */
	public void setMapType(int type) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	/** Called by Marker.remove(). */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (infoWindowMarker == marker) {
			infoWindowMarker = null;
			shownInfoWindow = null;
		}
	}

	/**
	 * Called by Marker.showInfoWindow(): asks the adapter for getInfoWindow(marker), then
	 * getInfoContents(marker) when that is null, and keeps the view. Without an adapter no view.
	 */
	public void showInfoWindow(Marker marker) {
		if (!markers.contains(marker)) {
			return;
		}
		// With no adapter, or when both adapter calls return null, the stub keeps a null view,
		// where the library falls back to its default info window.
		View view = null;
		if (infoWindowAdapter != null) {
			view = infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				view = infoWindowAdapter.getInfoContents(marker);
			}
		}
		infoWindowMarker = marker;
		shownInfoWindow = view;
	}

	// Inspection helpers for tests.

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(new ArrayList<Marker>(markers));
	}

	public List<Polyline> getPolylines() {
		return Collections.unmodifiableList(new ArrayList<Polyline>(polylines));
	}

	public List<Circle> getCircles() {
		return Collections.unmodifiableList(new ArrayList<Circle>(circles));
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}

	/** The marker whose info window is shown, or null. */
	public Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	/** The view the adapter returned for the shown info window, or null. */
	public View getShownInfoWindow() {
		return shownInfoWindow;
	}
}
