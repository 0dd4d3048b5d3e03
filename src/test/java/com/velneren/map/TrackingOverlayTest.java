/*
 * Exercises TrackingOverlay on a MapView built over a running MyGoogleMap activity. Two items are
 * added, the map is drawn into a bitmap, and taps are sent through the map's projection. The test
 * checks that a line joins the first two items and that tapping an item fills and shows the bubble
 * at the item's point. Tapping the target recentres the map while tapping Me does not, tapping
 * empty ground hides the bubble, and a removed item no longer opens it.
 */
package com.velneren.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.velneren.android.debeztgo.MyGoogleMap;
import com.velneren.android.debeztgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The old-API overlay on a MyGoogleMap context. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackingOverlayTest {

	/**
	 * The MapView is never attached to a window, so it is measured and laid out by hand at 480 by
	 * 800, the same size as the bitmap it is drawn into.
	 */
	private static void layOut(MapView mapView) {
		mapView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		mapView.layout(0, 0, 480, 800);
	}

	/** Taps just above the item's point, inside its bottom-centred marker. */
	private static void tap(TrackingOverlay overlay, MapView mapView, OverlayItem item) {
		// The item's pixel position is turned back into a GeoPoint because onTap takes map
		// coordinates rather than pixels.
		Point p = mapView.getProjection().toPixels(item.getPoint(), null);
		overlay.onTap(mapView.getProjection().fromPixels(p.x, p.y - 5), mapView);
	}

	@Test
	public void overlayJoinsTheFirstTwoItemsShowsTheTappedItemInItsBubbleAndForgetsARemovedOne() {
		// a live map opened on an alarm fetches nothing
		ActivityController<MyGoogleMap> live = Robolectric.buildActivity(MyGoogleMap.class, new Intent()
				.putExtra("param_showtype", "1").putExtra("param_lat", "3127000").putExtra("param_lon", "101671000")
				.putExtra("param_position", "0|0|1797400000|0|101671000|3127000|0|0|1|0|0|MY-860001")).setup();
		MyGoogleMap context = live.get();
		// The MapView is built on its own and only uses the activity as its context; the overlay
		// works on this view.
		MapView mapView = new MapView(context, "key");
		View pop = context.getLayoutInflater().inflate(R.layout.popup, null);
		// The bubble is added with bottom-centre layout params and starts hidden; a tap later sets
		// the params' point to the tapped item.
		mapView.addView(pop, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				null, MapView.LayoutParams.BOTTOM_CENTER));
		pop.setVisibility(View.GONE);
		Drawable marker = context.getResources().getDrawable(R.drawable.target);
		TrackingOverlay overlay = new TrackingOverlay(marker, context, mapView, pop, mapView.getController());
		OverlayItem target = new OverlayItem(new GeoPoint(3157500, 101712000), "WXY 1234", "Speed:045.0km/h");
		OverlayItem me = new OverlayItem(new GeoPoint(3137500, 101712000), "Me", "My Location"); // due south
		overlay.addOverlay(target);
		overlay.addOverlay(me);
		mapView.getOverlays().add(overlay);
		mapView.getController().setZoom(14);
		GeoPoint centre = new GeoPoint(3148000, 101700000);
		mapView.getController().setCenter(centre);
		layOut(mapView);

		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		mapView.draw(new Canvas(bitmap));
		Point a = mapView.getProjection().toPixels(target.getPoint(), null);
		Point b = mapView.getProjection().toPixels(me.getPoint(), null);
		// The pixel halfway between the two items' screen points must have the line colour, which
		// shows the first two items are joined; this relies on the native graphics mode set on the
		// class.
		assertEquals(Color.rgb(30, 170, 245), bitmap.getPixel((a.x + b.x) / 2, (a.y + b.y) / 2));

		tap(overlay, mapView, me);
		assertEquals(View.VISIBLE, pop.getVisibility());
		assertEquals("Me", ((TextView) pop.findViewById(R.id.map_bubbleTitle)).getText().toString());
		// Me lies 20000 microdegrees (0.02°) from the target along a meridian; 0.02 × π/180 ×
		// 6378.137 km is about 2.226 km, which appears padded to three integer digits as 002.23.
		assertEquals("Target to Me:\r\n002.23km(North)", ((TextView) pop.findViewById(R.id.map_bubbleText)).getText().toString());
		assertEquals(me.getPoint(), ((MapView.LayoutParams) pop.getLayoutParams()).point);
		// Tapping Me leaves the centre where it was, whereas tapping the target below moves the
		// centre onto it.
		assertEquals(centre, mapView.getMapCenter());

		tap(overlay, mapView, target);
		assertEquals("WXY 1234", ((TextView) pop.findViewById(R.id.map_bubbleTitle)).getText().toString());
		assertEquals("Speed:045.0km/h", ((TextView) pop.findViewById(R.id.map_bubbleText)).getText().toString());
		assertEquals(target.getPoint(), mapView.getMapCenter());

		// A tap at 0,0 is far from both markers and hides the bubble.
		overlay.onTap(new GeoPoint(0, 0), mapView);
		assertEquals(View.GONE, pop.getVisibility());

		// a removed item can no longer be tapped
		overlay.removeOverlay(1);
		// Index 1 was Me, so tapping its old spot must leave the bubble hidden.
		tap(overlay, mapView, me);
		assertEquals(View.GONE, pop.getVisibility());
		live.destroy();
	}
}
