/*
 * Shows the account's targets in a list. onCreate reads the credentials and the alarm flag, then
 * fetches the target list on a background thread behind a progress dialog. Only a reply that
 * starts with "happymobile:" counts as success; anything else, including a non-200 status or an
 * exception, gives the network alert. showTargets fills the rows and m_targets in the same order.
 * A tap passes that row's raw record, the credentials and the alarm flag to TRACKActivty4Menu.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velneren.constant.AppParam;
import com.velneren.control.Alerts;
import com.velneren.utils.Lang;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the account's targets (number, group) from login4mobilev4.jsp; a tap opens the menu for one.
 */
public class TargetListActivity extends Activity {

    private ListView listView;
    private ProgressDialog progressDialog;
    String m_username = "";
    String m_password = "";
    /**
     * Defaults to true and is passed on unchanged to the menu on each tap.
     */
    boolean m_startalarm = true;
    /**
     * Raw records in the same order as the list rows, so a row position indexes this list
     * directly.
     */
    ArrayList<String> m_targets = new ArrayList<String>();

    private Handler handler4getTargetsFromServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            if (msg.what == 1) {
                showTargets((String) msg.obj);
            } else {
                Alerts.showAlert(Lang.getStr(AppParam.g_lang, "s_Caption_tip"), Lang.getStr(AppParam.g_lang, "s_Caption_tip_checknet"), TargetListActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.targetlist);
        ((TextView) findViewById(R.id.text_title)).setText(Lang.getStr(AppParam.g_lang, "s_Caption_VehicleList"));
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
            m_startalarm = intent.getBooleanExtra("param_startalarm", true);
        }
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent();
                intent1.setClass(TargetListActivity.this, TRACKActivty4Menu.class);
                // The raw '^'-separated record, not only the number shown in the row.
                intent1.putExtra("param_TargetsInfo", m_targets.get(position));
                intent1.putExtra("param_username", m_username);
                intent1.putExtra("param_password", m_password);
                intent1.putExtra("param_source", "1");
                intent1.putExtra("param_startalarm", m_startalarm);
                // If the menu activity is already in the task, the activities above it are
                // finished and it is brought to the top.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
        });
        getTargetsFromServer();
    }

    /** strInfo: happymobile:userid~count~record~record... */
    private void showTargets(String strInfo) {
        // Only the text after the prefix is split on '~'. Index 0 is the user id and index 1 the
        // count, so for "happymobile:7~2~a^b^c^d" the first record sits at index 2.
        String[] ary = strInfo.split("happymobile:")[1].split("\\~");
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        m_targets.clear();
        for (int i = 2; i < ary.length; i++) {
            String[] strs = ary[i].trim().split("\\^");
            // Records with fewer than four '^' fields are left out of both the rows and m_targets,
            // so the two stay aligned.
            if (strs.length < 4)
                continue;
            m_targets.add(ary[i].trim());
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Field 2 fills the first row text and field 3 the second.
            map.put("number", strs[2]);
            map.put("group", strs[3]);
            data.add(map);
        }
        listView.setAdapter(new SimpleAdapter(this, data, R.layout.item_listview,
                new String[]{"number", "group"}, new int[]{R.id.text_item, R.id.text_item_1}));
    }

    public void getTargetsFromServer() {
        progressDialog = ProgressDialog.show(this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"), true);
        new Thread(new Runnable() {
            public void run() {
                Message msg = new Message();
                try {
                    String url = AppParam.BaseUrl + "publish/4mobileclient/login4mobilev4.jsp?u=" + Uri.encode(m_username) + "&p=" + Uri.encode(m_password)
                            + "&timestamp=" + String.valueOf(new Date().getTime());
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(300000);
                    // Preset to failure; it changes to success only after a 200 reply with the
                    // expected prefix.
                    msg.what = 4;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStreamReader in = new InputStreamReader(conn.getInputStream(), "utf-8");
                        String strInfo = "";
                        int inChar;
                        while ((inChar = in.read()) != -1) {
                            strInfo += (char) inChar;
                        }
                        in.close();
                        // A reply without the prefix, such as a refused login, leaves what at 4
                        // and shows the same network alert.
                        if (strInfo.trim().startsWith("happymobile:")) {
                            msg.what = 1;
                            msg.obj = strInfo.trim();
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    msg.what = 4;
                }
                // Sent on every path, so the progress dialog is always closed.
                handler4getTargetsFromServer.sendMessage(msg);
            }
        }).start();
    }
}
