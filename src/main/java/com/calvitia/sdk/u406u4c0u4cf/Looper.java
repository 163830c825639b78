package com.calvitia.sdk.u406u4c0u4cf;

import android.os.Build;

public class Looper extends IntentSender {
    private static int flowBase = 0;
    private static int flowState = 1;

    public Looper(Object base) {
        super(base);
    }

    @Override
    protected void onBindMethods() {
        int step;
        PackageManager.LoaderManager getPrimaryClipProxy = new PackageManager.LoaderManager();
        addMethodProxy("getPrimaryClip", getPrimaryClipProxy);

        if (Build.VERSION.SDK_INT > 17) {
            PackageManager.LoaderManager setPrimaryClipProxy = new PackageManager.LoaderManager();
            addMethodProxy("setPrimaryClip", setPrimaryClipProxy);
            PackageManager.LoaderManager getPrimaryClipDescriptionProxy = new PackageManager.LoaderManager();
            addMethodProxy("getPrimaryClipDescription", getPrimaryClipDescriptionProxy);
            PackageManager.LoaderManager hasPrimaryClipProxy = new PackageManager.LoaderManager();
            addMethodProxy("hasPrimaryClip", hasPrimaryClipProxy);
            PackageManager.LoaderManager addPrimaryClipChangedListenerProxy = new PackageManager.LoaderManager();
            addMethodProxy("addPrimaryClipChangedListener", addPrimaryClipChangedListenerProxy);
            PackageManager.LoaderManager removePrimaryClipChangedListenerProxy = new PackageManager.LoaderManager();
            addMethodProxy("removePrimaryClipChangedListener", removePrimaryClipChangedListenerProxy);
            PackageManager.LoaderManager hasClipboardTextProxy = new PackageManager.LoaderManager();
            addMethodProxy("hasClipboardText", hasClipboardTextProxy);
            PackageManager.LoaderManager clearPrimaryClipProxy = new PackageManager.LoaderManager();
            addMethodProxy("clearPrimaryClip", clearPrimaryClipProxy);
            step = flowBase + 115;
            flowState = step % 128;
            int parity = step % 2;
        }
    }
}
