/*
 * Loads one target's recorded positions for a time window from the server, draws them as a track
 * on a Google map, and lets the user replay the track. The HTTP request runs on its own thread and
 * posts the response text to a Handler, which splits it into lines. Each line is parsed into a
 * GPSPoint and a LatLng at the same index of two parallel lists. Those lists feed the polyline,
 * the start, end and moving markers, the seek bar and the TraceRePlay task run on the thread pool.
 * The first fetch waits for onMapReady, and each later date choice fetches again.
 */
package com.velneren.android.debeztgo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.map.TrackingMarker;
import com.velneren.utils.JWD;
import com.velneren.utils.Lang;
import com.velneren.utils.Tools;
import com.velneren.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as the map callback in initMap, so onMapReady receives the map.
 */
public class HistoryTraceAvtivity extends FragmentActivity implements
		OnMapReadyCallback {
	private ListView mListView;
	private Marker mGraspStartMarker;
	private Marker mGraspEndMarker;
	private Marker mGraspRoleMarker;
	private Polyline mOriginPolyline;
	private Polyline mGraspPolyline;
	private ProgressDialog progressDialog;
	private int[] listViewRes = null;
	/**
	 * One raw pipe-separated server line per track point, in server order.
	 */
	private String[] m_strHistoryTrace = null;
	private LocationManager locManager;
	private String bestProvider;
	private Location location;
	private ToggleButton playButton;
	private SeekBar playSeekBar;
	private TextView showGpsAddress;
	/**
	 * gpsPoints and latLngs are built together in setValues, so index i of each describes the same
	 * point; seek bar progress and replay step numbers index both.
	 */
	private List<GPSPoint> gpsPoints;
	private List<LatLng> latLngs;
	/**
	 * The running or paused replay task, or null; null makes the next play or drag create a fresh
	 * task.
	 */
	private TraceRePlay thisPlay;
	private ExecutorService mThreadPool;

	private ImageButton selectDateTime;
	private MarkerOptions markerOpt;
	private GoogleMap mMap;
	private MapFragment mapFragment;
	private CameraUpdate cameraUpdate;
	private CameraPosition cameraPosition;
	String m_targetid = "";
	String m_username = "";
	String m_password = "";
	String m_targetnumber = "";
	/**
	 * Window bounds in seconds since the epoch, sent as the begin and end query parameters.
	 */
	long m_nstart = 0;
	long m_nend = 0;
	String m_strShowType = "2";
	private TextView metro_track_tv;
	/**
	 * Snippet of the marker whose info window was built last; the info-window click passes it to
	 * StatusActivity.
	 */
	private String m_strLast;
	private final int REQUEST_CODE_SELECT_DATE = 0;
	/**
	 * Collects markers added by putDataToMap under their titles, for the "Me" distance calculation
	 * in the info window.
	 */
	private TrackingMarker mMarker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_trace);
		initLang();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Intent intent = getIntent(); // get the intent
		if (intent != null) {
			m_targetid = intent.getStringExtra("param_targetid");
			m_username = intent.getStringExtra("param_username");
			m_password = intent.getStringExtra("param_password");
			m_targetnumber = intent.getStringExtra("param_targetnumber");
		}
		mMarker=new TrackingMarker();
		initMap();
		// The pool holds twice the cores plus three threads, e.g. 4 cores give 11 threads.
		int numberOfCores = Runtime.getRuntime().availableProcessors();
		mThreadPool = Executors.newFixedThreadPool(numberOfCores * 2 + 3);
		// The default window ends now, and Utils.getDate4StartTime derives its start from that
		// end; both are set before onMapReady starts the first fetch.
		m_nend = System.currentTimeMillis() / 1000;
		m_nstart = Utils.getDate4StartTime(m_nend);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SELECT_DATE) {
			// Result 1 carries "date" as "start,end" in seconds; only the first two comma parts
			// are used.
			if (resultCode == 1) { // 返回数据不为空
				String time = data.getStringExtra("date");
				String[] times = time.split(",");
				if (times.length >= 2) {
					m_nstart = Long.valueOf(times[0]).longValue();
					m_nend = Long.valueOf(times[1]).longValue();
					getHistoryTraceFromServer();
				} else {
					Toast.makeText(this, "Select date format error",
							Toast.LENGTH_SHORT).show();
				}
			} else if (resultCode == 2) {
				Toast.makeText(this, "No select date", Toast.LENGTH_SHORT)
						.show();
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "Cancel select date", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// shutdownNow interrupts replay tasks still running, so they stop moving markers once the
		// activity goes.
		mThreadPool.shutdownNow();
		super.onDestroy();
	}

	private void initMap() {
		mapFragment = ((MapFragment) getFragmentManager().findFragmentById(
				R.id.map));
		// onMapReady is called later, and everything that needs mMap starts from there.
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		if (null == mMap) {
			return;
		}
		// Listeners and map settings are set before the fetch, because its result draws on mMap.
		initPopView();
		initAsynMap();
		getHistoryTraceFromServer();
	}

	public void initAsynMap() {
		mMap.clear();
		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mMap.getUiSettings().setZoomControlsEnabled(true);
		mMap.getUiSettings().setScrollGesturesEnabled(true);
		mMap.getUiSettings().setTiltGesturesEnabled(true);
		mMap.getUiSettings().setZoomGesturesEnabled(true);
		mapFragment.getView().setClickable(true);
		cameraUpdate = CameraUpdateFactory.zoomTo(AppParam.g_nzoom);
		mMap.moveCamera(cameraUpdate);
		// getInfoWindow returns the whole bubble view, so getInfoContents returning null is never
		// used for layout.
		mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				View v = getLayoutInflater()
						.inflate(R.layout.popup, null);

				// Getting reference to the TextView for the title
				TextView bubbleTitle = (TextView) v
						.findViewById(R.id.map_bubbleTitle);

				// Getting reference to the TextView for speed and time
				TextView bubbleText = (TextView) v.findViewById(R.id.map_bubbleText);

				// Setting the title
				bubbleTitle.setText(marker.getTitle());

				// Track markers carry the raw server line as snippet: field 2 is passed to
				// Utils.getDate and field 6 is a speed times 3.6, e.g. 10 m/s shows as "036.00
				// km/h".
				m_strLast = marker.getSnippet();
				String[] ss = m_strLast.split("\\|");
				// field 8 is expected to be hex
				Long.parseLong(ss[8], 16);
				String dateString = Utils.getDate(Integer.parseInt(ss[2]));
				double speed = Double.parseDouble(ss[6]) * 3.6;
				DecimalFormat df2 = new DecimalFormat("000.00");
				String f_speed = df2.format(speed);
				bubbleText.setText(f_speed + " km/h\r\n" + dateString);
				// Field 11 exists only when the line has an address, which the request asks for
				// with address=1.
				if(ss.length>11){
					showGpsAddress.setText(ss[11]);
				}
				
				// For a "Me" marker with at least two tracked markers, the text becomes the
				// distance and direction between the first two tracked markers, with lm always the
				// "Me" one.
				if(marker.getTitle().compareToIgnoreCase("Me")==0&&mMarker.Size()>=2){
					Marker fm=null;
					Marker lm=null;
					if(mMarker.GetItem(0).getTitle().compareToIgnoreCase("Me")==0){
						fm=mMarker.GetItem(1);
						lm=mMarker.GetItem(0);
					}
					else{
						fm=mMarker.GetItem(0);
						lm=mMarker.GetItem(1);
					}
					double dis=Tools.GetDistance(fm.getPosition().latitude/1e6, fm.getPosition().longitude/1e6, lm.getPosition().latitude/1e6, lm.getPosition().longitude/1e6);
					String f_distance = df2.format(dis);
					double l_heading=JWD.angle(new JWD(fm.getPosition().longitude/1e6, fm.getPosition().latitude/1e6),new JWD(lm.getPosition().longitude/1e6, lm.getPosition().latitude/1e6));
					// Rotates the bearing by 180 degrees and keeps it in 0 to 360, e.g. 200
					// becomes 20 and 30 becomes 210.
					if(l_heading>=180)
						l_heading=l_heading-180;
					else
						l_heading=360-(180-l_heading);
					String l_direction=Tools.getAngleDescByAngle(l_heading);
					bubbleText.setText("Target to Me:\r\n" + f_distance + "km("+l_direction+")");
				}
				return v;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});
	}

	public void initLang() {
		// title
		((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(
				AppParam.g_lang, "s_Caption_mobile_trace"));
		// The button's click listener is attached in mapPolyline, only after a trace has been
		// drawn.
		playButton = (ToggleButton) findViewById(R.id.playButton);

		playSeekBar = (SeekBar) findViewById(R.id.play_seek_bar);
		playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			/**
			 * 停止拖动的时候触发。
			 */
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			/**
			 * 开始拖动的时候触发。
			 */
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Starting a drag pauses playback: a task is created if needed so there is one to
				// stop and reposition, and the button is unchecked.
				SetTraceZoom();
				showGpsAddress.setVisibility(View.VISIBLE);
				if (thisPlay == null) {
					thisPlay = StartPlayTrace();
				}
				thisPlay.stopTrace();
				setPlayButtonChecked(false);

			}

			/**
			 * 在拖动中触发。
			 */
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progressNumber, boolean isFromUser) {
				// Only user drags move the task; ShowPoint's own setProgress calls arrive with
				// isFromUser false, so they do not loop back here.
				if (isFromUser) {
					if (thisPlay == null) {
						thisPlay = StartPlayTrace();
					}
					thisPlay.setMoveNo(progressNumber);
					ShowPoint(progressNumber);
				}
			}
		});
		showGpsAddress = (TextView) findViewById(R.id.show_gps_address);
		((Button) findViewById(R.id.backto))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}

				});
		// The picker's answer comes back in onActivityResult under REQUEST_CODE_SELECT_DATE.
		selectDateTime = (ImageButton) findViewById(R.id.select_datetime);
		selectDateTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HistoryTraceAvtivity.this,
						HistoryTraceSelectDate.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
			}
		});
		metro_track_tv = (TextView) findViewById(R.id.metro_track_tv);
		metro_track_tv.setText(getResources().getString(
				R.string.all_distance_strings, 0 + ""));
	}

	/**
	 * 设置回放时的缩放级别
	 */
	private void SetTraceZoom() {
		// Only ever zooms in, e.g. at zoom 12 with g_historyzoom 15 the camera goes to 15, while
		// zoom 17 is left alone.
		float cur_zoom = mMap.getCameraPosition().zoom;
		if ((cur_zoom - AppParam.g_historyzoom) < 0)
			mMap.moveCamera(CameraUpdateFactory
					.zoomTo(AppParam.g_historyzoom));
	}

	private void initPopView() {
		// Opens StatusActivity with the login, target and m_strLast; CLEAR_TOP reuses an existing
		// instance in the back stack.
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				Intent intent = new Intent();
				intent.setClass(HistoryTraceAvtivity.this, StatusActivity.class);
				intent.putExtra("param_showtype", m_strShowType);
				intent.putExtra("param_username", m_username);
				intent.putExtra("param_password", m_password);
				intent.putExtra("param_targetid", m_targetid);

				intent.putExtra("param_position", m_strLast);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});
	}

	/**
	 * 在地图上显示位置。
	 * 
	 * @param gpsPoint
	 *            GPS位置
	 */
	private void putDataToMap(GPSPoint gpsPoint) {
		// Adds a marker and records it in mMarker by title; the camera follows every marker except
		// one titled "Me".
		String pTitle = gpsPoint.getpTitle();
		LatLng point = new LatLng(gpsPoint.getdLat(), gpsPoint.getdLon());
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(point);
		markerOptions.title(pTitle);
		markerOptions.snippet(gpsPoint.getpSinfo());
		markerOptions.icon(BitmapDescriptorFactory.fromResource(gpsPoint
				.getpIcon()));
		Marker addMarker = mMap.addMarker(markerOptions);
		mMarker.AddMarker(pTitle, addMarker);
		if(pTitle.compareToIgnoreCase("Me")!=0){
			mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
		}
	}

	/**
	 * 画轨迹
	 */
	private void mapPolyline() {
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.addAll(latLngs);
		polylineOptions.color(getResources().getColor(R.color.red));
		polylineOptions.width(10);
		mMap.addPolyline(polylineOptions);
		addGraspTrace(true);
		LatLng latLng = latLngs.get(0);
		mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

		// The listener is set again on each drawn trace; with no task, the first press resets the
		// seek bar and starts from point 0, and later presses resume the paused task.
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetTraceZoom();
				if (playButton.isChecked()) {
					if (thisPlay == null) {
						initSeekBar(gpsPoints.size() - 1, 0);
						thisPlay = StartPlayTrace();
					} else {
						thisPlay.restartTrace();
					}
				} else {
					if (thisPlay != null) {
						thisPlay.stopTrace();
					}
				}
				showGpsAddress.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 添加轨迹
	 */
	private void addGraspTrace(boolean isFirst) {
		// With fewer than two points no markers are added, so only the line is drawn.
		if (gpsPoints != null && gpsPoints.size() >= 2) {
			GPSPoint gpsPoint = gpsPoints.get(0);
			LatLng point = latLngs.get(0);
			GPSPoint endGpsPoint = gpsPoints.get(gpsPoints.size() - 1);
			LatLng endPoint = latLngs.get(latLngs.size() - 1);
			mGraspStartMarker = mMap.addMarker(new MarkerOptions()
					.position(point).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.start)));
			mGraspStartMarker.setTitle(gpsPoint.getpTitle());
			mGraspStartMarker.setSnippet(gpsPoint.getTag());
			mGraspEndMarker = mMap.addMarker(new MarkerOptions()
					.position(endPoint).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.end)));
			mGraspEndMarker.setTitle(endGpsPoint.getpTitle());
			mGraspEndMarker.setSnippet(endGpsPoint.getTag());
			// The moving marker starts on the first point; replay and seek bar moves reposition
			// it.
			mGraspRoleMarker = mMap.addMarker(new MarkerOptions()
					.position(point)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
							.decodeResource(getResources(),
									R.drawable.start))));
			mGraspRoleMarker.setTitle(gpsPoint.getpTitle());
			mGraspRoleMarker.setSnippet(gpsPoint.getTag());
			if (!isFirst) {
				if (mGraspPolyline != null) {
					mGraspPolyline.setVisible(false);
				}
				if (mGraspStartMarker != null) {
					mGraspStartMarker.setVisible(false);
				}
				if (mGraspEndMarker != null) {
					mGraspEndMarker.setVisible(false);
				}
				if (mGraspRoleMarker != null) {
					mGraspRoleMarker.setVisible(false);
				}
			}
		}
	}

	/**
	 * The task gets the point list and 1000 as its step parameter, and it is already queued on the
	 * pool when returned.
	 */
	private TraceRePlay StartPlayTrace() {
		TraceRePlay traceRePlay = new TraceRePlay(latLngs,
				1000,
				new TraceRePlay.TraceRePlayListener() {
					@Override
					public void onTraceUpdating(LatLng point) {
						if (mGraspRoleMarker != null) {
							mGraspRoleMarker.setPosition(point);
							mMap.moveCamera(CameraUpdateFactory
									.newLatLng(point));
						}
					}

					@Override
					public void onTraceUpdating(int moveNo, LatLng point) {
						ShowPoint(moveNo);
					}

					@Override
					public void onTraceUpdateFinish() {
						setPlayButtonChecked(false);
						setPlayButtonClickable(true);
						// Clearing the task here makes the next play press build a new one from
						// the start.
						thisPlay = null;
					}
				});
		mThreadPool.execute(traceRePlay);
		return traceRePlay;
	}

	/**
	 * moveNo must lie in 0..size-1, which the seek bar maximum set in setValues ensures for drags.
	 */
	private void ShowPoint(int moveNo) {
		if (mGraspRoleMarker != null) {
			GPSPoint gpsPoint = gpsPoints.get(moveNo);
			LatLng point = latLngs.get(moveNo);
			if (mGraspRoleMarker != null) {
				mGraspRoleMarker.setPosition(point);
				mGraspRoleMarker.setTitle(gpsPoint.getpTitle());
				mGraspRoleMarker.setSnippet(gpsPoint.getTag());
				// Centers the heading icon on the point instead of hanging it above.
				mGraspRoleMarker.setAnchor(0.5f, 0.5f);
				mGraspRoleMarker.setIcon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								getResources(), gpsPoint.getpIcon())));
				mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
				mGraspRoleMarker.showInfoWindow();
				// Keeps the seek bar in step while the replay advances.
				playSeekBar.setProgress(moveNo);
			}
		}
	}

	private void appendDataToList(String listDataComplete) {
		// The map is cleared first, so the old trace goes whether or not new data arrived.
		clearMap();
		if (listDataComplete.compareTo("") == 0) {
			Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"),
					Lang.getStr(AppParam.g_lang, "s_Caption_NoHistory_Trace"),
					this);
			setPlayButtonClickable(false);
			initSeekBar(0, 0);
		} else {
			setPlayButtonClickable(true);
			// Splits on the "\r\n" the fetch thread appended after each line.
			m_strHistoryTrace = listDataComplete.split("\r\n");
			setValues();
		}
	}

	/**
	 * Dropping the task forces the next play to start over with the new points.
	 */
	private void initSeekBar(int max, int def) {
		playSeekBar.setProgress(def);
		playSeekBar.setMax(max);
		if (thisPlay != null) {
			thisPlay.stopTrace();
		}
		thisPlay = null;
	}

	private void setPlayButtonChecked(boolean isCheck) {
		playButton.setChecked(isCheck);
	}

	private void setPlayButtonClickable(boolean isClick) {
		playButton.setClickable(isClick);
	}

	private void clearMap() {
		mMap.clear();
	}

	private void setValues() {
		// Field 4 is longitude and field 5 latitude as integers; when g_nposfix is nonzero, fields
		// 0 and 1 are added to them, e.g. 1000 plus 5 gives 1005. Field 7 is a heading that picks
		// the icon, and field 3 is a mileage.
		gpsPoints = new ArrayList<GPSPoint>();
		latLngs = new ArrayList<LatLng>();
		double startMetrom = 0.0;
		double endMetrom = 0.0;
		for (int i = 0; i < m_strHistoryTrace.length; i++) {
			GPSPoint gpsPoint = new GPSPoint();
			String str = m_strHistoryTrace[i];
			String[] ss = str.split("\\|");
			if (AppParam.g_nposfix == 0) {
				gpsPoint.setpLon(Integer.parseInt(ss[4]));
				gpsPoint.setpLat(Integer.parseInt(ss[5]));
			} else {
				gpsPoint.setpLon(Integer.parseInt(ss[4])
						+ Integer.parseInt(ss[0]));
				gpsPoint.setpLat(Integer.parseInt(ss[5])
						+ Integer.parseInt(ss[1]));
			}

			double speed = Double.parseDouble(ss[6]) * 3.6;
			gpsPoint.setpIcon(Tools.getRuleAngleBydheading4history(Double
					.parseDouble(ss[7])));
			gpsPoint.setpTitle(m_targetnumber);
			// field 8 is expected to be hex
			Long.parseLong(ss[8], 16);
			String dateString = Utils.getDate(Integer.parseInt(ss[2]));
			gpsPoint.setpSinfo(speed + " km/h\r\n" + dateString);
			gpsPoint.setTag(str);
			gpsPoint.setMetro(Double.valueOf(ss[3]));
			latLngs.add(new LatLng(gpsPoint.getdLat(), gpsPoint.getdLon()));
			gpsPoints.add(gpsPoint);

			// The track distance is the last line's mileage minus the first's.
			if (i == 0) {
				startMetrom = Double.valueOf(ss[3]);
			}
			if (i == m_strHistoryTrace.length - 1) {
				endMetrom = Double.valueOf(ss[3]);
			}
		}
		// decimal mileages subtracted exactly: 1492.6 - 1480.2 as doubles floors to 12.3
		double number = BigDecimal.valueOf(endMetrom).subtract(BigDecimal.valueOf(startMetrom)).doubleValue();
		metro_track_tv.setText(getResources().getString(
				R.string.all_distance_strings, cutDoubleNumber(number)));
		// E.g. 50 points give a seek range of 0 to 49.
		initSeekBar(gpsPoints.size() - 1, 0);
		mapPolyline();
	}

	/**
	 * Floors to one decimal: 12.39 gives "12.3", and -0.05 gives "-0.1" because FLOOR rounds
	 * toward negative infinity.
	 */
	public static String cutDoubleNumber(Double number) {
		DecimalFormat df = new DecimalFormat("0.0");
		df.setRoundingMode(RoundingMode.FLOOR);// 向下舍入
		String f_number = df.format(number);
		return f_number;

	}

	/**
	 * Built during construction on the main thread, so messages are handled there, where views and
	 * the map may be touched.
	 */
	private Handler handler4getHistoryTraceFromServer = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every outcome closes the loading dialog, including the failure code 4, which does
			// nothing else.
			progressDialog.dismiss();
			switch (msg.what) {
			case 1: // 返回数据
				String listDataComplete = (String) msg.obj;
				appendDataToList(listDataComplete.trim());
				break;

			case 4:

				break;
			case 2:
				System.err.print(msg.obj.toString());
				break;
			case 3:
				System.err.print(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	public void getHistoryTraceFromServer() {
		// Reuses a dialog that is already showing instead of stacking a second one.
		if (progressDialog == null || !progressDialog.isShowing())
			progressDialog = ProgressDialog.show(this, "", "Loading...", true);
		Thread threadQuery = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Date nowdate = new Date();
					// Only the user name and password are URL-encoded; correct sends the same
					// g_nposfix flag that setValues uses to add offsets, and the millisecond
					// timestamp makes each URL distinct.
					String strUrl = AppParam.BaseUrl
							+ "publish/4mobileclient/gettracebyid.jsp?"
							+ "u="
							+ Uri.encode(m_username)
							+ "&p="
							+ Uri.encode(m_password)
							+ "&targetid="
							+ m_targetid
							+ "&begin="
							+ m_nstart
							+ "&end="
							+ m_nend
							+ "&address=1" + "&correct="
							+ AppParam.g_nposfix + "&export=html"
							+ "&datatype=1" + "&timestamp="
							+ String.valueOf(nowdate.getTime());

					System.out.println(m_nstart + "&end=" + m_nend);
					URL url = new URL(strUrl);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					// Connect timeout 100 s, read timeout 300 s.
					connection.setConnectTimeout(100000);
					connection.setReadTimeout(300000);
					final Message message = new Message();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader br = new BufferedReader(
								new InputStreamReader(
										connection.getInputStream(), "utf-8"));
						StringBuffer traceData = new StringBuffer();
						String line = null;
						// readLine strips line ends, so "\r\n" is added back for appendDataToList
						// to split on.
						while ((line = br.readLine()) != null) {
							traceData.append(line + "\r\n");
						}
						br.close();
						String listDataComplete = traceData.toString();
						message.what = 1;
						// A blank body trims to an empty string, which appendDataToList reports as
						// no history.
						message.obj = listDataComplete.trim();
					} else {
						message.what = 4;
					}
					connection.disconnect();
					handler4getHistoryTraceFromServer.sendMessage(message);
				} catch (Exception e) {
					final Message message = new Message();
					message.what = 4;
					handler4getHistoryTraceFromServer.sendMessage(message);
				}
				progressDialog.dismiss();
			}
		});
		threadQuery.start();
	}

}
