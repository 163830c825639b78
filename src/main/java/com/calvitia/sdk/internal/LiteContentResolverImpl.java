package com.calvitia.sdk.internal;

import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.IInterface;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.content.VirtualContentService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

/**
 * The content resolver of the space that ILiteClient.getContentResolver2 hands out: providers are
 * found through the package service and reached through the activity service; observers are kept
 * by the content service.
 */
public class LiteContentResolverImpl extends AbstractLiteContentResolver {

    @Override
    protected void registerObserverRemote(Uri uri, IContentObserver mObserverOrg, boolean mHandlerThreadNone, boolean notifyForDescendants, int userId) {
        registerObserverForUser(uri, notifyForDescendants, mObserverOrg, userId);
    }

    @Override
    protected ProviderInfo getProviderInfo(String authority, int mask, int userId) {
        return VirtualPackageManagerService.getDefault().resolveContentProvider(authority, mask, userId);
    }

    @Override
    protected IInterface getProviderBinder(int mask, ProviderInfo pi) {
        return VirtualActivityManagerService.getDefault().acquireProviderClientForInterface(pi);
    }

    @Override
    protected void registerObserverForUser(Uri uri, boolean notifyForDescendants, IContentObserver mObserverOrg, int userId) {
        VirtualContentService.getDefault().registerContentObserver(uri, notifyForDescendants, mObserverOrg, userId,
                HostContext.getApplicationContext().getApplicationInfo().targetSdkVersion);
    }

    @Override
    protected void unregisterObserverRemote(IContentObserver mObserverReleaser) {
        VirtualContentService.getDefault().unregisterContentObserver(mObserverReleaser);
    }
}
