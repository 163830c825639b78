package com.quavizo.app.newproject;

/** Build flags of the app module: the full client, no feature hidden. */
public final class BuildConfig {
    public static final boolean RESTRICTED_MODE = false;
    public static final boolean HIDE_EXTRA_INFO = false;
    public static final boolean HIDE_GDM_TAG = false;
    public static final boolean HIDE_KEFU_TYPE = false;
    public static final boolean HIDE_PLATFORM_FEATURES = false;
    public static final boolean HIDE_SPECIAL_TAGS = false;
}
