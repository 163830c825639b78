package com.calvitia.sdk.server.virtualservice.pm.shortcut;

import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostShortcutManager;
import com.calvitia.sdk.proxy.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shortcuts of the virtual apps, kept by the host's shortcut service under the host package: an
 * app's dynamic shortcuts are those of the host that name the app's package.
 */
public class VirtualShortcutManagerService extends IShortcutManager.Stub {
    private static VirtualShortcutManagerService sInstance;

    public static VirtualShortcutManagerService getDefault() {
        synchronized (VirtualShortcutManagerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualShortcutManagerService();
            }
        }
        return sInstance;
    }

    @Override
    public boolean addDynamicShortcuts(String pkg, ParceledListSlice<ShortcutInfo> shortcuts) {
        return HostShortcutManager.getInstance().addDynamicShortcuts(HostContext.getPackageName(), shortcuts, FragmentManager.getHostUserId());
    }

    @Override
    public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String pkg) {
        List<ShortcutInfo> result = new ArrayList<>();
        List<ShortcutInfo> hostShortcuts = HostShortcutManager.getInstance().getDynamicShortcuts2(HostContext.getPackageName(), FragmentManager.getHostUserId());
        if (hostShortcuts != null) {
            for (ShortcutInfo info : hostShortcuts) {
                if (pkg.equals(info.getPackage())) {
                    result.add(info);
                }
            }
        }
        return new ParceledListSlice<>(result);
    }

    @Override
    public boolean requestPinShortcut(String packageName, ShortcutInfo shortcut, IntentSender resultIntent) {
        return HostShortcutManager.getInstance().requestPinShortcut(HostContext.getPackageName(), shortcut, resultIntent, FragmentManager.getHostUserId());
    }
}
