package com.telnono.motoristphoenix;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cynovia.sitibv.zalmevo.china";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 22202;
  public static final String VERSION_NAME = "2.2.2";
  public static final String BuildNumber = "null";
  public static final String versionDateTime = "2023-03-20 12:28:23";
}
