// Stand-in for the Google Maps v1 add-on ItemizedOverlay: keeps the items read by populate(), draws the
// default marker at each item, hit-tests taps against it and reports focus changes to its listener.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {

	public interface OnFocusChangeListener {
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}

	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private OverlayItem focus;
	private OnFocusChangeListener onFocusChangeListener;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the drawable's bounds so that its bottom centre is at (0,0), and returns it. */
	protected static Drawable boundCenterBottom(Drawable drawable) {
		int w = Math.max(drawable.getIntrinsicWidth(), 0);
		int h = Math.max(drawable.getIntrinsicHeight(), 0);
		drawable.setBounds(-w / 2, -h, w - w / 2, 0);
		return drawable;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	/** Reads size() and createItem(i) again; getItem() answers from what was read here. */
	protected final void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
	}

	public OverlayItem getItem(int position) {
		return items.get(position);
	}

	public OverlayItem getFocus() {
		return focus;
	}

	/** Focuses the item (null: none); the listener hears of every change. */
	public void setFocus(OverlayItem item) {
		if (item == focus) {
			return;
		}
		focus = item;
		if (onFocusChangeListener != null) {
			onFocusChangeListener.onFocusChanged(this, item);
		}
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		onFocusChangeListener = listener;
	}

	/** Draws the default marker at each item; the shadow pass draws nothing. */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point pt = new Point();
		for (OverlayItem item : items) {
			projection.toPixels(item.getPoint(), pt);
			canvas.save();
			canvas.translate(pt.x, pt.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Focuses the topmost item whose marker contains the tapped point and returns onTap(index);
	 * a tap on no item clears the focus and returns false.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Point pt = new Point();
		Rect bounds = defaultMarker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			projection.toPixels(items.get(i).getPoint(), pt);
			if (bounds.contains(tap.x - pt.x, tap.y - pt.y)) {
				setFocus(items.get(i));
				return onTap(i);
			}
		}
		setFocus(null);
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
