package com.evvorix.mikamanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evvorix.mikamanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "2.0.9";
  public static final String BRANCH_NAME = "";
  public static final String BUILD_TIME = "20190717_171750";
  public static final String JENKINS_BRANCH_NAME = "v2.0.8-test-20190716";
}
