/*
 * Builds URIs under the main package's "cp_proxy" and "cp_resource" authorities, embedding the
 * user id, the source authority and the whole original URI. proxyUri chooses between them by
 * scheme, for the user id from FragmentManager.getUserId().
 */
package com.calvitia.sdk.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;

import com.calvitia.sdk.context.MainPackageEnvironment;
import com.calvitia.sdk.proxy.FragmentManager;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ContentProviderProxyUtils {
    public static String getProviderProxyAuthority() {
        return MainPackageEnvironment.getMainPackageName() + ".cp_proxy";
    }

    public static Uri buildProviderProxyUri(int userId, String srcAuthority, Uri data) {
        String authority = ContentProviderProxyUtils.getProviderProxyAuthority();
        String aUri = String.format(Locale.US, "content://%1$s/%2$d/%3$s", authority, userId, srcAuthority);
        Uri pUri = Uri.parse(aUri);
        return Uri.withAppendedPath(pUri, Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE));
    }

    public static String getResourceProxyAuthority() {
        return MainPackageEnvironment.getMainPackageName() + ".cp_resource";
    }

    public static Uri buildResourceProxyUri(int userId, String srcAuthority, Uri data) {
        String authority = ContentProviderProxyUtils.getResourceProxyAuthority();
        String aUri = String.format(Locale.US, "content://%1$s/%2$d/%3$s", authority, userId, srcAuthority);
        Uri pUri = Uri.parse(aUri);
        return Uri.withAppendedPath(pUri, Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE));
    }

    /**
     * null gives null, and schemes other than android.resource and content pass through unchanged.
     */
    public static Uri proxyUri(Uri uri){
        if (uri == null){
            return uri;
        }
        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)){
            return buildResourceProxyUri(FragmentManager.getUserId(), uri.getAuthority(), uri);
        }else if (ContentResolver.SCHEME_CONTENT.equals(scheme)){
            return buildProviderProxyUri(FragmentManager.getUserId(),uri.getAuthority(), uri);
        }
        return uri;
    }

}
