package com.pelmebex.voaenglish;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelmebex.voa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 195;
  public static final String VERSION_NAME = "1.9.2";
  public static final String APP_WECHAT_KEY = "YOUR_WECHAT_APP_ID";
  public static final String CHANNEL_NAME = "huawei";
  public static final String VOA_APP_WECHAT_KEY = "YOUR_WECHAT_APP_ID";
}
