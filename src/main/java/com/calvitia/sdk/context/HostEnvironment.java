/*
 * Hands out host-side directories and files for the virtual space through static calls that all
 * share one lazily built VirtualPaths. Some methods take a name, package or user id, some map an
 * existing File, and others return fixed locations with no argument. None keeps its own result, so
 * each call asks VirtualPaths again. toHostFile is the only method that builds a path itself, and
 * Dialog writes its preload libraries into getPluginDirectory.
 */
package com.calvitia.sdk.context;

import java.io.File;

/**
 * Static facade over one VirtualPaths created on first use. Each method forwards to a single
 * method of that object, so every path returned is decided there.
 */
public final class HostEnvironment {
    /**
     * Null until the first getDirectories call; after that, every method reuses the same instance.
     */
    private static VirtualPaths directories;

    public static VirtualPaths getDirectories() {
        if (directories == null) {
            directories = new VirtualPaths();
        }
        return directories;
    }

    /**
     * Facade names and target names often differ, as here where getSubDirectory forwards to
     * getLibDirFor. The path returned is the target's, so read VirtualPaths before relying on a
     * name here.
     */
    public static File getSubDirectory(String subDirectory) {
        return getDirectories().getLibDirFor(subDirectory);
    }

    public static File getFileInDirectory(File store) {
        return getDirectories().getBaseApk(store);
    }

    public static File resolveChild(File store, String resourceName) {
        return getDirectories().getEncodedLibFile(store, resourceName);
    }

    public static File getNestedFile(File store, String resourceName) {
        return getDirectories().getSplitApkFile(store, resourceName);
    }

    public static File getSubdirectory(String subDirectory) {
        return getDirectories().getSelfAppFileHashed(subDirectory);
    }

    public static File getNamedDirectory(String subDirectory) {
        return getDirectories().getObbFile(subDirectory);
    }

    public static File getUserDirectoryById(int userId) {
        return getDirectories().getSessionDir(userId);
    }

    /**
     * The boolean is passed unchanged to buildApkName, and the result is a String name rather than
     * a File.
     */
    public static String getPathFor(String resourceName, boolean isAbi32Bit) {
        return getDirectories().buildApkName(resourceName, isAbi32Bit);
    }

    public static File getParentDirectory(File forFile) {
        return getDirectories().getLibDir(forFile);
    }

    public static File getUserDirectory(String name) {
        return getDirectories().getUserDirFor(name);
    }

    public static File getPackageDirectory(String name) {
        return getDirectories().getCacheDir2(name);
    }

    public static File getCanonicalDirectory(File ref) {
        return getDirectories().getOdexFile(ref);
    }

    public static File getRootDirectory() {
        return getDirectories().getInternalAppDir();
    }

    public static File getAppDirectory() {
        return getDirectories().getAndroidDataDir();
    }

    public static File getVirtualDirectory() {
        return getDirectories().getSystemDir();
    }

    public static File getNameDirectory(String name) {
        return getDirectories().getSdcardFile(name);
    }

    public static File getDataDirectory() {
        return getDirectories().getSdcardAndroidDir();
    }

    public static File getDirectory(String name) {
        return getDirectories().getUserFile(name);
    }

    /**
     * getCacheDirectory gives the obb directory of VirtualPaths, and getExternalCacheDirectory
     * gives its temp directory.
     */
    public static File getCacheDirectory() {
        return getDirectories().getObbDir();
    }

    public static File getExternalCacheDirectory() {
        return getDirectories().getTempDir();
    }

    public static File getUserStorage() {
        return getDirectories().getJobConfFile();
    }

    public static File getBaseDirectory() {
        return getDirectories().getUsersZeroDir();
    }

    public static File getMainDirectory() {
        return getDirectories().getTmpDir();
    }

    public static File getTempDirectory() {
        return getDirectories().getAppDataDir();
    }

    public static File getNativeDirectory() {
        return getDirectories().getSelfAppDir();
    }

    public static File getLibDirectory() {
        return getDirectories().getDataDir();
    }

    public static File getRuntimeDirectory() {
        return getDirectories().getUserDir();
    }

    public static File getCodeDirectory() {
        return getDirectories().getSystemDeDir();
    }

    public static File getOdexDirectory() {
        return getDirectories().getSystemCeDir();
    }

    public static File getDexDirectory() {
        return getDirectories().getUserDeDir();
    }

    public static File getFilesDirectory() {
        return getDirectories().getSyncFile();
    }

    /**
     * A path of the space (or a host path under its root) as the host file under the root.
     */
    public static File toHostFile(File file) {
        // File(File, String) joins the child onto the parent even when the child starts with a
        // slash, so the result always lies textually under getRootDir(). A null file throws
        // NullPointerException here.
        return new File(getDirectories().getRootDir(), VirtualPaths.relativeToRoot(file.getPath()));
    }

    public static File getWorkingDirectory() {
        return getDirectories().getRootDir();
    }

    /**
     * Destination of the preload libraries that Dialog.extractPreloadLibraries copies from assets.
     */
    public static File getPluginDirectory() {
        return getDirectories().getVmbDir();
    }
}
