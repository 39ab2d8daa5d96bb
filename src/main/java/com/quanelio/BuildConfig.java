package com.quanelio;

import java.util.Map;

/*
 * -----------------------------------------------
 * -----------------------------------------------
 * OJO!!!
 * sólo se pueden usar valores constantes (int, string, boolean, ...)!!!
 * -----------------------------------------------
 * -----------------------------------------------
 */
public final class BuildConfig {
  public enum Flavor { development, bridge, production }

  // -------------------
  // fields
  // -------------------
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanelio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 48102;
  public static final String VERSION_NAME = "4.8.1.2";
  public static final long API_TIMEOUT = 60_000L;
  public static final String API_BASE = "https://api.vendor.example:2053/api/v4_8/";
  public static final String OCR_API_BASE = "https://api.vendor.example:2053/api/v4_8/auth/ocr/";
  public static final Flavor flavor = Flavor.production;
  public static final String PHONE_FORMAT_COUNTRY_CODE = "ES";
  public static final Map<String, String> ENV = null;
  public static final int DELIVERY_INSTRUCTIONS_LIMIT = 250;
  public static final long SPLASH_DURATION = 2300L;

  public static final String APP_LINK_SCHEME = "quanelio";
  public static final String QR_CODE_HOST = "trace.vendor.example";

  public static final String PLAY_STORE_PACKAGE = "com.quanelio";

  public static final String ABOUT_SERVICE_URL = "https://www.vendor.example/soporte/conocenos";
  public static final String BLOG_URL = "https://blog.vendor.example";
  public static final String TRIAL_ADVANTAGES_URL = "https://api.vendor.example:2053/soporte/trial";
  public static final String SOCIAL_FACEBOOK_URL = "https://www.facebook.com/VendorPage";
  public static final String SOCIAL_TWITTER_URL = "https://twitter.com/VendorPage";
  public static final String SOCIAL_INSTAGRAM_URL = "https://www.instagram.com/vendorpage/";

  public static final int MAGIC_LINK_INIT_TIMEOUT_SECONDS = 15;

  public static final byte _flavors = 0;

  // constant expression: only true for debug builds of the development flavor index
  public static final boolean isDevelopmentDebug() {
    return DEBUG && _flavors == 1;
  }

  public static final boolean RELEASE = true;

  public static final String fileProviderAuthority() {
    return "com.quanelio.fileprovider";
  }
}
