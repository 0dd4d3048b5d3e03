/*
 * Fills a fixed form with one position record: the time, coordinates, speed and heading, and six
 * status flags decoded from a hex word. onCreate sets the captions in the current language and
 * reads the intent. With showtype "2" it shows the passed record at once; otherwise it fetches the
 * newest record on a background thread behind a progress dialog. The thread posts one Message to
 * the handler on the main thread, which closes the dialog and then shows a network alert, an
 * "unknown" tip for an empty reply, or the parsed record.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.utils.GPSParser;
import com.velneren.utils.Lang;
import com.velneren.utils.Tools;
import com.velneren.utils.Utils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Shows one position of the target: the newest (getpos_last4mobile.jsp), or with param_showtype "2"
 * the record given in param_position.
 */
public class StatusActivity extends Activity {

    /**
     * Created only by getTargetLastFromServer, which is also the only source of handler messages,
     * so the dismiss in the handler always has a dialog to close.
     */
    private ProgressDialog progressDialog;
    String m_username = "";
    String m_password = "";
    String m_targetid = "";
    String m_strShowType = "0";

    /**
     * what 1 with an empty body means the server has no position for the target; that case shows a
     * tip instead of parsing.
     */
    private Handler handler4getTargetLastFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            if (msg.what != 1) {
                Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), StatusActivity.this);
            } else if (((String) msg.obj).compareTo("") == 0) {
                Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_c_stat_driving_unknow"), StatusActivity.this);
            } else {
                setStatus((String) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_target);
        initLang();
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
            // Without the extra the mode stays "0", which fetches from the server.
            if (intent.getStringExtra("param_showtype") != null)
                m_strShowType = intent.getStringExtra("param_showtype");
        }
        // Mode "2" makes no network call and shows no dialog.
        if (m_strShowType.compareTo("2") == 0) {
            setStatus(intent.getStringExtra("param_position"));
        } else {
            getTargetLastFromServer();
        }
    }

    /**
     * Sets only the static captions; the value fields are filled later by setStatus.
     */
    public void initLang() {
        ((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_status"));
        ((TextView) findViewById(R.id.text_caption_time)).setText(Lang.getStr(AppParam.g_lang, "s_c_time"));
        ((TextView) findViewById(R.id.text_caption_Latitude)).setText(Lang.getStr(AppParam.g_lang, "s_c_latitude"));
        ((TextView) findViewById(R.id.text_caption_Longitude)).setText(Lang.getStr(AppParam.g_lang, "s_c_longitude"));
        ((TextView) findViewById(R.id.text_caption_Speed)).setText(Lang.getStr(AppParam.g_lang, "s_c_speed"));
        ((TextView) findViewById(R.id.text_caption_Heading)).setText(Lang.getStr(AppParam.g_lang, "s_c_heading"));
        ((TextView) findViewById(R.id.text_caption_GPS)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_GPS"));
        ((TextView) findViewById(R.id.text_caption_GSM)).setText("GSM");
        ((TextView) findViewById(R.id.text_caption_Power)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_Power"));
        ((TextView) findViewById(R.id.text_caption_ACC)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_ACC"));
        ((TextView) findViewById(R.id.text_caption_Activate)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_mobile_activate"));
        ((TextView) findViewById(R.id.text_caption_Flameout)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_CarControl_Status"));
    }

    /** strLast: a position record, '|'-separated (lon/lat in microdegrees, speed m/s, status word hex in field 9). */
    private void setStatus(String strLast) {
        // Fields used: 0 and 1 are offsets, 2 is the time in seconds, 4 and 5 are lon and lat, 6
        // is the speed and 7 the heading.
        String[] szarg = strLast.split("\\|");
        int nlat = Integer.parseInt(szarg[5]);
        int nlon = Integer.parseInt(szarg[4]);
        // Any nonzero g_nposfix adds the offsets to the raw coordinates.
        if (AppParam.g_nposfix != 0) {
            nlat += Integer.parseInt(szarg[1]);
            nlon += Integer.parseInt(szarg[0]);
        }
        double dh = Double.parseDouble(szarg[7]);
        // Parsed as a hex long, e.g. "1A" gives 26; each GPSParser test below reads this one word.
        long st = Long.parseLong(szarg[9], 16);
        // Microdegrees divided by 1000000.0 give six decimals, e.g. 22543210 becomes "22.543210".
        DecimalFormat df = new DecimalFormat("0.000000");
        ((TextView) findViewById(R.id.text_time)).setText(Utils.getDate(Long.parseLong(szarg[2])));
        ((TextView) findViewById(R.id.text_Latitude)).setText(df.format(nlat / 1000000.0));
        ((TextView) findViewById(R.id.text_Longitude)).setText(df.format(nlon / 1000000.0));
        ((TextView) findViewById(R.id.text_Speed)).setText(new DecimalFormat("0.0").format(Double.parseDouble(szarg[6]) * 3.6) + " km/h");
        ((TextView) findViewById(R.id.text_Heading)).setText(Tools.getAngleDescByAngle(dh) + "(" + szarg[7] + ")");
        ((TextView) findViewById(R.id.text_GPS)).setText(getStr(GPSParser.IsLowGPS(st) ? "s_Caption_GPSInValid" : "s_Caption_GPSValid"));
        ((TextView) findViewById(R.id.text_GSM)).setText(getStr(GPSParser.IsLowGSM(st) ? "s_Caption_SignBad" : "s_Caption_SignGood"));
        ((TextView) findViewById(R.id.text_Power)).setText(getStr(GPSParser.IsLowPower(st) ? "s_c_bad" : "s_c_good"));
        ((TextView) findViewById(R.id.text_ACC)).setText(getStr(GPSParser.IsACC(st) ? "s_c_car_open" : "s_c_car_close"));
        ((TextView) findViewById(R.id.text_Activate)).setText(getStr(GPSParser.IsAreaProtected(st) ? "s_c_protect" : "s_c_protectnone"));
        ((TextView) findViewById(R.id.text_Flameout)).setText(getStr(GPSParser.IsCarOffPower(st) ? "s_c_flameout" : "s_c_normal"));
    }

    /**
     * Looks up a caption in the current AppParam.g_lang.
     */
    private String getStr(String key) {
        return Lang.getStr(AppParam.g_lang, key);
    }

    public void getTargetLastFromServer() {
        progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        new Thread(new Runnable() {
            public void run() {
                Message msg = new Message();
                try {
                    // The username and password are URL-encoded, the target id is appended as is,
                    // and the millisecond timestamp makes each URL different.
                    String url = AppParam.BaseUrl + "publish/4mobileclient/getpos_last4mobile.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password)
                            + "&t=" + m_targetid + "&f=" + AppParam.g_nposfix + "&timestamp=" + String.valueOf(new Date().getTime());
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 300000 ms is a five-minute connect timeout.
                    conn.setConnectTimeout(300000);
                    // Preset to failure, so a non-200 response is reported as a network error.
                    msg.what = 4;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStreamReader in = new InputStreamReader(conn.getInputStream(), "utf-8");
                        String strLast = "";
                        int inChar;
                        while ((inChar = in.read()) != -1) {
                            strLast += (char) inChar;
                        }
                        in.close();
                        msg.what = 1;
                        msg.obj = strLast.trim();
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any exception also ends as what 4, so the dialog is always closed.
                    msg.what = 4;
                }
                handler4getTargetLastFromServer.sendMessage(msg);
            }
        }).start();
    }
}
