/*
 * Shows the target on a Google map. onCreate reads the settings and intent extras, sets the shared
 * refresh delay and asks for the map asynchronously. onMapReady installs the info window, can add
 * a "Me" marker, and then either places the passed alarm position once or starts polling. The
 * polling runs as a loop: getTargetLastFromServer posts to the handler, which draws the reply and
 * schedules a message that starts the next fetch. onDestroy sets m_bquit and clears pending
 * messages to end the loop. mMarker keeps the markers by name for the distance shown in the "Me"
 * window.
 */
package com.velneren.android.debeztgo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velneren.constant.AppParam;
import com.velneren.map.TrackingMarker;
import com.velneren.utils.JWD;
import com.velneren.utils.Lang;
import com.velneren.utils.MyLatLng;
import com.velneren.utils.Tools;
import com.velneren.utils.Utils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * The target on the map: its last position (getpos_last4mobile.jsp), refreshed every
 * AppParam.g_nautorefreshlastdelay ms, or with param_showtype "1" the alarm position passed in.
 * With the setting checkshowlocalpos also this phone's position ("Me").
 */
public class MyGoogleMap extends FragmentActivity implements OnMapReadyCallback {

    /**
     * The last record drawn; a reply equal to it is not drawn again. In alarm mode it starts as
     * the passed position.
     */
    String m_strLast = "";
    String m_targetid = "";
    String m_username = "";
    String m_password = "";
    String m_TargetsInfo = "";
    String m_targetnumber = "";
    boolean m_bshowlocalpos = false;
    /**
     * "1" shows the alarm position passed in once; any other value polls the server.
     */
    String m_strShowType = "0";
    String m_sLat = "";
    String m_sLon = "";

    private GoogleMap mMap;
    TrackingMarker mMarker;
    Marker mTargetMarker;
    /**
     * Set in onDestroy; a fetch thread still running may post afterwards, and the handler drops
     * that message.
     */
    boolean m_bquit = false;

