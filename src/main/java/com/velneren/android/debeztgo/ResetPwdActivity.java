/*
 * Changes the logged-in user's password. After the fields pass local checks on a button tap,
 * resetPwdHttp shows a progress dialog and sends an asynchronous GET with the saved user name and
 * the old and new passwords. OkHttp calls back on a background thread, so both outcomes are posted
 * to the UI thread to dismiss the dialog and show a toast. The screen closes only when the server
 * replies "1".
 */
package com.velneren.android.debeztgo;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velneren.constant.AppParam;
import com.velneren.utils.Lang;
import com.velneren.utils.PreferenceUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResetPwdActivity extends FragmentActivity implements View.OnClickListener{
    private Button sureBtn;
    private EditText userNameEt,oldPwdEt,newPwdEt;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        userNameEt = (EditText) findViewById(R.id.username_et);
        oldPwdEt = (EditText) findViewById(R.id.oldpwd_et);
        newPwdEt = (EditText) findViewById(R.id.newpwd_et);
        sureBtn = (Button) findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(this);
        Button backButton = (Button) findViewById(R.id.backto);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // An empty old password is checked first, then an empty new password. Each case shows its
        // own toast and sends no request.
        if(oldPwdEt.getText().toString().length()==0){
            Toast.makeText(this,getResources().getString(R.string.old_pwd_tip),Toast.LENGTH_SHORT).show();
        }else if(newPwdEt.getText().toString().length()==0){
            Toast.makeText(this,getResources().getString(R.string.new_pwd_tip),Toast.LENGTH_SHORT).show();
        }else{
            if(userNameEt.getText().toString().equals(newPwdEt.getText().toString())){
                resetPwdHttp();
            }else{
                Toast.makeText(this,getResources().getString(R.string.sure_pwd_tip),Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void resetPwdHttp() {
        // A dialog still showing from an earlier tap is reused rather than stacked.
        if (null == progressDialog || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(ResetPwdActivity.this, "", Lang.getStr(AppParam.g_lang, "s_Caption_loading"),
                    true);
        }
        // The name comes from preferences written after a successful login, not from the name
        // field. It is empty if none was saved.
        String userName = PreferenceUtil.getString("m_username", "");
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        Log.e("yw", "userName" + userName);
        OkHttpClient okHttpClient = new OkHttpClient();
        // All three values are sent URL-encoded as query parameters.
        final Request request = new Request.Builder()
                .get().url(AppParam.BaseUrl+"publish/4mobileclient/changepass.jsp?u=" + Uri.encode(userName) + "&op=" + Uri.encode(oldPwd) + "&np=" + Uri.encode(newPwd))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures dismiss the dialog and show the failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { // 在这里进行UI操作，将结果显示到界面上
                        progressDialog.dismiss();
                        Toast.makeText(ResetPwdActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read fully on the callback thread and kept in a final local, since
                // the UI runnable needs it after the response is consumed.
                final String responseStr = response.body().string();
                Log.e("yw", "onResponse--response" + responseStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { // 在这里进行UI操作，将结果显示到界面上
                        progressDialog.dismiss();
                        if(responseStr!=null){
                            // Surrounding whitespace is ignored. Only "1" counts as success and
                            // closes the screen, and any other text shows the failure toast.
                            if(responseStr.trim().equals("1")){
                                Toast.makeText(ResetPwdActivity.this,getResources().getString(R.string.settings_success),Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(ResetPwdActivity.this,getResources().getString(R.string.settings_failure),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }
}
