package com.calvitia.sdk.client;

/**
 * Who the virtual app running in this process is, as the server handed it to
 * {@link VirtualClient#initClient}: a() uid, d() package, f() process, j() referrer, k() version
 * code, l() version name.
 */
public final class ActionBar {
    private final int uid;
    private final String packageName;
    private final String processName;
    private final String referrer;
    private final long versionCode;
    private final String versionName;

    ActionBar(int uid, String packageName, String processName, String referrer, long versionCode, String versionName) {
        this.uid = uid;
        this.packageName = packageName;
        this.processName = processName;
        this.referrer = referrer;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int a() {
        return uid;
    }

    public String d() {
        return packageName;
    }

    public String f() {
        return processName;
    }

    public String j() {
        return referrer;
    }

    public long k() {
        return versionCode;
    }

    public String l() {
        return versionName;
    }
}
