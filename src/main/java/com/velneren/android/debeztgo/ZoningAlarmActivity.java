/*
 * Shows a tracked target on a Google map and lets the user define a circular zone around it, then
 * sends the zone's centre, radius and enter/exit choice to a server. onCreate wires the controls
 * and reads intent extras, and onMapReady adds a zero-radius circle and then either fetches the
 * target's last position on a background thread or plots a position passed in the intent. After a
 * fetched position is plotted, queryAreaParamsHttp loads any stored zone, and updateView syncs the
 * seek bar, check boxes, circle, marker and camera to it. While editing is checked, camera moves
 * carry the circle centre and the seek bar sets its radius; the save button sends the fields
 * mClat, mClon, metro and mIO, which these callbacks share.
 */
package com.velneren.android.debeztgo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velneren.constant.AppParam;
import com.velneren.map.TrackingMarker;
import com.velneren.utils.Lang;
import com.velneren.utils.MyLatLng;
import com.velneren.utils.PreferenceUtil;
import com.velneren.utils.Tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The seek bar, map-ready and camera-change callbacks drive the zone editing; the map listeners
 * are registered in onMapReady, once the map exists.
 */
public class ZoningAlarmActivity extends FragmentActivity
        implements  SeekBar.OnSeekBarChangeListener,
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapLongClickListener, AdapterView.OnItemSelectedListener,
        OnMapReadyCallback,GoogleMap.OnCameraChangeListener{

    /**
     * Radius bounds in metres, the unit CircleOptions.radius uses. The seek bar spans 0..4800, and
     * radius is progress plus MIN_WIDTH, so progress 300 gives a 500 m zone.
     */
    private static final int MAX_WIDTH = 5000;
    private static final int MIN_WIDTH = 200;

    /**
     * The last raw pipe-delimited position record; putTargetDataToMap compares against it to skip
     * a repeated record, and in show type "1" it holds the intent's record.
     */
    String m_strLast = "";
    String m_targetid = "";
    String m_username = "";
    String m_password = "";
    /**
     * Snippet text for the marker drawn from intent data in show type "1".
     */
    String m_TargetsInfo = "";
    String m_targetnumber = "";
    boolean m_bshowlocalpos = false;
    /**
     * "0" means fetch the last position from the server in onMapReady; "1" means plot the position
     * carried by the intent.
     */
    String m_strShowType = "0";
    /**
     * Coordinates as strings; onMapReady parses them with Integer.parseInt, so they must hold
     * whole numbers.
     */
    String sLat = "";
    String sLon = "";

    private GoogleMap mMap;
    /**
     * Keeps the map markers this screen adds, registered by name through AddMarker.
     */
    TrackingMarker mMarker;
    float m_dh;
    int m_nx;
    int m_ny;
    /**
     * 1 while the enter box is checked, 0 while the exit box is checked; sent as the io parameter
     * and restored from a stored zone.
     */
    private int mIO;
    private LocationManager locationManager = null; // 声明LocationManager
    private LocationListener locationListener = null;
    private String provider;    // 存储提供器
    /**
     * Current zone radius in metres, starting at MIN_WIDTH and sent as the d parameter.
     */
    private double metro;
    /**
     * Zone centre, set from the fetched target position, from a stored zone, or from the camera
     * target while editing.
     */
    private double mClat,mClon;
    private boolean isEditZoning;
    /**
     * Target icon added once by updateView and then moved with the zone centre.
     */
    private Marker currentMarker;
    private MarkerOptions markerOpt;

    /**
     * Volatile because the fetch thread reads it while onDestroy sets it on the UI thread; a true
     * value ends the retry loop.
     */
    volatile boolean m_bquit = false;

    private Circle mCircle;
    private Button backto,save_btn;
    private CheckBox enter_box,exit_box,edit_zoning_box;
    private SeekBar zoning_seek;
    private boolean isNeedLocation;

    private TextView metro_tv;
    private ProgressDialog progressDialog;
    private CameraUpdate cameraUpdate;
    private CameraPosition cameraPosition;

    /**
     * Finds the views, hooks up their listeners, starts the asynchronous map load, and copies the
     * target identity and start position out of the launching intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_zoning_alarm);
        backto = (Button) findViewById(R.id.backto);
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zoning_seek = (SeekBar) findViewById(R.id.zoning_seek);
        enter_box = (CheckBox) findViewById(R.id.enter_box);
        exit_box = (CheckBox) findViewById(R.id.exit_box);
        edit_zoning_box = (CheckBox) findViewById(R.id.edit_zoning_box);
        save_btn = (Button) findViewById(R.id.save_btn);
        metro_tv = (TextView) findViewById(R.id.metro_tv);

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is allowed only in editing mode; otherwise the user just sees the failure
                // message.
                if(edit_zoning_box.isChecked()){
                    settingsAreaParamsHttp();
                }else {
                    Toast.makeText(ZoningAlarmActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();
                }
            }
        });
        //resetting zoning size
        zoning_seek.setMax(MAX_WIDTH - MIN_WIDTH);
        // Progress 0 corresponds to MIN_WIDTH, so the radius starts where the seek bar starts.
        metro = MIN_WIDTH;
        metro_tv.setText(getResources().getString(R.string.zoning_size_strings,""+metro));

        //checkbox initial
        enter_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two boxes act as an exclusive pair. Checking enter calls
                // exit_box.setChecked(false), whose listener calls enter_box.setChecked(true);
                // that box is already checked, so no callback fires and the chain stops. Both
                // listeners leave mIO at 1.
                exit_box.setChecked(!isChecked);
                if(isChecked){
                    mIO = 1;
                }else{
                    mIO = 0;
                }
            }
        });
        exit_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enter_box.setChecked(!isChecked);
                if(isChecked){
                    mIO = 0;
                }else{
                    mIO = 1;
                }
            }
        });

        edit_zoning_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The seek bar accepts input only in editing mode, so a stored zone shown with
                // editing off cannot be resized by accident.
                zoning_seek.setClickable(isChecked);
                zoning_seek.setEnabled(isChecked);
                zoning_seek.setSelected(isChecked);
                zoning_seek.setFocusable(isChecked);
            }
        });
        // Editing starts switched on, so the seek bar is usable and camera moves reposition the
        // zone until a stored zone is loaded.
        edit_zoning_box.setChecked(true);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later on the UI thread; until then mMap and mCircle are null.
        mapFragment.getMapAsync(this);
        SharedPreferences settingsFile = PreferenceManager.getDefaultSharedPreferences(this);
        m_bshowlocalpos = settingsFile.getBoolean("checkshowlocalpos", false);//表示没取到用后边的默认值false

        String autoRefresh = settingsFile.getString("myList4autorefresh", "60");
        // A negative refresh setting is replaced by 3600 seconds.
        if (Integer.parseInt(autoRefresh) < 0)
            autoRefresh = "" + 3600;
        mMarker = new TrackingMarker();
        // Converted to milliseconds for the pause between fetch retries; for example "60" becomes
        // 60000.
        AppParam.g_nautorefreshlastdelay = 1000 * Integer.parseInt(autoRefresh);
        Intent intent = getIntent();

        if (intent != null) {
            m_targetid = intent.getStringExtra("param_targetid");
            m_username = intent.getStringExtra("param_username");
            m_password = intent.getStringExtra("param_password");
            m_targetnumber = intent.getStringExtra("param_targetnumber");
            // The info and position extras are read only when a show type is supplied, since they
            // belong to show type "1".
            if (intent.getStringExtra("param_showtype") != null) {
                m_strShowType = intent.getStringExtra("param_showtype");
                m_TargetsInfo = intent.getStringExtra("param_info");
                m_strLast = intent.getStringExtra("param_position");
            }

            sLat = intent.getStringExtra("param_lat");
            // A missing or empty latitude falls back to AppParam.g_ninitlat, and the longitude
            // below falls back to AppParam.g_ninitlon.
            if (sLat == null || sLat.compareToIgnoreCase("") == 0) {
                sLat = "" + AppParam.g_ninitlat;
            }
            sLon = intent.getStringExtra("param_lon");
            if (sLon == null || sLon.compareToIgnoreCase("") == 0) {
                sLon = "" + AppParam.g_ninitlon;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("yw","seek---progress:"+progress);
        if(edit_zoning_box.isChecked()){
            mCircle.setRadius(progress + MIN_WIDTH);
            metro = progress + MIN_WIDTH;
            metro_tv.setText(getResources().getString(R.string.zoning_size_strings,"" + metro));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onMapLongClick(LatLng point) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Log.e("yw","onMarkerDragEnd");
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.setOnMarkerDragListener(this);
        mMap.setOnMapLongClickListener(this);
        zoning_seek.setOnSeekBarChangeListener(this);

        mMap.setOnCameraChangeListener(this);
        // Applies the shared zoom level before any target is known.
        cameraUpdate = CameraUpdateFactory.zoomTo(AppParam.g_nzoom);
        mMap.moveCamera(cameraUpdate);

        // A zero radius keeps the circle invisible until the seek bar or updateView gives it a
        // size.
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(mClat, mClon))
                .fillColor(getResources().getColor(R.color.red))
                .strokeWidth(5)
                .strokeColor(Color.RED)
                .radius(0);
        mCircle = mMap.addCircle(circleOptions);
        if (m_strShowType.compareToIgnoreCase("0") == 0) {
            getTargetLastFromServer();
        }
        if (m_strShowType.compareToIgnoreCase("1") == 0) {
            // Field 7 of the record is the heading. getRuleAngleBydheading4alarm turns it into the
            // drawable resource id that putDataToMap uses as the marker icon.
            String szarg[] = m_strLast.split("\\|");
            double dh = Double.parseDouble(szarg[7]);
            int nh = Tools.getRuleAngleBydheading4alarm(dh);

            int nlat = Integer.parseInt(sLat);
            int nlon = Integer.parseInt(sLon);
            putDataToMap(nlat, nlon, nh, m_targetnumber, m_TargetsInfo);
        }
    }

    /**
     * Builds the marker position from integer coordinates through MyLatLng, uses ndir directly as
     * a drawable resource id, and registers the new marker in mMarker under strMakerName.
     */
    private void putDataToMap(int lat, int lon, int ndir,String strMakerName,String strTitle) {
        MyLatLng pos = new MyLatLng(lat,lon);
        LatLng mylatlng = pos.getLatLng();
        MarkerOptions mkOpt = new MarkerOptions();
        mkOpt.position(mylatlng);
        mkOpt.title(strMakerName);
        mkOpt.snippet(strTitle);
        mkOpt.icon(BitmapDescriptorFactory.fromResource(ndir));
        Marker trMaker = mMap.addMarker(mkOpt);

        mMarker.AddMarker(strMakerName,trMaker);
    }

    /**
     * Parses one position record. Field 4 is longitude, field 5 latitude, field 2 a time in
     * seconds, field 6 a speed and field 7 a heading. After plotting it, this makes the target
     * position the zone centre and asks the server for a stored zone.
     */
    private void putTargetDataToMap(String strLast) {
        if((strLast.compareTo("")) == 0){
            Toast.makeText(this,"Sorry,No Positon!",Toast.LENGTH_LONG).show();
            return;
        }
        // An identical record has already been plotted, so returning here avoids a duplicate
        // marker and a second zone query.
        if (m_strLast.compareToIgnoreCase(strLast) == 0) {
            return;
        }
        String szarg[] = strLast.split("\\|");
        int nlat = Integer.parseInt(szarg[5]);
        int nlon = Integer.parseInt(szarg[4]);
        if (AppParam.g_nposfix == 1) {
            // With g_nposfix equal to 1, fields 1 and 0 are added as offsets to the latitude and
            // the longitude.
            nlat = Integer.parseInt(szarg[5]) + Integer.parseInt(szarg[1]);
            nlon = Integer.parseInt(szarg[4]) + Integer.parseInt(szarg[0]);
        }
        double dh = Double.parseDouble(szarg[7]);
        int nh = Tools.getRuleAngleBydheading(dh);
        Calendar c = Calendar.getInstance();
        TimeZone zone = c.getTimeZone();
        // Adds the device zone offset to the epoch time and then formats in GMT+0, so the string
        // shows local wall-clock time.
        c.setTimeInMillis(Long.parseLong(szarg[2]) * 1000 + zone.getOffset(Long.parseLong(szarg[2]) * 1000));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String strdatatime = simpleDateFormat.format(c.getTime());
        DecimalFormat decimalFormat = new DecimalFormat("000.0");
        // Multiplies by 3.6 to turn metres per second into km/h, padded to three integer digits:
        // 12.5 becomes "045.0".
        String speed = decimalFormat.format(Double.parseDouble(szarg[6]) * 3.6);
        String strTitle = Lang.getStr(AppParam.g_lang, "s_c_speed") + ":" + speed + "km/h\r\n" + Lang.getStr(AppParam.g_lang, "s_c_time") + ":" + strdatatime;
        this.putDataToMap(nlat, nlon, nh, m_targetnumber, strTitle);

        //show message to screen
        Toast toast = Toast.makeText(getApplicationContext(),
                strTitle, Toast.LENGTH_LONG);
        //toast显示需要时间长一点
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
        // Remembered only after a successful plot, so a record that fails to parse is tried again
        // next time.
        m_strLast = strLast;
        MyLatLng pos = new MyLatLng(nlat,nlon);
        LatLng mylatlng = pos.getLatLng();
        // The target becomes the default zone centre; queryAreaParamsHttp may replace it with a
        // stored centre.
        mClat = mylatlng.latitude;
        mClon = mylatlng.longitude;

        queryAreaParamsHttp();

    }
/**
 * Created on the UI thread, so handleMessage runs there and may touch the map and views.
 */
private Handler handler4getTargetLastFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1 carries a position. Codes 2 and 3 print their payload, and code 4,
                // sent for a non-200 reply, matches no case.
                case 1:
                    String strRet = (String) msg.obj;
                    putTargetDataToMap(strRet);
                    break;
                case 2:
                case 3:
                    System.err.print(msg.obj.toString());
                    break;
            }
        }
    };

    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the fetch thread's retry loop before the activity goes away.
        m_bquit = true;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener); // 取消注册监听器
        }
        super.onDestroy();
    }

    /**
     * Builds the query URL once, with a timestamp parameter, then loops on a new thread. A thrown
     * exception causes a pause of g_nautorefreshlastdelay and another try, while any HTTP reply is
     * handed to the handler and ends the loop, so each call sends at most one message.
     */
    public void getTargetLastFromServer() {
        Thread thrd = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Date date = new Date();
                    String _url = AppParam.BaseUrl + "publish/4mobileclient/getpos_last4mobile.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password) + "&t=" + m_targetid + "&f=" + AppParam.g_nposfix + "&timestamp=" + String.valueOf(date.getTime());
                    URL url = new URL(_url);
                    while (m_bquit != true) {
                        try {
                            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                            // Connect and read limits of 100 s and 300 s.
                            urlConn.setConnectTimeout(1000 * 100);
                            // 用户获取GPRS链接时的超时限制
                            urlConn.setReadTimeout(1000 * 300);
                            Message msg;
                            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // 如果连接成功此方法返回HTML_OK标志=200
                                InputStreamReader in = new InputStreamReader(urlConn
                                        .getInputStream(), "utf-8");
                                String sHTML = "";
                                int character;
                                // Reads the body one character at a time as UTF-8, and the result
                                // is trimmed before it is handed on.
                                for (character = in.read(); character != -1; character = in
                                        .read()) {
                                    sHTML += (char) character;
                                }
                                in.close();
                                msg = new Message();
                                msg.what = 1;
                                msg.obj = sHTML.trim();
                            } else {
                                msg = new Message();
                                msg.what = 4;

                            }
                            urlConn.disconnect();
                            handler4getTargetLastFromServer.sendMessage(msg);
                            // Also sets the shared flag, so once a reply has arrived, later calls
                            // exit their loop straight away.
                            m_bquit = true;
                        } catch (Exception e) {
                            Thread.sleep(AppParam.g_nautorefreshlastdelay);
                        }

                    }
                } catch (Exception el) {
                }
            }

        });
        thrd.start();
    }

    /**
     * Returns after a toast when the GPS provider is enabled; otherwise it shows a toast and opens
     * the security settings screen with request code 0.
     */
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (alm
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "GPS\u0123\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "\ufffd\ubfea\ufffd\ufffdGPS\ufffd\ufffd", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面

    }
      //获取位置信息，更新位置坐标信息
    private void getLocation() {
        //获取系统地位管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //定位信息
        Criteria criteria = new Criteria();
        //粗略精度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        //不需要海拔
        criteria.setAltitudeRequired(false);
        //不需要方向对象
        criteria.setBearingRequired(false);
        //允许收费
        criteria.setCostAllowed(true);
        //低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //获取最佳的可用位置提供器
        provider = locationManager.getBestProvider(criteria, true);
        //监视地理位置变化
        locationListener = new LocationListener(){
            // Each fix goes to updateToNewLocation, which unregisters this listener.
            public void onLocationChanged(Location location){
                Log.e("TAG", "onLocationChanged-----");
                updateToNewLocation(location);
            }

            public void onProviderEnabled(String provider){
                Log.e("yw","onProviderEnabled");
            }

            public void onProviderDisabled(String provider){
            }

            public void onStatusChanged(String provider,int status,Bundle extras){
                Log.e("yw","onStatusChanged");
            }
        };

        // Updates come from NETWORK_PROVIDER with zero time and distance thresholds, so the first
        // available fix is delivered; the provider chosen above is only stored in the field.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,locationListener);
    }

    private void updateToNewLocation(Location location) {

        // Unregistering on the first fix makes the location request one-shot.
        locationManager.removeUpdates(locationListener); // 取消注册监听器
        markerOpt = new MarkerOptions(); //设置marker
    }


    /**
     * Adds a marker named "Me" at integer coordinates converted through MyLatLng and registers it
     * in mMarker.
     */
    public void updateToMap(int xx,int yy, float h) {
        MyLatLng pos = new MyLatLng(xx,yy);
        LatLng mylatlng = pos.getLatLng();
        MarkerOptions mkOpt = new MarkerOptions();

        mkOpt.position(mylatlng);
        mkOpt.title("Me");
        mkOpt.snippet("My Locaotion");
        Marker trMaker = mMap.addMarker(mkOpt);

        mMarker.AddMarker("Me",trMaker);

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.e("yw", "onCameraChange");
        if(edit_zoning_box.isChecked()){
            if(mCircle !=null)
                mCircle.setCenter(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            if(currentMarker != null)
                currentMarker.setPosition(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            mClat = cameraPosition.target.latitude;
            mClon = cameraPosition.target.longitude;
        }

    }

    /**
     * Shows a progress dialog unless one is already up, then sends a GET with the target id taken
     * from PreferenceUtil under "m_targetid" (default "0"), along with io, clon, clat and d.
     * Because metro is a double, d reads like "500.0".
     */
    private void settingsAreaParamsHttp(){
        if(progressDialog == null ||!progressDialog.isShowing()){
            progressDialog = ProgressDialog.show(this, "",Lang.getStr(AppParam.g_lang,"s_Caption_loading"), true);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/setareabyid.jsp?tid="+ PreferenceUtil.getString("m_targetid","0") + "&io="+mIO+
                        "&clon="+mClon+"&clat="+mClat+"&d="+metro)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so the dialog and toast are handled through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(ZoningAlarmActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.e("yw","onResponse--response"+responseStr);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if(responseStr != null){
                            // The server signals success with the trimmed body "1"; any other body
                            // counts as a failure.
                            if(responseStr.trim().equals("1")){
                                Toast.makeText(ZoningAlarmActivity.this,getResources().getString(R.string.settings_success),Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(ZoningAlarmActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
        });

    }
    /**
     * Fetches the stored zone for the target. A body such as "a|1|10.5|20.25|800" needs at least
     * five fields and gives mIO 1, longitude 10.5, latitude 20.25 and radius 800. A stored zone
     * turns editing off, so camera moves and the seek bar leave it unchanged.
     */
    private void queryAreaParamsHttp(){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(AppParam.BaseUrl + "publish/4mobileclient/getareabyid.jsp?tid="+ PreferenceUtil.getString("m_targetid","0"))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog exists only if a save was started earlier, so it is checked
                        // for null here.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(ZoningAlarmActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                Log.e("yw","onResponse--response"+responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(responseStr != null && responseStr.length() > 1){
                            String[] item = responseStr.split("\\|");
                            if(item.length>4){
                                mIO = Integer.valueOf(item[1].trim());
                                mClon = Double.valueOf(item[2].trim());
                                mClat = Double.valueOf(item[3].trim());
                                metro = Double.valueOf(item[4].trim());
                                edit_zoning_box.setChecked(false);
                            }

                        }
                        Log.e("yw","onResponse--mClat"+mClat);
                        // If no zone was stored, the centre still holds the target position set by
                        // putTargetDataToMap, so updateView shows that position with the current
                        // radius. Only a zero centre leaves the view as it is.
                        if(mClat !=0.0 && mClon!=0.0){
                            isNeedLocation = false;
                            updateView();
                        }else{
                            isNeedLocation = true;
                        }

                    }

                });
            }
        });
    }

    /**
     * Pushes metro, mIO and the centre into the controls, the circle and the marker, then moves
     * the camera to the centre.
     */
    private void updateView(){
        // Reverses the seek bar mapping, so a radius of 800 becomes progress 600. setProgress
        // fires onProgressChanged, which changes nothing while editing is off.
        int progress = (int) (metro-MIN_WIDTH);
        metro_tv.setText(getResources().getString(R.string.zoning_size_strings,""+metro));
        zoning_seek.setProgress(progress);
        // Both boxes are set explicitly so that the shown choice matches mIO; their listeners
        // re-derive the same mIO.
        if(mIO == 1){
            enter_box.setChecked(true);
            exit_box.setChecked(false);
        }else{
            enter_box.setChecked(false);
            exit_box.setChecked(true);
        }
        if(mCircle !=null)
            mCircle.setCenter(new LatLng(mClat, mClon));
        if(currentMarker != null)
            currentMarker.setPosition(new LatLng(mClat, mClon));
        Log.e("yw", "update----mClat:"+mClat+"==currentMarker"+currentMarker);
        mCircle.setRadius(metro);
        if(mClat !=0.0 && mClon!=0.0){
            // The marker is created only once, centred on the point by anchor 0.5,0.5 and not
            // draggable; after that only its position changes.
            if(currentMarker == null){
                markerOpt = new MarkerOptions();
                markerOpt.position(new MyLatLng(mClat, mClon).getLatLng());
                markerOpt.draggable(false);//设置Marker不可拖动
                markerOpt.visible(true);
                markerOpt.anchor(0.5f, 0.5f);
                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.target));
                currentMarker = mMap.addMarker(markerOpt);
            }
        }

        // Fixed zoom 14, north-up, with a 30 degree tilt. The resulting camera change repositions
        // the zone only if editing is on, and then the camera target already equals the centre.
        cameraPosition = new CameraPosition.Builder()
                .target(new MyLatLng(mClat, mClon).getLatLng())
                .zoom(14)
                .bearing(0)
                .tilt(30) .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }
}
