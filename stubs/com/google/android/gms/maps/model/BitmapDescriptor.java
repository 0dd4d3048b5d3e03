// Stand-in for Google Maps Android API v2 BitmapDescriptor: remembers the resource id or bitmap it came from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	private final int resourceId;
	private final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The drawable resource id from fromResource, or 0. */
	public int getResourceId() {
		return resourceId;
	}

	/** The bitmap from fromBitmap, or null. */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
