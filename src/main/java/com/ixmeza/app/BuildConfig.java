package com.ixmeza.app;

/**
 * Automatic build-config class for this app.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixmeza.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 51;
    public static final String VERSION_NAME = "1.4.1";
    public static final boolean DEBUG = false;
}
