/*
 * Handles an APK's native libraries. Static helpers list the ABI directories an APK, or a
 * directory of APKs, ships under lib/, and classify ABI names as 32 or 64 bit. An instance wraps
 * the platform NativeLibraryHelper handle for one APK and copies its libraries out by reflection.
 * The constructor creates the handle and every copy method uses it, so an instance serves one APK.
 */
package com.calvitia.sdk.compat;

import android.os.Build;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.com.android.internal.content.Ref_NativeLibraryHelper;
import com.calvitia.sdk.reflect.com.android.internal.content.Ref_NativeLibraryHelperR;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LoaderManager {
    private final Object handle;

    public LoaderManager(File apk) {
        handle = Ref_NativeLibraryHelper.Handle.create.invoke(apk);
        if (handle == null) {
            AppLogger.error("create handle error " + apk, new NullPointerException());
        }
        // Sets the handle's extractNativeLibs field to true before any copy runs.
        Ref_NativeLibraryHelper.Handle.extractNativeLibs.set(handle, true);
    }

    /**
     * Only file entries under lib/ that end in .so and contain at least two slashes count, and
     * names containing ../ are skipped. The ABI is the text between the first and last slash, so
     * lib/arm64-v8a/libfoo.so gives arm64-v8a while lib/x86/sub/libbar.so gives x86/sub. Any error
     * while opening or reading returns an empty, immutable set.
     */
    private static Set<String> collectApkAbis(String apk) {
        try (ZipFile zipFile = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            Set<String> abis = new HashSet<>();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                String name = entry.getName();
                if (!name.contains("../") && name.startsWith("lib/") && !entry.isDirectory() && name.endsWith(".so")
                        && name.indexOf("/") != name.lastIndexOf("/")) {
                    abis.add(name.substring(name.indexOf("/") + 1, name.lastIndexOf("/")));
                }
            }
            return abis;
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            return Collections.emptySet();
        }
    }

    /**
     * For a directory, this unions the results for the .apk files directly inside it, without
     * descending into subdirectories; an unreadable directory gives an empty set. Any other path
     * is read as a single APK.
     */
    public static Set<String> collectAbis(String apkOrPath) {
        File apkPath = new File(apkOrPath);
        if (apkPath.isDirectory()) {
            Set<String> abis = new HashSet<>();
            File[] listFiles = apkPath.listFiles();
            if (listFiles != null) {
                for (File listFile : listFiles) {
                    if (listFile.isFile() && listFile.getName().endsWith(".apk")) {
                        abis.addAll(collectApkAbis(listFile.getAbsolutePath()));
                    }
                }
            }
            return abis;
        }
        return collectApkAbis(apkOrPath);
    }

    /**
     * From API 30 the platform call takes a second boolean, so flag2 is passed only there.
     */
    private int copyNativeBinariesForAbi(File file, String[] abi, boolean flag, boolean flag2) throws Exception {
        if (Build.VERSION.SDK_INT >= 30) {
            return Ref_NativeLibraryHelperR.copyNativeBinariesForSupportedAbi.invokeWithException(handle, file, abi, flag, flag2);
        }
        return Ref_NativeLibraryHelper.copyNativeBinariesForSupportedAbi.invokeWithException(handle, file, abi, flag);
    }

    /**
     * Returns the first entry of abis that allowedAbis contains, so the array's order sets the
     * priority. Returns null when nothing matches or abis is empty.
     */
    public static String findMatchingAbi(String[] abis, Set<String> allowedAbis) {
        for (String abi : abis) {
            if (allowedAbis.contains(abi)) {
                return abi;
            }
        }
        return null;
    }

    public static boolean is64BitAbi(String abi) {
        return "arm64-v8a".equals(abi) || "x86_64".equals(abi) || "mips64".equals(abi);
    }

    public static boolean containsAny64BitAbi(Set<String> abis) {
        for (String abi : abis) {
            if (is64BitAbi(abi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportedAbi(String abi) {
        return is32BitAbi(abi) || is64BitAbi(abi);
    }

    public static boolean containsAny32BitAbi(Set<String> abis) {
        for (String abi : abis) {
            if (is32BitAbi(abi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean is32BitAbi(String abi) {
        return "armeabi".equals(abi) || "armeabi-v7a".equals(abi) || "mips".equals(abi) || "x86".equals(abi);
    }

    /**
     * Copies 32-bit libraries first, then 64-bit, each only if the device reports ABIs of that
     * width. A negative result other than -114 or -113 stops the process and is returned; those
     * two values let it continue. Returns 1 when both steps pass and -110 if a call throws.
     */
    public int copyNativeLibraries(File libPath) {
        int copyRet;
        try {
            if (Build.SUPPORTED_32_BIT_ABIS.length > 0 && (copyRet = copyNativeBinariesForAbi(libPath, Build.SUPPORTED_32_BIT_ABIS, true, false)) < 0 && copyRet != -114 && copyRet != -113) {
                AppLogger.warn("Failure copying 32 bit native libraries; copyRet=" + copyRet);
                return copyRet;
            }
            if (Build.SUPPORTED_64_BIT_ABIS.length > 0 && (copyRet = copyNativeBinariesForAbi(libPath, Build.SUPPORTED_64_BIT_ABIS, true, false)) < 0 && copyRet != -114 && copyRet != -113) {
                AppLogger.warn("Failure copying 64 bit native libraries; copyRet=" + copyRet);
                return copyRet;
            }
            return 1;
        } catch (Exception e) {
            AppLogger.error("Copying native libraries failed", e);
            return -110;
        }
    }

    /**
     * Copies through the older NativeLibraryHelper binding on every API level, using the same
     * handle.
     */
    public int copyNativeBinary(File originPath, String destPath) throws Exception {
        return Ref_NativeLibraryHelper.copyNativeBinaries.invokeWithException(handle, originPath, destPath);
    }
}
