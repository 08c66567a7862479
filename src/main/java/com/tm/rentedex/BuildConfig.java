package com.tm.rentedex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tm.rentedex";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.7.7";
  public static final int VERSION_CODE = 218;
}
