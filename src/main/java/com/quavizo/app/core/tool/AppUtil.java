/*
 * Stateless static helpers for phone calls, install permission, APK installation, the clipboard,
 * version info, package checks, the CPU ABI and app launching. It also holds a URL splitter,
 * parseUrl, whose result UrlEntity.toFullUrl turns back into a string. The methods share no state
 * and are independent of one another.
 */
package com.quavizo.app.core.tool;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppUtil {
    /**
     * 拨打电话
     */
    public static void callPhone(Activity context, String phone) {
        // The call is placed only when the SIM is ready. When CALL_PHONE is not granted, the
        // permission is requested with request code 1 and the method returns without dialing, so
        // the caller has to call again after the grant.
        if (isSimReady(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.e("当前设备不支持通话");
        }
    }

    private static boolean checkInstallPermission(Context context) {
        // Before Android 8, or for a target SDK below 6.0, no per-app install permission applies,
        // so the method returns true at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M)
            return true;
        //先获取是否有安装未知来源应用的权限
        boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
        if (!haveInstallPermission) {//没有权限
            //启动系统设置获取安装未知来源权限页面
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            // It opens the system page for this package's "unknown sources" setting and returns
            // false. The caller has to retry after the user returns.
            context.startActivity(intent);
            return false;
        } else {
            //已有安装权限
            return true;
        }
    }

    public static boolean copyToClipboard(Context context, String copyStr) {
        // Null or empty text returns false without touching the clipboard.
        if (TextUtils.isEmpty(copyStr)) {
            return false;
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("simple text", copyStr);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }
    }

    /**
     * 获取VersionCode
     *
     * @param context context
     * @return versioncode
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // The version code defaults to 1 when the package lookup fails.
        int versionCode = 1;
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取VersionName
     *
     * @param context context
     * @return versionname
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // The version name defaults to an empty string when the lookup fails.
        String versionName = "";
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0及以上
            // The authority "<package>.file.provider" must match a FileProvider declared in the
            // manifest, or getUriForFile throws. The read grant lets the installer open the
            // content URI.
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.provider", file); // 包名.file.provider
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7, a plain file URI is passed to the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // The method collects the names of every package the manager returns and checks
        // membership. A null list or an absent name gives false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 是否是64位设备
     */
    public static boolean isArm64Device() {
        // Returns true if any supported ABI string contains "arm64-v8a".
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.contains("arm64-v8a")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测sim卡通讯功能是否可用
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as not ready.
        return null != manager && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 打开拨号界面
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }


    /**
     * 启动应用
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // If the package has no launch intent, nothing happens.
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
        if (null != launchIntentForPackage) {
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntentForPackage);
        }
    }

    public static UrlEntity parseUrl(String url) {
        UrlEntity urlEntity = new UrlEntity();
        if (url == null) {
            return urlEntity;
        } else {
            url = url.trim();
            if (url.equals("")) {
                return urlEntity;
            } else {
                String[] urlArray = url.split("\\?");
                // With no "?", the whole trimmed string becomes the base, including any "#" part.
                urlEntity.baseUrl = urlArray[0];
                if (urlArray.length == 1) {
                    return urlEntity;
                } else {
                    // For "?#f", the query becomes empty and the fragment becomes "#f", so params
                    // ends up as an empty map.
                    if (!TextUtils.isEmpty(urlArray[1]) && urlArray[1].contains("#")) {
                        String[] split = urlArray[1].split("#");
                        urlArray[1] = split[0];
                        if (split.length > 1) {
                            urlEntity.fragment = "#" + split[1];
                        }
                    }
                    // The limit of -1 keeps trailing empty pieces and empty values. "a=1&" yields
                    // an extra empty piece that is skipped, and "k=" stores "k" with an empty
                    // value.
                    String[] argsArray = urlArray[1].split("&", -1);
                    // The map is non-null whenever a query part exists, even if it holds no
                    // entries.
                    urlEntity.params = new TreeMap<>();
                    String[] args = argsArray;
                    int intLength = argsArray.length;

                    for (int i = 0; i < intLength; ++i) {
                        String s = args[i];
                        String[] arg = s.split("=", -1);
                        if (arg.length >= 2) {
                            String key = arg[0];
                            // Only the text between the first and second "=" is kept, so "k=v=w"
                            // stores "v".
                            String val = arg[1];
                            if (!TextUtils.isEmpty(key.trim())) {
                                // Keys are trimmed but values are not. A repeated key keeps its
                                // last value.
                                urlEntity.params.put(key.trim(), val);
                            }
                        }
                    }

                    return urlEntity;
                }
            }
        }
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
        public String fragment;

        public UrlEntity() {
        }

        public String toFullUrl() {
            if (baseUrl == null) {
                baseUrl = "";
            }
            StringBuilder builder = new StringBuilder(baseUrl);
            if (this.params != null && this.params.size() > 0) {
                builder.append("?");
                for (String key : this.params.keySet()) {
                    String val = this.params.get(key);
                    builder.append(key);
                    builder.append("=");
                    builder.append(val);
                    builder.append("&");
                }
                // This drops the "&" after the last pair.
                builder.setLength(builder.length() - 1);
            }
            if (fragment != null) {
                builder.append(fragment);
            }
            return builder.toString();
        }
    }
}
