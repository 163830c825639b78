/*
 * Routes content-resolver operations (query, insert, update, delete, call, stream and file
 * opening, observer registration) to content providers found through abstract hooks, so subclasses
 * decide how provider info, binders and remote observer registration are obtained. Authorities may
 * carry a "N@" user prefix: getProviderClient parses the user id from it, falling back to
 * FragmentManager's current user, strips it, and caches one ContentProviderClient per stripped
 * authority and user id. Cached clients are pinged before reuse and drop out of the shared cache
 * when their binder dies or fails a check. Data operations catch exceptions, log them and return
 * -1 or null instead of throwing.
 */
package com.calvitia.sdk.internal;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.calvitia.sdk.application.LiteContentResolver;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.content.Ref_ContentProviderClientJB;
import com.calvitia.sdk.reflect.android.database.Ref_ContentObserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses supply the five abstract hooks at the end; clientCache is guarded by its own monitor
 * and is handed by reference to each CachedProviderClient so an entry can remove itself from a
 * binder thread.
 */
public abstract class AbstractLiteContentResolver implements LiteContentResolver {
    /*
     * 缓存 ContentProviderClient 避免频繁创建
     */
    private final Map<ProviderKey, CachedProviderClient> clientCache = new HashMap<>();

    /**
     * 从 URI authority 中解析 userId
     */
    private static int getUserIdFromUri(Uri uri, int defaultUserId) {
        if (uri == null) {
            return defaultUserId;
        }
        String authority = uri.getAuthority();
        return parseUserId(authority, defaultUserId);
    }

    /**
     * 从 URI 中移除 userId，返回标准 URI
     * 将 content://1@pkg.provider/path 转换为 content://pkg.provider/path
     */
    private static Uri stripUserIdFromUri(Uri uri) {
        // Only the authority is rewritten; scheme, path, query and fragment carry over through
        // buildUpon.
        if (uri == null) {
            return null;
        }
        String authority = uri.getAuthority();
        String strippedAuthority = stripUserIdFromAuthority(authority);
        Uri.Builder builder = uri.buildUpon();
        builder.authority(strippedAuthority);
        return builder.build();
    }

    /**
     * 从 authority 中移除 userId 前缀
     * "1@pkg.provider" -> "pkg.provider"
     * "pkg.provider" -> "pkg.provider"
     */
    private static String stripUserIdFromAuthority(String authority) {
        if (authority == null) {
            return null;
        }
        // lastIndexOf means everything up to the last '@' is dropped, so "a@b@host" becomes
        // "host"; parseUserId splits at the same index, so the prefix and the stripped authority
        // always come from one cut.
        int atIndex = authority.lastIndexOf('@');
        if (atIndex != -1) {
            return authority.substring(atIndex + 1);
        }
        return authority;
    }

    /**
     * 检查 provider 是否可用（存在且启用）
     */
    private boolean isProviderEnabled(String authority) {
        // A null or empty authority counts as unavailable; otherwise the provider must resolve
        // through getProviderInfo for the parsed user and have its enabled flag set. Only
        // registerObserverWithDescendants uses this as a gate.
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        int userId = parseUserId(authority, FragmentManager.getCurrentUserId());
        String strippedAuthority = stripUserIdFromAuthority(authority);
        ProviderInfo pi = getProviderInfo(strippedAuthority, 0, userId);
        return pi != null && pi.enabled;
    }

    /**
     * 获取 ContentProviderClient，带缓存和存活检测
     * @param authority provider 的 authority，可能包含 userId 前缀
     */
    private  ContentProviderClient getProviderClient(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return null;
        }

        // 先从 authority 中解析 userId
        int userId = parseUserId(authority, FragmentManager.getCurrentUserId());

        // 移除 authority 中的 userId 前缀，得到标准的 authority
        String strippedAuthority = stripUserIdFromAuthority(authority);

        ProviderKey key = new ProviderKey(strippedAuthority, userId);
        CachedProviderClient existing;
        // Only the lookup is locked; the liveness check and client creation run outside it, so two
        // threads can each build a client for one key, and the later put releases the earlier
        // entry.
        synchronized (clientCache) {
            existing = clientCache.get(key);
        }

        // 检查缓存是否有效
        if (existing != null && existing.isAlive()) {
            // isAlive pings the provider binder and on failure removes the entry from clientCache
            // itself, so a dead client falls through to a rebuild below.
            return existing.client;
        }

        // 缓存失效或不存在，创建新的 client
        ProviderInfo pi = getProviderInfo(strippedAuthority, 0, userId);

