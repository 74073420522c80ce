package com.raldeno.lib.ipcpapi;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.raldeno.lib.ipcpapi";
    public static final String BUILD_TYPE = "release";
}
