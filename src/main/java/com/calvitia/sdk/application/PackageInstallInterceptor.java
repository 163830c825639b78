package com.calvitia.sdk.application;

import com.calvitia.sdk.model.InstallConfig;

import java.util.HashMap;

/**
 * Used to intercept the package install work.
 */
public abstract class PackageInstallInterceptor implements Activity {
  /**
   * @param config The extra arguments
   * @return {@code false} by default
   */
  public boolean shouldInstallPackage(String packageName, int userId, String originatingUri, String callingPackage, InstallConfig config) throws Exception {
    // The hook's return value is ignored, and this default always answers false.
    onPackageInstallRequested(packageName, userId, originatingUri, callingPackage);
    return false;
  }

  /**
   * @param packageName The package name
   * @param versionCode The version code
   * @param config The extra arguments
   * @return {@link ParsePackageLiteAction#UNHANDLED} by default
   */
  @Deprecated
  public ParsePackageLiteAction parsePackageLite(String packageName, int versionCode, String originatingUri, String callingPackage, InstallConfig config) throws Exception {
    // The hook's result is ignored here too, and the default is always UNHANDLED.
    onPackageInstallRequested(packageName, versionCode, originatingUri, callingPackage);
    return ParsePackageLiteAction.UNHANDLED;
  }

  public ParsePackageLiteAction parsePackageLiteFromMap(HashMap<String, String> args, InstallConfig config) throws Exception {
    // A missing or non-numeric "version_code" makes parseInt throw NumberFormatException. For
    // example, "12" becomes 12.
    return parsePackageLite(args.get("package_name"), Integer.parseInt(args.get("version_code")), args.get("referrer"), args.get("installer_package_name"), config);
  }

  /**
   * @param packageName The package name to install
   * @param versionCode The version code of package
   * @param originatingUri The referrer of the package
   * @param installerPackageName Installer package name of the package
   * @return {@code false} by default
   */
  public boolean onPackageInstallRequested(String packageName, int versionCode, String originatingUri, String installerPackageName) throws Exception {
    return false;
  }


  /**
   * The defaults in this class only ever return UNHANDLED.
   */
  public enum ParsePackageLiteAction {
    HANDLED,
    HANDLED_RETURN_SUCCEED,
    UNHANDLED,
    UNHANDLED_IGNORE_PACKAGE_LIST
  }
}