        // Mask 0 goes to both hooks; a missing or disabled provider, or a null binder, gives null,
        // which each public caller turns into its -1 or null failure value.
        if (pi != null && pi.enabled) {
            IInterface provider = getProviderBinder(0, pi);
            if (provider != null) {
                // The client is built reflectively around the raw provider binder, using the host
                // application's ContentResolver.
                ContentProviderClient client = Ref_ContentProviderClientJB.ctor
                        .newInstance(HostContext.getApplicationContext().getContentResolver(),
                                provider,
                                Boolean.TRUE);
                if (client != null) {
                    // An entry already under this key is released first, which unlinks its death
                    // recipient and removes it from the map before the new wrapper is put.
                    synchronized (clientCache) {
                        // 释放同一 key 下已缓存的旧 client
                        CachedProviderClient old = clientCache.get(key);
                        if (old != null) {
                            old.release();
                        }
                        clientCache.put(key, new CachedProviderClient(key, client, clientCache));
                    }
                }
                // If the reflective constructor returned null, nothing is cached and null is
                // returned.
                return client;
            }
        }
        return null;
    }

    /**
     * 获取 URI 的 userId，支持从 authority 中解析
     */
    private static int getUserIdOrDefault(Uri uri) {
        return getUserIdFromUri(uri, FragmentManager.getCurrentUserId());
    }

    /**
     * 解析 authority 中的 userId
     * 格式: [userId@]authority, 无前缀时返回 defaultUserId
     */
    private static int parseUserId(String authority, int defaultUserId) {
        if (authority == null) {
            return defaultUserId;
        }

        int atIndex = authority.lastIndexOf('@');
        if (atIndex == -1) {
            return defaultUserId;
        }

        // The prefix is everything before the last '@': "0@auth" gives 0, while "abc@auth" lands
        // in the catch below and gives the current user id even when the caller passed a different
        // defaultUserId.
        String userIdStr = authority.substring(0, atIndex);
        try {
            return Integer.parseInt(userIdStr);
        } catch (NumberFormatException e) {
            // userId 不是数字时，认为 userId 不存在，默认为使用当前用户 userId
            return FragmentManager.getCurrentUserId();
        }
    }

    @Override
    public final int delete(Uri url, String where, String[] selectionArgs) {
        try {
            // The full authority, prefix included, goes to the cache lookup, while url itself goes
            // to the provider as given. -1 marks both a missing client and a thrown exception,
            // keeping failure apart from a count of 0.
            ContentProviderClient client = getProviderClient(url.getAuthority());
            if (client != null) {
                return client.delete(url, where, selectionArgs);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return -1;
    }

    @Override
    public final int deleteWithExtras(Uri url, Bundle extras) {
        try {
            // Same -1 failure convention as delete, using the Bundle overload of
            // ContentProviderClient.delete.
            ContentProviderClient client = getProviderClient(url.getAuthority());
            if (client != null) {
                return client.delete(url, extras);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return -1;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        try {
            // Mirrors delete: the authority with its prefix selects the client, and -1 means no
            // client or an exception.
            ContentProviderClient client = getProviderClient(uri.getAuthority());
            if (client != null) {
                return client.update(uri, values, where, selectionArgs);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return -1;
    }

    @Override
    public final int updateWithExtras(Uri uri, ContentValues values, Bundle extras) {
        try {
            // Bundle-based update overload, with the same -1 failure value as update.
            ContentProviderClient client = getProviderClient(uri.getAuthority());
            if (client != null) {
                return client.update(uri, values, extras);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return -1;
    }

    @Override
    public final InputStream openInputStream(Uri mUri) {
        InputStream fileInputStream = null;
        try {
            String scheme = mUri.getScheme();
            // "file" URIs bypass providers and open the path directly; other schemes go through
            // openAssetFileWithSignal in "r" mode. Any Throwable, such as a missing file, is only
            // warned and null is returned.
            if ("file".equals(scheme)) {
                return new FileInputStream(mUri.getPath());
            } else {
                AssetFileDescriptor fd = openAssetFileWithSignal(mUri, "r", null);
                fileInputStream = fd != null ? fd.createInputStream() : null;
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
        return fileInputStream;
    }

    @Override
    public final OutputStream openOutputStream(Uri mUri) {
        // Defaults to mode "w"; there is no file-scheme branch, so every URI goes through a
        // provider lookup.
        return openOutputStreamWithMode(mUri, "w");
    }

    @Override
    public final OutputStream openOutputStreamWithMode(Uri mUri, String mode) {
        OutputStream fileInputStream = null;
        try {
            AssetFileDescriptor fd = openAssetFileWithSignal(mUri, mode, null);
            // The mode string reaches the provider unchanged; a null descriptor or any Throwable
            // gives null.
            fileInputStream = fd != null ? fd.createOutputStream() : null;
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
        return fileInputStream;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {
        return openFileSafely(uri, mode, null);
    }

    @Override
    public final ParcelFileDescriptor openFileWithSignal(Uri uri, String mode, CancellationSignal signal) {
        return openFileSafely(uri, mode, signal);
    }

    @Override
    public final ParcelFileDescriptor openFileSafely(Uri uri, String mode, CancellationSignal cancellationSignals) {
        AssetFileDescriptor fd = openAssetFileWithSignal(uri, mode, cancellationSignals);
        if (fd == null) {
            // Only descriptors with a negative declared length, meaning the whole file, are
            // returned as a ParcelFileDescriptor; a descriptor for a sub-range is closed and null
            // is returned, since a bare ParcelFileDescriptor carries no start offset or length.
            return null;
        } else if (fd.getDeclaredLength() < 0) {
            return fd.getParcelFileDescriptor();
        } else {
            try {
                // A failure to close is ignored; the result is null either way.
                fd.close();
            } catch (IOException e) {

            }
            return null;
        }
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri mUri, String mode) {
        return openAssetFileWithSignal(mUri, mode, null);
    }

    @Override
    public final AssetFileDescriptor openAssetFileWithSignal(Uri uri, String mode, CancellationSignal cancellationSignals) {
        try {
            // Every stream and file method funnels through here; the signal may be null, and a
            // missing client or an exception yields null.
            ContentProviderClient client = getProviderClient(uri.getAuthority());
            if (client != null) {
                return client.openAssetFile(uri, mode, cancellationSignals);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    @Override
    public Bundle callMethod(String authority, String method, String arg, Bundle extras) {
        try {
            ContentProviderClient client = getProviderClient(authority);
            if (client == null) {
                return null;
            }
            // From Q the authority overload is used, passing the authority as received, prefix
            // included; below Q the three-argument call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return client.call(authority, method, arg, extras);
            } else {
                return client.call(method, arg, extras);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    @Override
    public final Bundle call(Uri uri, String method, String arg, Bundle extras) {
        // Delegates with the URI's authority, so a "N@" prefix picks the user exactly as in the
        // other operations.
        return callMethod(uri.getAuthority(), method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryWithSignal(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor queryWithSignal(Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        try {
            // Same pattern as the other data operations; null means no client or an exception,
            // never an empty cursor.
            ContentProviderClient client = getProviderClient(url.getAuthority());
            if (client != null) {
                return client.query(url, projection, selection, selectionArgs, sortOrder, cancellationSignal);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        return insertWithExtras(uri, initialValues, null);
    }

    @Override
    public final Uri insertWithExtras(Uri url, ContentValues values, Bundle extras) {
        try {
            ContentProviderClient client = getProviderClient(url.getAuthority());
            if (client != null) {
                // extras reach the provider only from R onward; below R they are dropped and the
                // two-argument insert is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return client.insert(url, values, extras);
                } else {
                    return client.insert(url, values);
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer) {
        try {
            // The observer's transport comes from the reflected releaseContentObserver accessor
            // and is passed to the subclass hook; any failure, including a result that is not an
            // IContentObserver, is only logged.
            Object mObserverReleaser = Ref_ContentObserver.releaseContentObserver.invoke(observer);
            unregisterObserverRemote((IContentObserver) mObserverReleaser);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    @Override
    public void registerObserver(Uri uri, ContentObserver observer) {
        // 默认通知子路径
        registerObserverSimple(uri, observer, true);
    }

    /**
     * 从 URI 解析 userId 后注册 observer
     */
    @Override
    public void registerObserverSimple(Uri uri, ContentObserver observer, boolean notifyForDescendants) {
        // The user id is read from the prefix before the URI is stripped; unlike
        // registerObserverWithDescendants, no provider-enabled check is made here.
        int userId = getUserIdFromUri(uri, FragmentManager.getCurrentUserId());
        Uri fixedUri = stripUserIdFromUri(uri);
        registerContentObserverWithId(fixedUri, observer, notifyForDescendants, userId);
    }

    @Override
    public void registerObserverWithDescendants(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        try {
            // Null arguments and providers that are missing or disabled are ignored silently; the
            // user id is parsed again by getUserIdOrDefault with the same current-user fallback.
            if (uri == null || observer == null) {
                return;
            }
            String authority = uri.getAuthority();
            if (!isProviderEnabled(authority)) {
                return;
            }
            Object mObserverOrg = Ref_ContentObserver.getContentObserver.invoke(observer);
            registerObserverForUser(stripUserIdFromUri(uri), notifyForDescendants, (IContentObserver) mObserverOrg, getUserIdOrDefault(uri));
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * 支持显式指定 userId 的 registerContentObserver
     * @param uri URI
     * @param observer ContentObserver
     * @param notifyForDescendants 是否通知子路径
     * @param userId 用户 ID
     */
    @Override
    public void registerContentObserverWithId(Uri uri, ContentObserver observer, boolean notifyForDescendants, int userId) {
        try {
            // The observer's transport is fetched reflectively, and its deliverSelfNotifications
            // answer is passed to the subclass hook as the third argument.
            Object mObserverOrg = Ref_ContentObserver.getContentObserver.invoke(observer);
            boolean mHandlerThreadNone = observer.deliverSelfNotifications();
            registerObserverRemote(uri, (IContentObserver) mObserverOrg, mHandlerThreadNone, notifyForDescendants, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Cache key comparing authority (null-safe) and userId, so one authority for users 0 and 10
     * gives two entries. hashCode XORs the user id into the authority hash and agrees with equals.
     * The fields are only set in the constructor; changing them while mapped would break lookup.
     */
    private static class ProviderKey {
        private String authority;
        private int userId;

        public ProviderKey(String pkg, int userId) {
            this.authority = pkg;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProviderKey) {
                ProviderKey other = (ProviderKey) obj;
                return Objects.equals(authority, other.authority) && userId == other.userId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = authority != null ? authority.hashCode() : 0;
            result ^= userId;
            return result;
        }
    }

    /**
     * 带自动释放机制的 ContentProviderClient 包装类
     */
    private static class CachedProviderClient implements IBinder.DeathRecipient {
        /**
         * registry is the same map as clientCache, which is why release locks on it before
         * removing the key.
         */
        public ContentProviderClient client;
        public Map<ProviderKey, CachedProviderClient> registry;
        public ProviderKey key;

        public CachedProviderClient(ProviderKey key, ContentProviderClient client, Map<ProviderKey, CachedProviderClient> cache) {
            this.client = client;
            this.registry = cache;
            this.key = key;
            // If linking to death fails, the trace is only printed and the entry relies on the
            // ping in isAlive to notice a dead provider.
            try {
                Object mContentProvider = Ref_ContentProviderClientJB.mContentProvider.get(client);
                ((IInterface) mContentProvider).asBinder().linkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 检查 binder 是否存活, 死亡则自动释放
         */
        public boolean isAlive() {
            try {
                Object mContentProvider = Ref_ContentProviderClientJB.mContentProvider.get(client);
                // A false ping or any reflective failure releases the entry, so getProviderClient
                // builds a new client.
                boolean isAlive = ((IInterface) mContentProvider).asBinder().pingBinder();
                if (!isAlive) {
                    release();
                }
                return isAlive;
            } catch (Exception e) {
                release();
                return false;
            }
        }

        public void release() {
            // Removes whatever entry is mapped to key, then unlinks the death recipient; the
            // ContentProviderClient itself is not closed here.
            synchronized (registry) {
                registry.remove(key);
            }
            try {
                Object mContentProvider = Ref_ContentProviderClientJB.mContentProvider.get(client);
                ((IInterface) mContentProvider).asBinder().unlinkToDeath(this, 0);
            } catch (Exception e) {
                AppLogger.warnThrowable(e);
            }
        }

        @Override
        public void binderDied() {
            release();
        }
    }

    /**
     * Subclass hooks: registerObserverRemote gets the URI and user id given to
     * registerContentObserverWithId, getProviderInfo gets the stripped authority with mask 0, and
     * getProviderBinder gets mask 0 with the resolved ProviderInfo.
     */
    protected abstract void registerObserverRemote(Uri uri, IContentObserver mObserverOrg, boolean mHandlerThreadNone, boolean notifyForDescendants, int userId);

    protected abstract ProviderInfo getProviderInfo(String authority, int mask, int userId);

    protected abstract IInterface getProviderBinder(int mask, ProviderInfo pi);

    protected abstract void registerObserverForUser(Uri uri, boolean notifyForDescendants, IContentObserver mObserverOrg, int userId);

    protected abstract void unregisterObserverRemote(IContentObserver mObserverReleaser);
}
