package com.velneren.android.debeztgo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.velneren.android.debeztgo";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 202212011;
  // Field from default config.
  public static final String VERSION_NAME = "2022-12-01-1";
}
