/*
 * Bundles a plug-in APK in the app's assets, copies it to a storage directory, installs or updates
 * it through the system installer, and then starts the plug-in's pay activity with the order data.
 * A subclass supplies the asset file name, and the constructor receives the target package name.
 * launchPay runs checkAndInstall, which copies the asset and then installs when the package is
 * absent or the copy's versionCode is higher than the installed one. checkAndInstall returns true
 * only when the installed plug-in is current, and only then is the pay activity started. The
 * fields saveDir and saveApkDir are filled by prepareApkFile, so it must run before any copy or
 * install.
 */
package com.quavizo.app.core.pay.wechat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.quavizo.app.core.tool.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class AbstractWxPay {

    /**
     * The storage root and its plug-in subdirectory stay null until prepareApkFile sets them, so
     * copyAssetToSaveDir and installApk only work after that call.
     */
    String saveDir;
    String saveApkDir;
    private String plugInFileName;
    private Activity activity;
    protected String packageName;

    public AbstractWxPay(Activity activity, String packageName) {
         this.activity = activity;
         this.packageName = packageName;

         // This calls the subclass hook from the superclass constructor, so an override must not
         // rely on the subclass's own instance fields, which are not yet initialized here.
         plugInFileName = getPlugInFileName();

         Logger.e("packageName :" + packageName);
         Logger.e("plugInFileName :" + plugInFileName);
    }

    abstract String getPlugInFileName();

    /**
     * 把assets里面的apk复制到保存目录
     */
    private boolean copyAssetToSaveDir(Context context, String fileName) {
        // Creates the directory and file when they are missing, then streams the asset into the
        // file in 1 KB chunks, overwriting any earlier copy. Any IOException from these steps
        // yields false.
        try {

            File saveApkFileDir = new File(saveApkDir);
            if (!saveApkFileDir.exists()) {
                saveApkFileDir.mkdirs();
            }
            File saveApkFile = new File(saveApkDir, plugInFileName);
            if(!saveApkFile.exists()){
                saveApkFile.createNewFile();
            }
            try (InputStream inputStream = context.getAssets().open(fileName);
                 FileOutputStream outputStream = new FileOutputStream(saveApkFile)) {
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the stream, and the loop stops on any value that
                // is not positive.
                for (int len = 0; (len = inputStream.read(buffer)) > 0; ) {
                    outputStream.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // When the copy is absent, nothing happens and no message is shown.
        File apkFile = new File(saveApkDir, plugInFileName);
        if (apkFile.exists()) {
            AppUtil.installApk(activity, apkFile);
        }
    }

    /**
     * 判断保存目录中apk文件的版本是否高于手机中已安装的版本
     */
    private boolean isApkNewerThanInstalled(Context context, String packageName) {
        try {
            // The path is rebuilt from storageRoot rather than read from saveApkDir, so it points
            // at the same directory that prepareApkFile uses.
            String saveDir = storageRoot(context) + "/zqhy_wx/saveApk";
            File apkFile = new File(saveDir, plugInFileName);
            // The result of prepareApkFile is ignored here; if the copy still fails, the archive
            // lookup below returns null and the version becomes 0.
            if (!apkFile.exists()){/*如果apk文件不存在，那么执行复制操作*/
                prepareApkFile();
            }
            PackageManager pm = context.getPackageManager();
            // An unreadable archive gives version 0, so a broken copy is never reported as newer
            // than an installed package.
            PackageInfo pi = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
            int apkFileVersionCode;
            if (pi != null) {
                apkFileVersionCode = pi.versionCode;
            } else {
                apkFileVersionCode = 0;
            }

            // When the package is not installed, the installed version stays 0. For example, a
            // copy with version 5 against installed version 4 returns true, and 4 against 4
            // returns false.
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            int apkInstallVersionCode = 0;
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).packageName.equals(packageName)) {
                        apkInstallVersionCode = packages.get(i).versionCode;
                        break;
                    }
                }
            }
            Logger.e("apkFileVersionCode = " + apkFileVersionCode);
            Logger.e("apkInstallVersionCode = " + apkInstallVersionCode);
            if (apkFileVersionCode > apkInstallVersionCode) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断插件是否安装
     */
    private boolean isPackageInstalled(Context context) {
        return AppUtil.isPackageInstalled(context, packageName);
    }

    /**
     * 跳转到支付Activity
     */
    private void startPayActivity(String out_trade_no, String wx_url) {
        // The explicit component "<packageName>.wechatpay.PayActivity" inside the plug-in package
        // receives the caller's package name, the URL, the order number and the current screen
        // orientation. The activity is also kept out of the recent-apps list.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("package", activity.getPackageName());
        intent.putExtra("wx_url", wx_url);
        intent.putExtra("out_trade_no", out_trade_no);
        intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
        ComponentName componentName = new ComponentName(packageName, packageName + ".wechatpay.PayActivity");
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Where the plug-in's copy is kept. From Android 7 the installer reads the copy through the
     * file provider, so it stays in the app's own files where no other app can replace it.
     */
    private static String storageRoot(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        // From Android 7 the path is the app's files directory. Earlier versions use external
        // storage when it is mounted, and the fixed path "/mnt/sdcard" otherwise.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getFilesDir().getAbsolutePath()
                : externalStorageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    }

    /**
     * 获取手机中apk的保存目录，以及把apk复制到这个目录，为安装做准备
     */
    private boolean prepareApkFile() throws Exception {
        // Both fields are reset on every call and the asset is copied afresh, so each
        // checkAndInstall or installPlugIn rewrites the saved file.
        saveDir = storageRoot(activity);
        saveApkDir = saveDir + "/zqhy_wx/saveApk";
        //把assets中的apk拷贝指定的位置
        return copyAssetToSaveDir(activity, plugInFileName);
    }

    /**
     * 跳转到支付Activity，如果未安装，则先安装
     */
    public void launchPay(String out_trade_no, String wx_url) {
        // When checkAndInstall starts an install, it returns false and this call ends. A later
        // launchPay reaches the pay activity once the installed version is current.
        if (checkAndInstall()) {
            try {
                startPayActivity(out_trade_no, wx_url);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "支付冲突！请联系客服", Toast.LENGTH_SHORT).show();
            }
        } else {
            Logger.e("saveApkZq() = false");
        }
    }

    /**
     * 检测安装或更新
     */
    public boolean checkAndInstall() {
        // The outcomes are as follows. A failed copy shows a toast and returns false. A missing
        // package, or an older installed version, starts the installer and returns false. An
        // installed, current version returns true. Any exception shows a toast and returns false.
        try {
            if (prepareApkFile()) {
                if (!isPackageInstalled(activity)) {
                    //安装
                    installApk();
                } else {
                    if (isApkNewerThanInstalled(activity, packageName)) {
                        //更新
                        installApk();
                    } else {
                        //可直接拉起微信支付
                        return true;
                    }
                }
            } else {
                Logger.e("saveApkZq() = false");
                Toast.makeText(activity, "请安装安全收银台_1", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "请安装安全收银台_2", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 安装微信支付插件
     */
    public boolean installPlugIn() {
        // The copy is installed without a version check. A return of true only means the installer
        // was started, not that the install finished.
        try {
            if (prepareApkFile()) {
               //安装
                installApk();
                return true;
            } else {
                Logger.e("saveApkZq() = false");
                Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

}
