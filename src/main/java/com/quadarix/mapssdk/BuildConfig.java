package com.quadarix.mapssdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.quadarix.mapssdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.quadarix.mapssdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 405;
  public static final String VERSION_NAME = "3.10.3";
  public static final String apiURL = "https://api.example";
  public static final String liveDataApi = "https://live-data.example";
  public static final String liveDataMqtt = "ssl://live-data-mq.example:8883";
}
