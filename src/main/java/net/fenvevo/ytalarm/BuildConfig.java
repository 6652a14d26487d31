package net.fenvevo.ytalarm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "net.fenvevo.ytalarm";
  public static final String VERSION_NAME = "1.0.15";
  public static final int VERSION_CODE = 10018;
}
