/*
 * Turns a dex file into compiled code, choosing the route by API level: below 29 it runs the
 * dex2oat binary as a child process; from 29 on, SecondaryDexCompiler reflects into the app's
 * package manager to report the dex as loaded, then sends binder transactions asking it to compile
 * and reconcile that package's secondary dex files. SecondaryDexCompiler keeps the package manager
 * object and its binder in static fields that initPackageManagerBinder fills and later calls
 * reuse. On some models a string from decryptString gates the whole step. Exceptions are logged
 * rather than passed to callers.
 */
package com.calvitia.sdk.internal;

import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.HostEnvironment;
import com.calvitia.sdk.context.AbiHelper;
import com.calvitia.sdk.context.MainPackageEnvironment;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OatCompiler {

    public static void dexToOat(String marker, String packageName, String dexPath, String oatPath) {
        // Start time for the duration in the debug log; uptimeMillis is unaffected by wall-clock
        // changes.
        long t = SystemClock.uptimeMillis();
        try {
            // API 28 and lower run dex2oat directly; 29 and up go through the package manager.
            if (Build.VERSION.SDK_INT < 29) {
                Dex2OatRunner.runDex2Oat(dexPath, oatPath);
            } else {
                SecondaryDexCompiler.loadSecondaryDex(marker, packageName, dexPath, oatPath);
            }
            // On the 29+ route this line is reached even when loadSecondaryDex failed, since that
            // method catches and prints its own exceptions.
            AppLogger.debug("[SDK_INT = " + Build.VERSION.SDK_INT + "] dex to oat finished " + (SystemClock.uptimeMillis() - t) + "ms, " + oatPath);
        } catch (Exception ignore) {
            AppLogger.warn("dex to oat failure -> " + ignore.getMessage());
        }
    }

    /**
     * Builds and runs one dex2oat command line per call and holds no state.
     */
    private static class Dex2OatRunner {
        /**
         * Waits for the child process to end and turns a nonzero exit into an IOException. The
         * process output is read and discarded.
         */
        public static void runDex2Oat(String dexPath, String oatPath) throws IOException, InterruptedException {
            List<String> commandValues = new ArrayList<>();
            commandValues.add("dex2oat");
            commandValues.add("--instruction-set=" + getInstructionSet());
            // API 26 and up use the quicken filter; older releases get interpret-only instead.
            if (Build.VERSION.SDK_INT > 25) {
                commandValues.add("--compiler-filter=quicken");
            } else {
                commandValues.add("--compiler-filter=interpret-only");
            }
            commandValues.add("--dex-file=" + dexPath);
            commandValues.add("--oat-file=" + oatPath);
            // Stderr is merged into stdout so a single drain loop empties both pipes.
            Process process = new ProcessBuilder(commandValues).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                // Closing the child's stdin tells it no input will come.
                process.getOutputStream().close();
                byte[] buffer = new byte[4096];
                // Draining before waitFor keeps the child from blocking on a full pipe, which
                // would leave waitFor hanging.
                while (in.read(buffer) != -1) {
                    // discard output
                }
                int exitCode = process.waitFor();
                if (exitCode != 0) {
                    throw new IOException("exec code: " + exitCode);
                }
            } finally {
                // Runs on success, nonzero exit and read failure alike, so the child is torn down
                // on every exit path.
                process.destroy();
            }
        }

        @SuppressWarnings("SpellCheckingInspection")
        private static String getInstructionSet() {
            try {
                // Asks the runtime for its current instruction set through reflection on a hidden
                // static method; any failure, including the class or method being absent, falls
                // back to arm64.
                return (String) Class.forName("dalvik.system.VMRuntime").getMethod("getCurrentInstructionSet").invoke(null);
            } catch (Exception e) {
                return "arm64";
            }
        }
    }

    /**
     * Drives compilation through the system package manager; every method is static and shares
     * binder and packageManager.
     */
    static class SecondaryDexCompiler {

        /**
         * Stays null until initPackageManagerBinder finds an IInterface; transactions made while
         * it is null throw and are logged.
         */
        private static IBinder binder;
        private static Object packageManager;
        /**
         * Transaction code used for both compile and reconcile calls, each carrying the parcel
         * layout built in compileSecondaryDex and transactCommand.
         */
        private static final int transactionCode = 0x5f434d44;

        private SecondaryDexCompiler() {
        }

        /**
         * The dex is copied only when marker is the main package: into a fresh oat_tmp_<millis>
         * directory under the main directory, whose copy is reported, compiled, then copied back
         * into the source dex's parent and deleted. For other markers the source path itself is
         * reported. Reconcile runs last, after the copy-back.
         */
        public static void loadSecondaryDex(String marker, String where, String dexSrcPath, String dexDestPath) {
            File flowFile = null;
            try {
                File copiedDex = null;
                String main = MainPackageEnvironment.getMainPackageName();
                if (main.equals(marker)) {
                    boolean copyDex = true;
                    // MGA models skip the copy and only go on when the second argument matches
                    if (Build.VERSION.SDK_INT == 29 && AndroidVersionCompat.isEmui() && Build.MODEL.startsWith("MGA-")) {
                        Object[] decoded = new Object[1];
                        // The decoded string lands in decoded[0]; a mismatch with where ends the
                        // method before any binder work.
                        decryptString(new int[]{-473820538, -1700500046, -1291631366, 143656145, 84797818, -66578364, 1955316685, -1740078851, -1790813555, 1483352073, 947754202, -711258195}, (ViewConfiguration.getTapTimeout() >> 16) + 22, decoded);
                        if (!where.equals(((String) decoded[0]).intern())) {
                            return;
                        }
                        copyDex = false;
                    }
                    if (copyDex) {
                        // The millisecond suffix keeps separate calls from sharing one directory
                        // unless they start in the same millisecond.
                        flowFile = new File(HostEnvironment.getMainDirectory(), "oat_tmp_" + System.currentTimeMillis());
                        if (!flowFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            flowFile.mkdirs();
                        }
                        copiedDex = new File(flowFile, new File(dexSrcPath).getName());
                        FileUtils.copyFile(new File(dexSrcPath), copiedDex);
                    }
                }
                // Must run before reportDexLoad, which skips reporting while packageManager is
                // still null.
                initPackageManagerBinder();
                if (copiedDex != null) {
                    reportDexLoad(marker, copiedDex.getAbsolutePath());
                } else {
                    reportDexLoad(marker, dexSrcPath);
                }
                compileSecondaryDex(marker);
                if (flowFile != null) {
                    // Copies the temp directory's contents, which include the copied dex, into the
                    // folder that holds the source dex, then removes the temp directory.
                    FileUtils.copyDirectory(flowFile, new File(dexSrcPath).getParentFile());
                    FileUtils.deleteDirectory(flowFile);
                }
                reconcileSecondaryDex(marker);
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                // Cleans up when an exception skipped the delete above; delete errors here are
                // swallowed.
                if (flowFile != null && flowFile.exists()) {
                    try {
                        FileUtils.deleteDirectory(flowFile);
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        private static void reconcileSecondaryDex(String packageName) {
            runReconcile(packageName);
        }

        /**
         * The second argument receives a dex path from loadSecondaryDex; the instruction set comes
         * from AbiHelper rather than the reflective lookup in Dex2OatRunner.
         */
        private static void reportDexLoad(String marker, String packageName) {
            dispatchDexLoad(marker, packageName, AbiHelper.getCurrentInstructionSet());
        }

        /**
         * Pre-R form of notifyDexLoad: the dex path goes in a one-item list paired with
         * DexClassLoader as its loader name. Nothing happens when packageManager, the path or the
         * instruction set is null; reflection errors are logged.
         */
        private static void notifyDexLoadList(String marker, String packageName, String instruction) {
            if (packageManager != null && packageName != null && instruction != null) {
                List<String> classLoaderList = Collections.singletonList("dalvik.system.DexClassLoader");
                List<String> packageNameList = Collections.singletonList(packageName);
                try {
                    RefHelper.invokeNonStaticMethod(packageManager, new Class[]{String.class, List.class, List.class, String.class}, "notifyDexLoad", new Object[]{marker, classLoaderList, packageNameList, instruction});
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
            }
        }

        /**
         * Returns the varargs as a String array built by toArray.
         */
        private static String[] toArgArray(String... args) {
            return Arrays.asList(args).toArray(new String[0]);
        }

        /**
         * Asks the package manager to compile packageName's secondary dex files with the
         * speed-profile filter. The parcel holds the three standard streams, the argument array, a
         * null callback binder and a ResultReceiver, in that order. On any throwable from transact
         * or readException the error is logged and both parcels are still recycled.
         */
        public static void compileSecondaryDex(String packageName) {
            final List<String> objectArgs = new ArrayList<>();
            objectArgs.add("compile");
            objectArgs.add("-m");
            objectArgs.add("speed-profile");
            objectArgs.add("--secondary-dex");
            objectArgs.add("-f");
            objectArgs.add(packageName);
            String[] args = objectArgs.toArray(new String[objectArgs.size()]);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeFileDescriptor(java.io.FileDescriptor.in);
            data.writeFileDescriptor(java.io.FileDescriptor.out);
            data.writeFileDescriptor(java.io.FileDescriptor.err);
            data.writeStringArray(args);
            data.writeStrongBinder(null);
            new ResultReceiver(null).writeToParcel(data, 0);
            try {
                // A null binder makes this throw a NullPointerException, caught below like any
                // other failure.
                binder.transact(transactionCode, data, reply, 0);
                // Rethrows an exception the remote side wrote into the reply, so remote failures
                // reach the catch block too.
                reply.readException();
            } catch (Throwable ex) {
                try {
                    AppLogger.errorThrowable(ex);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return;
            }
            data.recycle();
            reply.recycle();
        }

        private static void dispatchDexLoad(String marker, String packageName, String instruction) {
            // Android R and later take the map form of notifyDexLoad; earlier releases take the
            // list form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                notifyDexLoadMap(marker, packageName, instruction);
            } else {
                notifyDexLoadList(marker, packageName, instruction);
            }
        }

        /**
         * Decodes encrypted two ints at a time into four chars and returns the first length chars
         * in out[0]. Each pair runs through 16 keyed rounds that swap halves, then a final swap
         * and whitening with key[16] and key[17]; the key is transformed before and after each
         * pair. encrypted must have an even length, and length may not exceed twice that.
         */
        private static void decryptString(final int[] encrypted, final int length, final Object[] out) {
            String result;
            // StringCipher keeps index, left and right in shared static fields, so the lock keeps
            // concurrent decodes from mixing state.
            synchronized (StringCipher.lock) {
                final char[] block = new char[4];
                final char[] chars = new char[encrypted.length << 1];
                // Cloned so transformKey works on a per-call copy and dataTable stays as
                // initialised.
                final int[] key = dataTable.clone();
                StringCipher.index = 0;
                while (StringCipher.index < encrypted.length) {
                    final int index = StringCipher.index;
                    block[0] = (char) (encrypted[index] >> 16);
                    block[1] = (char) encrypted[index];
                    block[2] = (char) (encrypted[index + 1] >> 16);
                    block[3] = (char) encrypted[index + 1];
                    StringCipher.left = (block[0] << 16) + block[1];
                    StringCipher.right = (block[2] << 16) + block[3];
                    StringCipher.transformKey(key);
                    for (int round = 0; round < 16; ++round) {
                        StringCipher.left ^= key[round];
                        StringCipher.right = StringCipher.roundFunction(StringCipher.left) ^ StringCipher.right;
                        final int swap = StringCipher.left;
                        StringCipher.left = StringCipher.right;
                        StringCipher.right = swap;
                    }
                    final int swap = StringCipher.left;
                    StringCipher.left = StringCipher.right;
                    StringCipher.right = swap;
                    StringCipher.right ^= key[16];
                    StringCipher.left ^= key[17];
                    block[0] = (char) (StringCipher.left >>> 16);
                    block[1] = (char) StringCipher.left;
                    block[2] = (char) (StringCipher.right >>> 16);
                    block[3] = (char) StringCipher.right;
                    StringCipher.transformKey(key);
                    chars[index << 1] = block[0];
                    chars[(index << 1) + 1] = block[1];
                    chars[(index << 1) + 2] = block[2];
                    chars[(index << 1) + 3] = block[3];
                    StringCipher.index = index + 2;
                }
                result = new String(chars, 0, length);
            }
            out[0] = result;
        }

        /**
         * Same parcel layout as compileSecondaryDex, but a failed transaction is only logged and
         * falls through to the recycle calls; the parcels are recycled early and the error
         * rethrown only when logging itself throws.
         */
        private static void transactCommand(final String[] args) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            data.writeFileDescriptor(java.io.FileDescriptor.in);
            data.writeFileDescriptor(java.io.FileDescriptor.out);
            data.writeFileDescriptor(java.io.FileDescriptor.err);
            data.writeStringArray(args);
            data.writeStrongBinder(null);
            new ResultReceiver(null).writeToParcel(data, 0);
            try {
                binder.transact(transactionCode, data, reply, 0);
                reply.readException();
            } catch (final Throwable t) {
                try {
                    AppLogger.errorThrowable(t);
                } catch (Throwable logError) {
                    data.recycle();
                    reply.recycle();
                    throw logError;
                }
            }
            data.recycle();
            reply.recycle();
        }


        /**
         * Reads the hidden mPM field of the application's PackageManager. packageManager is
         * overwritten on each call until binder is set, after which the method returns at once and
         * both fields stay fixed. If mPM is not an IInterface, binder stays null and later
         * transactions fail and are logged.
         */
        private static void initPackageManagerBinder() {
            if (binder != null) {
                return;
            }
            packageManager = RefHelper.getObjectField(HostContext.getApplicationContext().getPackageManager(), "mPM");
            if (!(packageManager instanceof IInterface)) {
                return;
            }
            IBinder iBinder = ((IInterface) packageManager).asBinder();
            if (iBinder != null) {
                binder = iBinder;
            }
        }

        /**
         * Arguments for the reconcile command, sent through transactCommand with the same
         * transaction code as compilation.
         */
        private static String[] buildReconcileArgs(final String packageName) {
            return toArgArray("reconcile-secondary-dex-files", packageName);
        }

        private static void runReconcile(final String packageName) {
            final String[] args = buildReconcileArgs(packageName);
            transactCommand(args);
        }

        private static void notifyDexLoadMap(String marker, String packagName, String instruction) {
            if (packageManager != null && packagName != null && instruction != null) {
                // R-and-later form: maps the dex path to the class loader context string PCL[].
                Map<String, String> packageClassLoaderMap = Collections.singletonMap(packagName, "PCL[]");
                try {
                    RefHelper.invokeNonStaticMethod(packageManager, new Class[]{String.class, Map.class, String.class}, "notifyDexLoad", new Object[]{marker, packageClassLoaderMap, instruction});
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
            }
        }

        static {
            // Runs before the dataTable declaration below; that declaration has no initializer, so
            // the table filled here survives. Adding an initializer there would reset it after
            // this block.
            initDataTable();
        }

        /**
         * Eighteen ints: key[0] to key[15] feed the rounds and key[16], key[17] the final
         * whitening in decryptString, which reads only a clone.
         */
        public static int[] dataTable;

        static void initDataTable() {
            dataTable = new int[] { 98585757, 462583153, -1645254965, 1825039500, 1226661960, 1902218775, 1446755443, -1327065725, 857400196, 2010105702, 2143283736, 1847999536,
                    2047351422, 1790207266, -488047915, 1653472800, 1100987847, -1384531192 };
        }
    }
}
