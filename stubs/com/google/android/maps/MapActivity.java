// Stand-in for the Google Maps v1 add-on MapActivity. The app only probes for it with
// Class.forName("com.google.android.maps.MapActivity") to decide whether maps are available.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
