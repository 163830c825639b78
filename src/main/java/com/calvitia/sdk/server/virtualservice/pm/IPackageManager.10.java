package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

public interface IPackageManager extends IInterface {

    /**
     * Default reads no package data. Each call steps the two shared counters, then either returns
     * the type's default value (null, false or 0) or throws. The same call can therefore give
     * different results depending on the calls made before it, on any thread, since the fields are
     * static.
     */
    public static class Default implements IPackageManager {
        // Counters stepped on every call; their parity decides whether a call
        // returns its default value or throws.
        private static int lastIndex = 1;
        /**
         * Both counters stay in 0..127. They start there, only grow by positive constants and are
         * reduced modulo 128, so no sum can overflow. Because 128 is even, x % 128 has the same
         * parity as x, so each outcome follows from the parity of a counter on entry. From the
         * start state (lastIndex odd, counter even), every method returns its default on a first
         * call.
         */
        private static int counter;

        /**
         * The added steps sum to 42, so second has the parity of lastIndex on entry: odd returns
         * null, even throws. From the start state, first = 14 and counter = 14, then second = 43,
         * so null is returned and lastIndex becomes 43.
         */
        @Override
        public PictureInPictureParams<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
            int first = lastIndex + 13;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 29;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 21 : 96) != 21) {
                return null;
            }
            try {
                // throw null raises a NullPointerException, and the catch passes it straight on.
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 45 + 21 = 66 is even, so an odd lastIndex returns false and an even one ends in a
         * NullPointerException.
         */
        @Override
        public boolean uninstallPackage(String packageName, boolean deleteApk) throws RemoteException {
            int first = lastIndex + 45;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 21;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null. Only the second write to lastIndex survives, so lastIndex = (counter + 111)
         * % 128; for example, counter 14 gives 125.
         */
        @Override
        public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
            int current = counter;
            int first = current + 83;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 111;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Whenever this returns, it returns false. An even counter makes first odd, so result is
         * false and next (counter + 124) is even. An odd counter sets result to true, but next is
         * then odd and the division throws. For counter 0: first = 63 and next = 124, so false is
         * returned and counter becomes 124.
         */
        @Override
        public boolean isPackageInstalled(String packageName) throws RemoteException {
            int first = counter + 63;
            int next = first % 128;
            lastIndex = next;
            boolean result;
            if ((first % 2 == 0 ? 57 : 30) != 57) {
                result = false;
            } else {
                result = true;
            }
            next += 61;
            counter = next % 128;
            if ((next % 2 != 0 ? 54 : 24) != 54) {
                return result;
            }
            try {
                // Integer division by zero throws ArithmeticException, so result is never returned
                // from this branch.
                int trap = 90 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 69 + 75 = 144 is even: an odd lastIndex returns null, an even one throws
         * NullPointerException.
         */
        @Override
        public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndex + 69;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 75;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null and an even one throws; only counter is written.
         */
        @Override
        public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndex + 107;
            counter = first % 128;
            if ((first % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null. An even one makes first odd and throws
         * ArithmeticException.
         */
        @Override
        public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
            int first = lastIndex + 69;
            counter = first % 128;
            if ((first % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 21 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd lastIndex gives an even first, then an even current, so null is returned with
         * counter = (lastIndex + 119) % 128. An even lastIndex throws from the outer block.
         */
        @Override
        public List<String> getInstalledPackageNames() throws RemoteException {
            int current = lastIndex;
            int first = current + 21;
            counter = first % 128;
            if ((first % 2 != 0 ? 95 : 15) == 15) {
                current += 119;
                counter = current % 128;
                if ((current % 2 != 0 ? 0 : 1) != 0) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns null with lastIndex = (counter + 47) % 128. An odd counter
         * throws NullPointerException.
         */
        @Override
        public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
            int current = counter;
            int first = current + 105;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 89 : 77) == 77) {
                current += 47;
                lastIndex = current % 128;
                if ((current % 2 == 0 ? 16 : 86) == 86) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counter throws ArithmeticException before counter is written. An even counter
         * returns null and advances counter by 74 modulo 128.
         */
        @Override
        public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
            int first = counter + 57;
            int next = first % 128;
            lastIndex = next;
            if ((first % 2 == 0 ? 1 : 0) == 1) {
                try {
                    int trap = 39 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            next += 17;
            counter = next % 128;
            int nextParity = next % 2;
            return null;
        }

        /**
         * An odd lastIndex returns null; an even one throws NullPointerException.
         */
        @Override
        public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndex + 65;
            counter = first % 128;
            if ((first % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 77 + 57 = 134 is even: an even counter returns null, an odd one throws
         * ArithmeticException.
         */
        @Override
        public PictureInPictureParams<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException {
            int first = counter + 77;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 57;
            counter = second % 128;
            if ((second % 2 != 0 ? 53 : 37) != 37) {
                try {
                    int trap = 68 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An even counter returns null and an odd one throws ArithmeticException; counter itself
         * is not written.
         */
        @Override
        public ParceledListSlice<ProviderInfo> queryContentProviders(String metaData, int flags, int userId) throws RemoteException {
            int first = counter + 17;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 0 : 1) == 0) {
                try {
                    int trap = 99 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Only false can come back. inProgress is true only for an odd counter, and then current
         * is even and the division throws.
         */
        @Override
        public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
            int current = counter;
            int first = current + 95;
            lastIndex = first % 128;
            boolean inProgress = !(first % 2 != 0);
            current += 81;
            lastIndex = current % 128;
            if ((current % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 15 / 0;
                    return inProgress;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return inProgress;
        }

        /**
         * Always null; lastIndex ends as (counter + 123) % 128.
         */
        @Override
        public IPackageInstaller getPackageInstaller() throws RemoteException {
            int current = counter;
            int first = current + 51;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 123;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 9 + 81 = 90 is even: an odd lastIndex returns null, an even one throws.
         */
        @Override
        public String[] getDangerousPermissions(String packageName) throws RemoteException {
            int first = lastIndex + 9;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 81;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 99 : 61) != 99) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns null; an odd one throws ArithmeticException.
         */
        @Override
        public PictureInPictureParams<ReceiverInfo> getReceiverInfos(String packageName, String action, int userId, boolean fuzzy) throws RemoteException {
            int first = counter + 41;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 20 : 47) == 20) {
                try {
                    int trap = 96 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * 57 + 83 = 140 is even: an even counter returns null, an odd one throws
         * NullPointerException.
         */
        @Override
        public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counter + 57;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 83;
            counter = second % 128;
            if ((second % 2 != 0 ? 64 : 69) == 69) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 43 + 71 = 114 is even: an even counter returns null, an odd one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counter + 43;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 71;
            counter = second % 128;
            if ((second % 2 != 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter makes first odd and returns null; an odd counter throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counter + 123;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Both writes to counter start from lastIndex, and second = lastIndex + 47. An odd
         * lastIndex returns null; an even one throws ArithmeticException.
         */
        @Override
        public String getReferrer(String packageName) throws RemoteException {
            int current = lastIndex;
            int first = current + 105;
            counter = first % 128;
            int firstParity = first % 2;
            int second = current + 47;
            counter = second % 128;
            if ((second % 2 != 0 ? 37 : 35) != 37) {
                return null;
            }
            try {
                int trap = 99 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null; an even one throws NullPointerException.
         */
        @Override
        public String getInstallerPackageName(String packageName) throws RemoteException {
            int first = lastIndex + 13;
            counter = first % 128;
            if ((first % 2 != 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * 109 + 57 = 166 is even: an even counter returns null, an odd one throws.
         */
        @Override
        public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
            int first = counter + 109;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 57;
            counter = second % 128;
            if ((second % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null; an even one throws ArithmeticException.
         */
        @Override
        public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
            int first = lastIndex + 55;
            counter = first % 128;
            if ((first % 2 != 0 ? 74 : 90) != 90) {
                try {
                    int trap = 89 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Always null; counter ends as (lastIndex + 97) % 128.
         */
        @Override
        public String getNameForUid(int uid) throws RemoteException {
            int current = lastIndex;
            int first = current + 111;
            counter = first % 128;
            int firstParity = first % 2;
            int second = current + 97;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An even counter returns 0 and an odd one throws NullPointerException; lastIndex ends as
         * (counter + 59) % 128.
         */
        @Override
        public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
            int current = counter;
            int first = current + 51;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 59;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 61 : 99) != 61) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null.
         */
        @Override
        public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndex + 3;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 45;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 79 + 37 = 116 is even: an odd lastIndex returns null, an even one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = lastIndex + 79;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 37;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 24 : 78) != 24) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null.
         */
        @Override
        public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
            int first = counter + 95;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 69;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always null.
         */
        @Override
        public String getServerPackageName() throws RemoteException {
            int first = counter + 95;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 29;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An odd lastIndex returns null; an even one throws ArithmeticException.
         */
        @Override
        public PackageDetailInfo getPackageDetailInfo(String packageName, int userId) throws RemoteException {
            int first = lastIndex + 119;
            counter = first % 128;
            if ((first % 2 != 0 ? 0 : 1) == 0) {
                try {
                    int trap = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd lastIndex returns null; an even one throws NullPointerException.
         */
        @Override
        public PictureInPictureParams<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
            int first = lastIndex + 71;
            counter = first % 128;
            if ((first % 2 != 0 ? 90 : 48) != 90) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always 0.
         */
        @Override
        public int getPackageUid(String packageName, int flags, int userId) throws RemoteException {
            int first = lastIndex + 35;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 3;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        /**
         * An even counter makes first odd and next even, so null is returned. An odd counter
         * throws from the outer block.
         */
        @Override
        public List<String> getNamesForReferrer(String referrer) throws RemoteException {
            int first = counter + 41;
            int next = first % 128;
            lastIndex = next;
            if ((first % 2 == 0 ? 73 : 80) != 73) {
                next += 25;
                counter = next % 128;
                if ((next % 2 != 0 ? 57 : 81) != 57) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null.
         */
        @Override
        public String getHostPackageName(String packageName) throws RemoteException {
            int current = counter;
            int first = current + 59;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 3;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always null.
         */
        @Override
        public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
            int first = lastIndex + 25;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 125;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An odd counter throws ArithmeticException at the first check. An even counter makes next
         * even, so null is returned.
         */
        @Override
        public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
            int first = counter + 75;
            int next = first % 128;
            lastIndex = next;
            int firstParity = first % 2;
            int one = 1;
            if ((firstParity == 0 ? 1 : 0) == 1) {
                try {
                    int trap = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            next += 79;
            counter = next % 128;
            if ((next % 2 == 0 ? 0 : one) == 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null; an even one throws NullPointerException.
         */
        @Override
        public PictureInPictureParams<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException {
            int first = lastIndex + 49;
            int next = first % 128;
            counter = next;
            if ((first % 2 != 0 ? 32 : 72) != 32) {
                next += 107;
                lastIndex = next % 128;
                if ((next % 2 == 0 ? 0 : 1) == 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns null and an odd one throws ArithmeticException; lastIndex ends
         * as (counter + 119) % 128.
         */
        @Override
        public PictureInPictureParams<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException {
            int current = counter;
            int first = current + 1;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 119;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                int trap = 68 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null.
         */
        @Override
        public String[] getPackagesForUid(int uid) throws RemoteException {
            int first = counter + 43;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 79;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always null.
         */
        @Override
        public PermissionGroupInfo getPermissionGroupInfo(String permName, int flags) throws RemoteException {
            int current = lastIndex;
            int first = current + 93;
            counter = first % 128;
            int firstParity = first % 2;
            int second = current + 105;
            counter = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An even counter returns null; an odd one throws NullPointerException.
         */
        @Override
        public PermissionInfo getPermissionInfo(String permName, int flags) throws RemoteException {
            int first = counter + 45;
            int next = first % 128;
            lastIndex = next;
            if ((first % 2 == 0 ? 80 : 81) == 81) {
                next += 39;
                counter = next % 128;
                int nextParity = next % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex returns null; an even one throws ArithmeticException.
         */
        @Override
        public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
            int first = lastIndex + 71;
            counter = first % 128;
            if ((first % 2 != 0 ? 35 : 90) == 35) {
                try {
                    int trap = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * 53 + 93 = 146 is even: an even counter returns 0, an odd one throws.
         */
        @Override
        public int getUidForSharedUser(String sharedUserName) throws RemoteException {
            int first = counter + 53;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 93;
            counter = second % 128;
            if ((second % 2 != 0 ? 65 : 26) != 65) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns null; an odd one throws NullPointerException.
         */
        @Override
        public ResultParcel installPackage(String path, InstallConfig installConfig, String channelId) throws RemoteException {
            int first = counter + 25;
            int next = first % 128;
            lastIndex = next;
            if ((first % 2 == 0 ? 14 : 8) == 8) {
                next += 3;
                counter = next % 128;
                int nextParity = next % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null.
         */
        @Override
        public ResultParcel installPackageFromConfig(String path, String configPath, String channelId) throws RemoteException {
            int first = lastIndex + 99;
            int next = counter = first % 128;
            int firstParity = first % 2;
            int second = next + 19;
            lastIndex = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * 41 + 5 = 46 is even: an even counter returns null, an odd one throws.
         */
        @Override
        public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = counter + 41;
            int next = lastIndex = first % 128;
            int firstParity = first % 2;
            int second = next + 5;
            counter = second % 128;
            if ((second % 2 != 0 ? 84 : 31) == 31) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * second = counter + 97, so an even counter returns null and an odd one throws.
         */
        @Override
        public ProviderInfo resolveContentProvider(String name, int flags, int userId) throws RemoteException {
            int current = counter;
            int first = current + 45;
            lastIndex = first % 128;
            int firstParity = first % 2;
            int second = current + 97;
            lastIndex = second % 128;
            if ((second % 2 == 0 ? 56 : 43) != 56) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd lastIndex gives an even first and an odd next, so null is returned. An even
         * lastIndex throws from the outer block.
         */
        @Override
        public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
            int first = lastIndex + 51;
            int next = first % 128;
            counter = next;
            int firstParity = first % 2;
            int zero = 0;
            if ((firstParity != 0 ? 0 : 1) != 0) {
                next += 47;
                lastIndex = next % 128;
                if ((next % 2 == 0 ? 1 : zero) != 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns normally; an odd one throws ArithmeticException.
         */
        @Override
        public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
            int first = counter + 47;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 1 : 52) != 1) {
                return;
            }
            try {
                int trap = 14 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counter returns null; an odd one throws NullPointerException.
         */
        @Override
        public ResultParcel uninstallPackageFromConfig(String packageName, String configPath) throws RemoteException {
            int first = counter + 65;
            lastIndex = first % 128;
            if ((first % 2 == 0 ? 66 : 3) == 3) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