    /**
     * Runs the refresh loop. what 0 starts a fetch and returns without scheduling; what 1 draws
     * the reply; a failure (4) skips the drawing. After 1 or 4 the next fetch is scheduled, so
     * failed fetches are retried after the same delay.
     */
    private Handler handler4getTargetLastFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (m_bquit)
                return;
            switch (msg.what) {
                case 0:
                    getTargetLastFromServer();
                    return;
                case 1:
                    putTargetDataToMap((String) msg.obj);
                    break;
            }
            sendEmptyMessageDelayed(0, AppParam.g_nautorefreshlastdelay);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        SharedPreferences settingsFile = PreferenceManager.getDefaultSharedPreferences(this);
        m_bshowlocalpos = settingsFile.getBoolean("checkshowlocalpos", false);
        // Seconds between refreshes, default 60; a negative value becomes 3600, so the delay is
        // 3600000 ms, and "30" gives 30000 ms. The value goes into the static
        // AppParam.g_nautorefreshlastdelay, which other code reading it also sees.
        String autoRefresh = settingsFile.getString("myList4autorefresh", "60");
        if (Integer.parseInt(autoRefresh) < 0)
            autoRefresh = "" + 3600;
        AppParam.g_nautorefreshlastdelay = 1000 * Integer.parseInt(autoRefresh);
        mMarker = new TrackingMarker();
        Intent intent = getIntent();
        if (intent != null) {
            m_targetid = intent.getStringExtra("param_targetid");
            m_username = intent.getStringExtra("param_username");
            m_password = intent.getStringExtra("param_password");
            m_targetnumber = intent.getStringExtra("param_targetnumber");
            // The alarm-mode extras are read only when param_showtype is present; param_lat and
            // param_lon are always read.
            if (intent.getStringExtra("param_showtype") != null) {
                m_strShowType = intent.getStringExtra("param_showtype");
                m_TargetsInfo = intent.getStringExtra("param_info");
                m_strLast = intent.getStringExtra("param_position");
            }
            m_sLat = intent.getStringExtra("param_lat");
            m_sLon = intent.getStringExtra("param_lon");
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady; no marker can be added before then, because mMap is
        // still null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.moveCamera(CameraUpdateFactory.zoomTo(AppParam.g_nzoom));
        // getInfoWindow returns a full view for every marker, so getInfoContents is never used and
        // returns null.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View v = getLayoutInflater().inflate(R.layout.popup, null);
                ((TextView) v.findViewById(R.id.map_bubbleTitle)).setText(marker.getTitle());
                TextView bubbleText = (TextView) v.findViewById(R.id.map_bubbleText);
                bubbleText.setText(marker.getSnippet());
                // The distance text replaces the snippet only for the "Me" marker, and only when
                // at least two markers are stored.
                if ("Me".equalsIgnoreCase(marker.getTitle()) && mMarker.Size() >= 2) {
                    // distance and direction from the target to "Me", as TrackingOverlay.showItemInfo
                    LatLng itf = mMarker.GetItem(0).getPosition();
                    if ("Me".equalsIgnoreCase(mMarker.GetItem(0).getTitle()))
                        itf = mMarker.GetItem(1).getPosition();
                    LatLng it1 = marker.getPosition();
                    double distance = Tools.GetDistance(itf.latitude, itf.longitude, it1.latitude, it1.longitude);
                    // The pattern pads to three digits before the point, e.g. 5.3 gives "005.30".
                    String strDis = new DecimalFormat("000.00").format(distance);
                    double ang = JWD.angle(new JWD(itf.longitude, itf.latitude), new JWD(it1.longitude, it1.latitude));
                    // This turns ang into the opposite bearing: ang 90 gives 360 - 90 = 270, and
                    // ang 200 gives 200 - 180 = 20.
                    double ang1 = 360 - (180 - ang);
                    if (ang >= 180)
                        ang1 = ang - 180;
                    bubbleText.setText("Target to Me:\r\n" + strDis + "km(" + Tools.getAngleDescByAngle(ang1) + ")");
                }
                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Runs before the target is placed, so "Me" is the first marker stored.
        if (m_bshowlocalpos)
            showLocalPos();
        // Alarm mode takes the heading from field 7 of the passed record and the position from the
        // separate lat/lon extras; no polling is started, so the marker stays fixed.
        if (m_strShowType.compareToIgnoreCase("1") == 0) {
            String szarg[] = m_strLast.split("\\|");
            int nh = Tools.getRuleAngleBydheading4alarm(Double.parseDouble(szarg[7]));
            mTargetMarker = putDataToMap(Integer.parseInt(m_sLat), Integer.parseInt(m_sLon), nh, m_targetnumber, m_TargetsInfo);
        } else {
            getTargetLastFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        m_bquit = true;
        // Drops the pending delayed what-0 message, so no new fetch starts after destroy.
        handler4getTargetLastFromServer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Adds a marker at lat/lon (microdegrees), keeps it by name and moves the camera there; ndir 0 = default icon. */
    private Marker putDataToMap(int lat, int lon, int ndir, String strMakerName, String strTitle) {
        LatLng mylatlng = new MyLatLng(lat, lon).getLatLng();
        MarkerOptions mkOpt = new MarkerOptions();
        mkOpt.position(mylatlng);
        mkOpt.title(strMakerName);
        mkOpt.snippet(strTitle);
        // ndir is a drawable resource id for the heading icon.
        if (ndir != 0)
            mkOpt.icon(BitmapDescriptorFactory.fromResource(ndir));
        Marker trMaker = mMap.addMarker(mkOpt);
        mMarker.AddMarker(strMakerName, trMaker);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(mylatlng));
        return trMaker;
    }

    private void putTargetDataToMap(String strLast) {
        // An empty reply only shows a toast; the handler still schedules the next refresh.
        if (strLast.compareTo("") == 0) {
            Toast.makeText(this, "Sorry,No Positon!", Toast.LENGTH_LONG).show();
            return;
        }
        // A reply equal to the last one, ignoring case, leaves the marker as it is.
        if (m_strLast.compareToIgnoreCase(strLast) == 0) {
            return;
        }
        // Field 4 is the longitude and field 5 the latitude; when g_nposfix is 1, fields 0 and 1
        // are added as offsets, e.g. lat 22543210 plus 1200 gives 22544410.
        String szarg[] = strLast.split("\\|");
        int nlat = Integer.parseInt(szarg[5]);
        int nlon = Integer.parseInt(szarg[4]);
        if (AppParam.g_nposfix == 1) {
            nlat = Integer.parseInt(szarg[5]) + Integer.parseInt(szarg[1]);
            nlon = Integer.parseInt(szarg[4]) + Integer.parseInt(szarg[0]);
        }
        int nh = Tools.getRuleAngleBydheading(Double.parseDouble(szarg[7]));
        String strdatatime = Utils.getDate(Long.parseLong(szarg[2]));
        // Field 6 is in m/s; multiplying by 3.6 gives km/h, e.g. 10 gives "036.0".
        String speed = new DecimalFormat("000.0").format(Double.parseDouble(szarg[6]) * 3.6);
        String strTitle = Lang.getStr(AppParam.g_lang, "s_c_speed") + ":" + speed + "km/h\r\n" + Lang.getStr(AppParam.g_lang, "s_c_time") + ":" + strdatatime;
        // The old target marker is removed from the map, so at most one target marker is shown.
        if (mTargetMarker != null)
            mTargetMarker.remove();
        mTargetMarker = putDataToMap(nlat, nlon, nh, m_targetnumber, strTitle);
        // Stored only after a successful draw, so the next identical reply is skipped.
        m_strLast = strLast;
    }

    /** The "Me" marker at the phone's last known location, when there is one. */
    private void showLocalPos() {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first and the network provider is the fallback. A SecurityException,
            // thrown when location access is not granted, leaves location null, and then no "Me"
            // marker is added.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
        }
        if (location != null)
            putDataToMap((int) Math.round(location.getLatitude() * 1000000), (int) Math.round(location.getLongitude() * 1000000), 0, "Me", "My Location");
    }

    public void getTargetLastFromServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    // Same endpoint and parameters as StatusActivity's fetch of the last position;
                    // the timestamp makes each URL different.
                    String _url = AppParam.BaseUrl + "publish/4mobileclient/getpos_last4mobile.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password)
                            + "&t=" + m_targetid + "&f=" + AppParam.g_nposfix + "&timestamp=" + String.valueOf(new Date().getTime());
                    HttpURLConnection urlConn = (HttpURLConnection) new URL(_url).openConnection();
                    urlConn.setConnectTimeout(1000 * 300);
                    // Preset to failure, so a non-200 response posts what 4.
                    msg.what = 4;
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStreamReader in = new InputStreamReader(urlConn.getInputStream(), "utf-8");
                        String sHTML = "";
                        int character;
                        for (character = in.read(); character != -1; character = in.read()) {
                            sHTML += (char) character;
                        }
                        in.close();
                        msg.what = 1;
                        msg.obj = sHTML.trim();
                    }
                    urlConn.disconnect();
                } catch (Exception e) {
                    msg.what = 4;
                }
                // Posted on every path, so the refresh loop keeps going even after errors.
                handler4getTargetLastFromServer.sendMessage(msg);
            }
        }).start();
    }
}
