/*
 * Keeps Marker objects in a map keyed by string, so a key holds at most one marker and adding
 * under an existing key replaces the earlier one. Callers can count the markers and fetch them by
 * position.
 */
package com.velneren.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.velneren.android.debeztgo.MyGoogleMap;

import java.util.HashMap;

public class TrackingMarker {

	private static final String TAG = "MyItemizedOverlay";
	private HashMap<String,Marker> mapMarker = new HashMap<String,Marker>();

	private MyGoogleMap mContext;
	private MapView mMapView;
	private MapController mMapCtrl;
	private Drawable itemDrawable;
	private Drawable itemSelectDrawable;
	

	private GeoPoint point=null;
	private String desc="";
	private String car_title="";
	
	private OverlayItem selectItem;
	private OverlayItem lastItem;
	
	private View mPopView;
	private int layout_x = 0;
	private int layout_y = -30;
	
	public void AddMarker(String key,Marker item)
	{
		// The put alone would also replace, so the removal does not change the result; the count
		// stays one marker per key.
		RemoveMarker(key);
		this.mapMarker.put(key, item);
	}
	public void RemoveMarker(String key)
	{
		if(mapMarker.containsKey(key))
			mapMarker.remove(key);
	}
	public int Size()
	{
		return mapMarker.size();
	}
	public Marker GetItem(int index)
	{
		if(index < Size())
		{
			// Positions follow the HashMap's iteration order, not insertion order. Each call
			// copies all values into a new array, and a negative index throws instead of returning
			// null.
			return (Marker)mapMarker.values().toArray()[index];
		}
		return null;
	}
}
