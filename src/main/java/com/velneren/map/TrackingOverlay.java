/*
 * Shows a list of map items, a bubble view for the focused item and, when there are two or more
 * items, a line joining the first two. addOverlay and removeOverlay change the list behind
 * createItem and size, and call populate so the base overlay rebuilds. A focus change calls
 * showItemInfo, which fills the bubble, anchors it at the item's point and pans the map unless the
 * item is titled "Me". For "Me" with a second item, the bubble text becomes the distance and
 * compass direction between the two.
 */
package com.velneren.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;
import com.velneren.android.debeztgo.MyGoogleMap;
import com.velneren.android.debeztgo.R;
import com.velneren.utils.JWD;
import com.velneren.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrackingOverlay extends ItemizedOverlay implements ItemizedOverlay.OnFocusChangeListener ,View.OnClickListener {

	private static final String TAG = "MyItemizedOverlay";
	private List<OverlayItem> overlays = new ArrayList<OverlayItem>();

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

	public TrackingOverlay(Drawable marker) {
		super(boundCenterBottom(marker));
	}
	
	/**
	 * boundCenterBottom in super sets the marker's bounds with its bottom center at the origin.
	 * layout_x therefore comes out about 0 and layout_y as minus half the height, e.g. -20 for a
	 * 40-pixel-tall marker; these offsets place the bubble. The context must be a MyGoogleMap or
	 * the cast throws.
	 */
	public TrackingOverlay(Drawable marker,Context context,MapView mapView,View pop_view,MapController mapCtrl) {
		super(boundCenterBottom(marker));
		this.itemDrawable = marker;
		this.itemSelectDrawable = itemDrawable;
		mContext = (MyGoogleMap)context;
		setOnFocusChangeListener(this);
		layout_x = itemDrawable.getBounds().centerX();
		layout_y = -itemDrawable.getBounds().height()/2;
		mMapView = mapView;
		mPopView = pop_view;
		mMapCtrl = mapCtrl;
	}

	public void setItemSelectDrawable(Drawable marker) {
		this.itemSelectDrawable = marker;
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return (overlays.get(i));
	}

	@Override
	public int size() {
		return (overlays.size());
	}
	
	/**
	 * populate must follow every list change so the base overlay reads size and createItem again;
	 * an index outside the list in removeOverlay throws.
	 */
	public void addOverlay(OverlayItem overlay) {
	    overlays.add(overlay);
	    populate();
	}
	
	public void removeOverlay(int index) {
		overlays.remove(index);
		populate();
	}

	/**
	 * Returns true, so every tap counts as handled whatever the base result was.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {		
        super.onTap(p, mapView);
        return true;
	}

	@Override
	protected boolean onTap(int i) {
		return super.onTap(i);
	}	

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// Markers are drawn as the non-shadow layer whatever shadow is, and the line is drawn over
		// them.
		super.draw(canvas, mapView, false);
		
		// we need 2 or more points
		if(size()<2) {
		    return;
		}			
		
		// Only the first two items are joined, even when more exist.
		OverlayItem item1 = getItem(0);
		OverlayItem item2 = getItem(1);

		Paint mPaint = new Paint();
		mPaint.setColor(Color.rgb(30, 170, 245));
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(2);
		
		// Points are projected to screen pixels on every draw, so the line follows panning and
		// zooming.
		Projection projection = mapView.getProjection();
		Point pt1 = new Point();
		Point pt2 = new Point();
		projection.toPixels(item1.getPoint(), pt1);
		projection.toPixels(item2.getPoint(), pt2);
		Path path = new Path();	
		path.moveTo(pt1.x, pt1.y);
		path.lineTo(pt2.x, pt2.y);
		canvas.drawPath(path, mPaint);
	}
	
    @Override
    public void onFocusChanged(ItemizedOverlay itemoverlay, final OverlayItem overitem) {     	
    	// center is true here, so gaining focus shows the bubble and losing it (a null item) hides
    	// it.
    	showItemInfo(true, overitem);  	
    }

    /**
     * With center false, the bubble's visibility is left unchanged, a null item does nothing and a
     * "Me" item returns early.
     */
    public void showItemInfo(boolean center,final OverlayItem overitem) {
    	if (overitem == null) {
    		if(center)
    			mPopView.setVisibility(View.GONE);
    		return;
    	} else {
    		// the "Me" item only shows its bubble when centering
    		if(overitem.getTitle().compareToIgnoreCase("Me") == 0 && !center)
        		return;

    		final TextView bubbleTitle = (TextView) mPopView.findViewById(R.id.map_bubbleTitle);
        	bubbleTitle.setText(overitem.getTitle());
        	final TextView bubbleText = (TextView) mPopView.findViewById(R.id.map_bubbleText);
        	bubbleText.setText(overitem.getSnippet());

        	if(overitem.getTitle().compareToIgnoreCase("Me") == 0) {
        		// Whichever of the first two items is titled "Me" becomes it1 and the other
        		// becomes itf. E6 coordinates are divided by 1000000.0, so 39000000 becomes 39.0
        		// degrees.
        		if(size() >= 2) {
        			OverlayItem itf,it1;
        			if(getItem(0).getTitle().compareToIgnoreCase("Me") == 0) {
        				itf = getItem(1);
        				it1 = getItem(0);
        			} else {
        				itf = getItem(0);
        				it1 = getItem(1);
        			}
        			
        			// distance and direction from the target to "Me"
        			double distance = Tools.GetDistance(itf.getPoint().getLatitudeE6()/1000000.0, itf.getPoint().getLongitudeE6()/1000000.0,
        					it1.getPoint().getLatitudeE6()/1000000.0, it1.getPoint().getLongitudeE6()/1000000.0);
        			String strDis;
        			// Pads to three integer digits and two decimals: 3.456 becomes "003.46".
        			DecimalFormat df = new DecimalFormat("000.00");
        			strDis = df.format(distance);

        			JWD p1 = new JWD(itf.getPoint().getLongitudeE6()/1000000.0, itf.getPoint().getLatitudeE6()/1000000.0);
        			JWD p2 = new JWD(it1.getPoint().getLongitudeE6()/1000000.0, it1.getPoint().getLatitudeE6()/1000000.0);
        			double ang = JWD.angle(p1, p2);
        			// Turns ang by 180 degrees within 0 to 360: 30 gives 210 and 200 gives 20.
        			double ang1 = 360-(180-ang);
        			if(ang>=180)
        				ang1 = ang-180;
        			String dir_desc = Tools.getAngleDescByAngle(ang1);

        			bubbleText.setText("Target to Me:\r\n"+ strDis +"km("+dir_desc+")");
        		}
        		
        	}
        	
    		// The bubble is a MapView child anchored at the item's point and shifted by the
    		// constructor's offsets; selectItem records the last item shown.
    		MapView.LayoutParams params = (MapView.LayoutParams) mPopView.getLayoutParams();
    		params.x = layout_x;
    		params.y = layout_y;
    		point = overitem.getPoint();
    		params.point = point;
    		mMapView.updateViewLayout(mPopView, params);
    		if(center)
    			mPopView.setVisibility(View.VISIBLE);
    		if(overitem.getTitle().compareToIgnoreCase("Me") != 0)
    			mMapCtrl.animateTo(point);
    		selectItem = overitem;
        }
    }
    
    @Override
    public void onClick(View v) {
    }
}
