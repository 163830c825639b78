/*
 * Builds the names used to address stub components. Service names are nested class names under
 * ComponentProxyStubs; provider authorities are a package name plus ".calvitia.stub.provider".
 * Both end with a two-digit hex index. Each method also reads and writes the shared static
 * counters sPrevCounter and sCounter, whose values decide the branch taken on later calls, so a
 * result can depend on which methods ran before.
 */
package com.calvitia.sdk.proxy;

import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.context.HostContext;

public class ActionBar {
    private static int sPrevCounter;
    private static int sCounter = 1;
    /**
     * Type 0 selects a "$Service" nested class name and any other type a "$ForegroundService" one;
     * flags is not read. Example: id 10 with type 0 gives ComponentProxyStubs' name plus
     * "$Service0a".
     */
    public static String getStubServiceName(int id, int flags, int type) {
        int counter = sPrevCounter;
        int prevCounterA = counter + 53;
        sCounter = prevCounterA % 128;
        int i = prevCounterA % 2;
        if (type == 0) {
            String sb = ComponentProxyStubs.class.getName() + "$Service" + toHexSuffix(id);
            int prevCounterB = sPrevCounter + 71;
            sCounter = prevCounterB % 128;
            if (prevCounterB % 2 == 0) {
                try {
                    int ignored = 9 / 0;
                    return sb;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return sb;
        }
        return ComponentProxyStubs.class.getName() + "$ForegroundService" + toHexSuffix(id);
    }

    /**
     * The host's own authority followed by the hex index, e.g. id 3 appends "03".
     */
    public static String getStubProvider(int id) {
        String stubProviderAuthority = getHostStubProviderAuthority() + toHexSuffix(id);
        int prevCounterB = sPrevCounter + 89;
        sCounter = prevCounterB % 128;
        if (prevCounterB % 2 != 0) {
            return stubProviderAuthority;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The authority is the package returned for packageName plus ".calvitia.stub.provider".
     */
    public static String getStubProviderAuthority(String packageName) {
        // The package part comes from PackageManagerClient's getHostPackageName2 lookup for
        // packageName, not from packageName itself.
        String str = PackageManagerClient.getInstance().getHostPackageName2(packageName) + ".calvitia.stub.provider";
        int i = sCounter + 103;
        sPrevCounter = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * e.g. index 1 appends "01", giving "<package>.calvitia.stub.provider01".
     */
    public static String getStubProviderAuthorityWithSuffix(int index, String packageName) {
        String str = getStubProviderAuthority(packageName) + toHexSuffix(index);
        int prevCounterA = sPrevCounter + 117;
        sCounter = prevCounterA % 128;
        int i = prevCounterA % 2;
        return str;
    }

    public static String getHostStubProviderAuthority() {
        // Uses the package name reported by HostContext and adds no index suffix.
        String packageName = HostContext.getPackageName() + ".calvitia.stub.provider";
        int i = sPrevCounter + 53;
        sCounter = i % 128;
        int parity = i % 2;
        return packageName;
    }

    /**
     * 将序号格式化为两位十六进制后缀
     */
    public static String toHexSuffix(int index) {
        int prevCounterB = sCounter + 7;
        sPrevCounter = prevCounterB % 128;
        String str;
        if (prevCounterB % 2 == 0) {
            // %02x pads to at least two lower-case hex digits: 5 gives "05" and 26 gives "1a", but
            // 300 gives "12c", so indexes above 255 produce three digits.
            str = String.format("%02x", Integer.valueOf(index));
        } else {
            Object[] args = new Object[0];
            args[1] = index;
            str = String.format("%02x", args);
        }
        int prevCounterC = sPrevCounter + 105;
        sCounter = prevCounterC % 128;
        int i = prevCounterC % 2;
        return str;
    }

}
