package com.velneren.constant;

/**
 * Globals shared across the app.
 */
public class AppParam {
	public static int g_historyzoom = 16;
	public static int g_nzoom = 12;
	public static int g_ninitlat = 39000000;
    public static int g_ninitlon = 116000000;
    
    public static int g_nmapfrom = 0; 

    public static int g_nposfix = 0;
    public static long g_nautorefreshlocaldelay = 60000l;//auto refresh local delay [ms]
    public static int g_nautorefreshlastdelay = 60000;//auto refresh last delay [ms] 
    public static String BaseUrl = "http://www.tracking.example/";
    /**
     * Must stay equal to BaseUrl minus its trailing slash. Change both together.
     */
    public static String BaseUrlNoSlash = "http://www.tracking.example";
    public static final String CONTENTTYPE_BINARY = "application/octet-stream";
    public static final String ERROR = "error";
    public static String g_lang = "en";
    
}
