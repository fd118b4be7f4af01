package com.taldato.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.taldato.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final int VERSION_CODE = 33;

  public static final String VERSION_NAME = "2023.8";

  public static final String TALDATO_COM_HOST = "www.leisure.example";

  public static final String TALDATO_COM_PASSWORD = "";

  public static final String TALDATO_COM_USERNAME = "";

  public static final String TALDATO_API_HOST = "apis.leisure-app.example";

  public static final String APP_URL_SCHEME = "leisureapp";

  public static final String MEMBER_ACCOUNT_CLIENT_ID = "YOUR_MEMBER_ACCOUNT_CLIENT_ID";

  public static final String MEMBER_ACCOUNT_HOST = "member.leisure.example";

  public static final String BRAZE_API_KEY = "YOUR_BRAZE_API_KEY";

  public static final String BRAZE_ENDPOINT = "sdk.iad-05.braze.com";

  public static final String BRAZE_SENDER_ID = "YOUR_BRAZE_SENDER_ID";
}
