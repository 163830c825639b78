/*
 * Loads an XML resource that a service's meta-data names, reading it from that service's own
 * package. loadXmlMetaData reads the resource id stored under the given key. If the id is
 * non-zero, it builds a separate Resources with createResources and parses the XML from it.
 * Missing meta-data, a zero id or any failure yields null, and a failure is also logged as a
 * warning.
 */
package com.calvitia.sdk.server.virtualservice.accounts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.res.Ref_AssetManager;

public class FragmentManager {
    private static int sNextSequence = 1;
    private static int sSequence;

    public XmlResourceParser loadXmlMetaData(Context context, ServiceInfo serviceInfo, String name) {
        int nextSequence = sNextSequence + 51;
        sSequence = nextSequence % 128;
        Bundle bundle = serviceInfo.metaData;
        if (bundle != null) {
            int resourceId = serviceInfo.metaData.getInt(name);
            // Bundle.getInt returns 0 when the key is absent or holds no int, so 0 means no
            // resource is named.
            if (resourceId != 0) {
                try {
                    Resources resources = createResources(context, serviceInfo.applicationInfo);
                    return resources.getXml(resourceId);
                } catch (Exception r) {
                    AppLogger.warnThrowable(r);
                }
            }
        }
        int nextSequence2 = sSequence + 73;
        sNextSequence = nextSequence2 % 128;
        int i = nextSequence2 % 2;
        return null;

    }

    /**
     * Creates a new AssetManager by reflection and adds the package's publicSourceDir. It borrows
     * display metrics and configuration from the given context so the resources match the current
     * screen. Each call builds a new instance; nothing is cached.
     */
    public Resources createResources(Context context, ApplicationInfo applicationInfo) {
        AssetManager assetManager = Ref_AssetManager.ctor.newInstance();
        Ref_AssetManager.addAssetPath.invoke(assetManager, applicationInfo.publicSourceDir);
        Resources resources = context.getResources();
        Resources resources2 = new Resources(assetManager, resources.getDisplayMetrics(), resources
                .getConfiguration());
        int nextSequence = sSequence + 3;
        sNextSequence = nextSequence % 128;
        return resources2;
    }
}
