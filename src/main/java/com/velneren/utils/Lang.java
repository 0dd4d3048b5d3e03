/*
 * Returns localized text for a key by passing it to Lang4cn or Lang4en; any other language code
 * yields an empty string, and a null code throws.
 */
package com.velneren.utils;

public class Lang {
    /**
     * 根据语言与key,获取文字内容.
     *
     * @param lang : cn / en
     */
    public static String getStr(String lang, String sign) {
        String ret = "";
        if (lang.compareTo("cn") == 0)
            ret = Lang4cn.getStr(sign);
        if (lang.compareTo("en") == 0)
            ret = Lang4en.getStr(sign);
        return ret;
    }

    public static void main(String[] argv) {
        String str = Lang.getStr("ru", "s_c_system_restart");
        System.out.println(str);
    }
}
