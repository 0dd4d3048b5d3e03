package com.velneren.android.debeztgo;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.velneren.constant.AppParam;
import com.velneren.utils.Lang;

/**
 * Settings kept in the default shared preferences:
 * myList4autorefresh (seconds between map refreshes), myList4alarmdelay4Service (minutes between
 * alarm checks), myList4alarmtimespan (seconds back the alarm list reaches), checkshowlocalpos
 * (show "Me" on the map); the last entry opens ResetPwdActivity.
 */
public class Setting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
        initList("myList4autorefresh", "s_Caption_mobile_set_refreshdelay");
        initList("myList4alarmdelay4Service", "s_Caption_mobile_set_alarmdelay_detail");
        initList("myList4alarmtimespan", "s_Caption_mobile_set_alarmdelay_timespan");
    }

    private void initList(String key, String caption) {
        ListPreference list = (ListPreference) findPreference(key);
        list.setTitle(Lang.getStr(AppParam.g_lang, caption));
        list.setDialogTitle(list.getTitle());
    }
}
