package com.calvitia.sdk.proxy;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.reflect.com.android.internal.Ref_R;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

/**
 * 组件信息
 */
public final class StateListAnimator {
    public static final int FLAG_DEFAULT = 0x1;
    public static final int NO_VALUE = -0x1;
    public static final int PORT_LIMIT = 100;
    private static int branchState = 0;
    private static int branchSeed = 1;

    public static Uri buildAuthorityUri(int port, String pkgName) {
        String hostProviderPath = getHostProviderPath(port, pkgName);
        Uri parse = Uri.parse("content://" + hostProviderPath);
        int i = branchState + 93;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? (char) 28 : '7') != 28) {
            return parse;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return parse;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static int parseHex(String str) {
        int i = branchSeed + 123;
        branchState = i % 128;
        int i2 = 'F';
        if (i % 2 != 0) {
            i2 = 9;
        }
        if (i2 == 'F') {
            // The radix-16 branch is the inverse of toHexSuffix: "0a" gives 10, and malformed text
            // throws NumberFormatException.
            return Integer.parseInt(str, 16);
        }
        return Integer.parseInt(str, 44);
    }

    /// ///////////////////////////////
    ///
    /// 获得代理组件
    ///
    /// ///////////////////////////////
    public static String getStubComponentName(int port, int classifyType, int serviceForegroundType) {
        int i = branchState + 105;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Only serviceForegroundType chooses between the ForegroundService and Service stubs;
        // classifyType is never read. Any nonzero type, such as 8 with port 3, gives
        // ComponentProxyStubs$ForegroundService03.
        if (serviceForegroundType != 0) {
            String zeroPaddingNumber = "com.calvitia.sdk.proxy.ComponentProxyStubs$ForegroundService" + toHexSuffix(port);
            int i3 = branchState + 75;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            return zeroPaddingNumber;
        }
        return "com.calvitia.sdk.proxy.ComponentProxyStubs$Service" + toHexSuffix(port);
    }

    public static String getStubProviderPath(int port) {
        // This is the local counterpart of getHostProviderPath: it uses the same suffix scheme,
        // but the prefix is this process's own package.
        String localAuthority = getLocalAuthority();
        String zeroPaddingNumber = toHexSuffix(port);
        String stringBuilder = localAuthority + zeroPaddingNumber;
        int i = branchSeed + 93;
        branchState = i % 128;
        if ((i % 2 != 0 ? 'W' : 'M') == 'M') {
            return stringBuilder;
        }
        try {
            int i2 = 63 / 0;
            return stringBuilder;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String getHostProviderPath(int port, String pkgName) {
        // The prefix is whatever host package VirtualPackageManagerService returns for pkgName, so
        // the result follows that mapping rather than pkgName itself.
        String hostAuthority = getHostAuthority(pkgName);
        String zeroPaddingNumber = toHexSuffix(port);
        String stringBuilder = hostAuthority + zeroPaddingNumber;
        int i = branchState + 13;
        branchSeed = i % 128;
        int i2 = i % 2;
        return stringBuilder;
    }

    public static boolean isLandscapeOrientation(ActivityInfo activityInfo) {
        int i = branchState + 21;
        int i1 = i % 128;
        branchSeed = i1;
        int i2 = i % 2;
        // Matches landscape values of ActivityInfo.screenOrientation: 0 (landscape), 6
        // (sensorLandscape), 8 (reverseLandscape), plus one more value tested in the innermost
        // comparison. For example, 1 (portrait) falls through to false.
        int screenOrientation = activityInfo.screenOrientation;
        if (i2 != 0) {
            if (screenOrientation != 0) {
                i1 += 13;
                int i3 = i1 % 128;
                branchState = i3;
                int i4 = i1 % 2;
                if (screenOrientation != 6) {
                    int i5 = i3 + 17;
                    branchSeed = i5 % 128;
                    int i6 = i5 % 2;
                    if (screenOrientation != 8) {
                        int i7 = i3 + 81;
                        branchSeed = i7 % 128;
                        if (i7 % 2 == 0 ? screenOrientation != 3 : screenOrientation != 11) {
                            return false;
                        }
                        i3 += 33;
                        branchSeed = i3 % 128;
                        int i8 = i3 % 2;
                    }
                }
            }
            i = branchState + 23;
            branchSeed = i % 128;
            int i9 = i % 2;
            return true;
        }
        try {
            Object obj2 = null;
            obj2.hashCode();
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String getHostAuthority(String pkgName) {
        // Unlike getLocalAuthority, the package here is the host package mapped from a virtual
        // package name.
        String packageName = VirtualPackageManagerService.getDefault().getHostPackageName(pkgName);
        String stringBuilder = packageName + ".calvitia.stub.provider";
        int i = branchState + 27;
        branchSeed = i % 128;
        int i2 = i % 2;
        return stringBuilder;
    }

    public static String getProxyActivityClass(int port, ActivityInfo activityInfo) {
        boolean z;
        boolean z2;
        boolean z3;
        int i = branchState + 95;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            z2 = isUnrestrictedOrientation(activityInfo);
            z3 = isLandscapeOrientation(activityInfo);
            // Bit 0x400000 of activityInfo.flags is the activity's picture-in-picture support
            // flag; z records whether it is set.
            if ((activityInfo.flags ^ 4194304) == 0) {
                z = false;
            } else {
                z = true;
            }
        } else {
            z2 = isUnrestrictedOrientation(activityInfo);
            z3 = isLandscapeOrientation(activityInfo);
            if ((activityInfo.flags & 4194304) == 0) {
                z = false;
            } else {
                z = true;
            }
        }
        boolean isTranslucentOrFloating = isTranslucentOrFloating(activityInfo);
        ConfigurationManagerService defaultService = ConfigurationManagerService.getDefault();
        ConfigurationContext configuration = defaultService.getConfiguration();
        // The forced orientation and forced picture-in-picture setting are global configuration,
        // so they apply to every activity resolved here.
        int effectiveForceOrientation = configuration.getEffectiveForceOrientation();
        boolean isForcePictureInPicture = configuration.isForcePictureInPicture();
        // This starting value survives when the forced orientation is 0, and also when
        // picture-in-picture is chosen for an activity that is landscape but not portrait.
        String stubName = "ActivityPIPLandscape";
        int i2;
        // A forced orientation of 1 picks the portrait picture-in-picture stub whatever the
        // activity declares. A forced orientation of 0 keeps the landscape one. Any other value
        // lets the activity's own attributes decide.
        if ((1 == effectiveForceOrientation ? 'M' : 'a') == 'M') {
            i2 = branchSeed + 23;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            stubName = "ActivityPIPPortrait";
        } else if (effectiveForceOrientation != 0) {
            // picture-in-picture stubs are used when the activity supports it or it is forced
            boolean usePictureInPicture = true;
            if (!z) {
                int state = branchState;
                i2 = state + 83;
                branchSeed = i2 % 128;
                if (i2 % 2 == 0) {
                    try {
                        int i4 = 2 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // With neither picture-in-picture support nor forced picture-in-picture, a normal
                // stub is chosen in this order: dialog stubs for translucent or floating themes,
                // then portrait, then landscape, then plain Activity.
                if (!isForcePictureInPicture) {
                    usePictureInPicture = false;
                    if (isTranslucentOrFloating) {
                        state += 101;
                        branchSeed = state % 128;
                        if (state % 2 == 0) {
                            Object obj = null;
                            obj.hashCode();
                        }
                        stubName = z3 ? "ActivityDialogLandscape" : "ActivityDialog";
                    } else if ((z2 ? 'L' : 'M') != 'L') {
                        if (z3) {
                            state += 57;
                            branchSeed = state % 128;
                            if (state % 2 == 0) {
                                Object obj = null;
                                obj.hashCode();
                            }
                            stubName = "ActivityLandscape";
                        } else {
                            stubName = "Activity";
                        }
                    } else {
                        stubName = "ActivityPortrait";
                    }
                }
            }
            // Picture-in-picture stubs keep the orientation: portrait takes precedence over
            // landscape, and an activity that is neither gets ActivityPIP.
            if (usePictureInPicture) {
                if (z2) {
                    i2 = branchSeed + 83;
                    branchState = i2 % 128;
                    int i3 = i2 % 2;
                    stubName = "ActivityPIPPortrait";
                } else if (!z3) {
                    stubName = "ActivityPIP";
                }
            }
        }
        // Example: forced orientation 2, no picture-in-picture, an opaque theme, screenOrientation
        // 0 and port 4 give ComponentProxyStubs$ActivityLandscape04.
        return "com.calvitia.sdk.proxy.ComponentProxyStubs$" + stubName + toHexSuffix(port);
    }

    private static boolean isTranslucentOrFloating(ActivityInfo activityInfo) {
        int i = branchSeed + 61;
        branchState = i % 128;
        boolean z = true;
        int i2 = i % 2;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        try {
            // Attribute indices come from the internal Window styleable via the Ref_R mirror, and
            // the values are read from the activity's own theme in its package.
            int[] iArr = Ref_R.styleable.Window.get();
            int i3 = Ref_R.styleable.Window_windowIsTranslucent.get();
            int i4 = Ref_R.styleable.Window_windowIsFloating.get();
            int i5 = Ref_R.styleable.Window_windowShowWallpaper.get();
            com.calvitia.sdk.server.virtualservice.am.Activity.ThemeAttributes obtainAttributes =
                    com.calvitia.sdk.server.virtualservice.am.Activity.getInstance()
                            .obtainAttributes(activityInfo.packageName, activityInfo.theme, iArr);
            TypedArray typedArray;
            if (obtainAttributes != null && (typedArray = obtainAttributes.typedArray) != null) {
                i2 = branchSeed + 33;
                branchState = i2 % 128;
                if (i2 % 2 != 0) {
                    z3 = typedArray.getBoolean(i5, true);
                    z4 = obtainAttributes.typedArray.getBoolean(i3, true);
                } else {
                    z3 = typedArray.getBoolean(i5, false);
                    z4 = obtainAttributes.typedArray.getBoolean(i3, false);
                }
                z2 = obtainAttributes.typedArray.getBoolean(i4, false);
            }
        } catch (Throwable th) {
            // Any failure is logged and leaves all three flags false, so the activity is then
            // treated as opaque.
            AppLogger.warnThrowable(th);
        }
        // Returns true if the theme is floating, translucent or shows the wallpaper. It returns
        // false only when all three are false, for example when attributes could not be obtained.
        if (!z2 && !z4) {
            if (z3) {
                int i6 = branchState + 111;
                branchSeed = i6 % 128;
                int i7 = i6 % 2;
            } else {
                z = false;
            }
        }
        return z;
    }

    public static Uri buildStubUri(int port) {
        String stubProviderPath = getStubProviderPath(port);
        Uri parse = Uri.parse("content://" + stubProviderPath);
        int i = branchState + 1;
        branchSeed = i % 128;
        int i2 = i % 2;
        return parse;
    }

    public static String getLocalAuthority() {
        // This is the package of the process running the code, not a mapped host package.
        String packageName = HostContext.getPackageName();
        String stringBuilder = packageName + ".calvitia.stub.provider";
        int i2 = branchSeed + 45;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            return stringBuilder;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return stringBuilder;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static boolean isUnrestrictedOrientation(ActivityInfo activityInfo) {
        int state = branchState;
        int i = state + 27;
        branchSeed = i % 128;
        int i2 = i % 2;
        boolean z = false;
        // Matches portrait values: 1 (portrait), 7 (sensorPortrait), 9 (reversePortrait) and 12
        // (userPortrait); which of 0/1 and 5/7 is tested depends on the counter.
        // getProxyActivityClass uses this result to pick portrait stubs.
        int i3 = activityInfo.screenOrientation;
        if (i2 == 0 ? i3 != 0 : i3 != 1) {
            state += 17;
            branchSeed = state % 128;
            if ((state % 2 == 0 ? i3 != 5 : i3 != 7) && i3 != 9 && i3 != 12) {
                return z;
            }
        }
        return true;
    }

    public static String toHexSuffix(int i) {
        int i2 = branchSeed + 43;
        branchState = i2 % 128;
        // %02x gives lowercase hex padded to at least two digits and never truncates: 5 gives
        // "05", 26 gives "1a", 300 gives "12c", and -1 gives "ffffffff".
        String str = "%02x";
        String format;
        if (i2 % 2 != 0) {
            Object[] objArr = new Object[0];
            objArr[1] = i;
            format = String.format(str, objArr);
        } else {
            format = String.format(str, new Object[]{Integer.valueOf(i)});
        }
        int i3 = branchState + 61;
        branchSeed = i3 % 128;
        if ((i3 % 2 == 0 ? 'I' : '\f') != '\f') {
            Object obj2 = null;
            obj2.hashCode();
        }
        return format;
    }
}
