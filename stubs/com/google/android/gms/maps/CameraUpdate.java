// Stand-in for Google Maps Android API v2 CameraUpdate: a new target and/or zoom, or a whole camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final Float zoom;
	private final CameraPosition position;

	CameraUpdate(LatLng target, Float zoom, CameraPosition position) {
		this.target = target;
		this.zoom = zoom;
		this.position = position;
	}

	/** The camera after this update is applied to the given one. */
	CameraPosition applyTo(CameraPosition current) {
		if (position != null) {
			return position;
		}
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = zoom != null ? zoom.floatValue() : current.zoom;
		return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
	}
}
