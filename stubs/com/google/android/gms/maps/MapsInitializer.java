// Stand-in for Google Maps Android API v2 MapsInitializer: records that the maps were initialised.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	/** The success code initialize returns (ConnectionResult.SUCCESS). */
	private static final int SUCCESS = 0;

	private static volatile boolean initialized;

	private MapsInitializer() {
	}

	public static synchronized int initialize(Context context) {
		if (context == null) {
			throw new NullPointerException("context");
		}
		initialized = true;
		return SUCCESS;
	}

	/** For tests: whether initialize(Context) has been called. */
	public static boolean isInitialized() {
		return initialized;
	}
}
