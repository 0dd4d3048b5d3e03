/*
 * Reads the credentials and target from the intent and sets a time window of the chosen span
 * ending now. It then shows a progress dialog and fetches the alarms on a background thread. The
 * thread always posts one Message to the handler, which runs on the main thread, closes the dialog
 * and then either fills the list or shows a network alert. A reply that is an empty string becomes
 * the "no alarm" tip, not an error.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.utils.GPSParser;
import com.velneren.utils.Lang;
import com.velneren.utils.Utils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the target's alarms (getalarmbyids.jsp) over the span set in Setting (myList4alarmtimespan, seconds).
 */
public class AlarmQueryAvtivity extends Activity {

    private ListView listView;
    private ProgressDialog progressDialog;
    String m_username = "";
    String m_password = "";
    String m_targetid = "";
    String m_targetnumber = "";
    long m_nstart = 0;
    long m_nend = 0;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; what 1 carries
     * the trimmed body, and anything else (4) means the request failed.
     */
    private Handler handler4getAlarmFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            if (msg.what == 1) {
                showAlarms((String) msg.obj);
            } else {
                Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), AlarmQueryAvtivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_alarm);
        ((Button) findViewById(R.id.backto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            m_username = intent.getStringExtra("param_username");
            m_password = intent.getStringExtra("param_password");
            m_targetid = intent.getStringExtra("param_targetid");
            m_targetnumber = intent.getStringExtra("param_targetnumber");
        }
        ((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_AlarmQuery") + " " + m_targetnumber);
        listView = (ListView) findViewById(R.id.listview);
        // The default 86400 is one day in seconds; a value that is not numeric makes
        // Long.parseLong throw in onCreate.
        String timespan = PreferenceManager.getDefaultSharedPreferences(this).getString("myList4alarmtimespan", "86400");
        // Both bounds are in Unix seconds; for example with "3600" and end 1700000000 the window
        // starts at 1699996400.
        m_nend = System.currentTimeMillis() / 1000;
        m_nstart = m_nend - Long.parseLong(timespan);
        getAlarmFromServer();
    }

    /** One position record per line; field 2 the fix time, field 8 the alarm word in hex. */
    private void showAlarms(String strAlarms) {
        // The body is trimmed before it is posted, so whitespace alone also counts as no alarms.
        if (strAlarms.compareTo("") == 0) {
            Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_NoAlarm"), this);
            return;
        }
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // Records are CRLF-separated, with fields split on '|'; field 2 is read as seconds for
        // Utils.getDate.
        for (String strAlarm : strAlarms.split("\r\n")) {
            String[] szarg = strAlarm.split("\\|");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("time", Utils.getDate(Integer.parseInt(szarg[2])));
            // The hex word is parsed as a long because a value above 7FFFFFFF would overflow
            // Integer.parseInt; the cast keeps the low 32 bits, so "80000000" becomes a negative
            // int with the same bits.
            map.put("alarm", GPSParser.Alarm4DescString("", (int) Long.parseLong(szarg[8], 16)));
            data.add(map);
        }
        // Each map's "time" and "alarm" values are bound to time_tv and alarm_type in item_alarm.
        listView.setAdapter(new SimpleAdapter(this, data, R.layout.item_alarm,
                new String[]{"time", "alarm"}, new int[]{R.id.time_tv, R.id.alarm_type}));
    }

    public void getAlarmFromServer() {
        // The dialog cannot be cancelled by the user, so only the handler's dismiss closes it.
        progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        new Thread(new Runnable() {
            public void run() {
                Message msg = new Message();
                try {
                    // The username and password are URL-encoded, while the target id and times are
                    // appended as they are; the millisecond timestamp makes every request URL
                    // different.
                    String url = AppParam.BaseUrl + "publish/4mobileclient/getalarmbyids.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password)
                            + "&datatype=2&targetid=" + m_targetid + "&begin=" + m_nstart + "&end=" + m_nend
                            + "&address=0&correct=" + AppParam.g_nposfix + "&export=html&f=" + AppParam.g_nposfix
                            + "&timestamp=" + String.valueOf(new Date().getTime());
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 300000 ms is a five-minute connect timeout.
                    conn.setConnectTimeout(300000);
                    // Preset to failure, so a non-200 response falls through and is reported as a
                    // network error.
                    msg.what = 4;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStreamReader in = new InputStreamReader(conn.getInputStream(), "utf-8");
                        String strAlarms = "";
                        int inChar;
                        // Reads one char at a time until read returns -1 at end of stream.
                        while ((inChar = in.read()) != -1) {
                            strAlarms += (char) inChar;
                        }
                        in.close();
                        msg.what = 1;
                        msg.obj = strAlarms.trim();
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any exception, including a bad URL or an I/O error, is reported the same way
                    // as a non-200 response.
                    msg.what = 4;
                }
                // Sent on every path, so the handler always closes the progress dialog.
                handler4getAlarmFromServer.sendMessage(msg);
            }
        }).start();
    }
}
