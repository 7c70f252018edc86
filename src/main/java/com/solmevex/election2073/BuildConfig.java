package com.solmevex.election2073;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmevex.election2017";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 406;
  public static final String VERSION_NAME = "4.0.1";
}
