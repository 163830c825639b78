/*
 * Parses an instrument shell command carried in a Bundle, starts instrumentation of the named
 * component through WindowInsets.getInstance().startInstrumentation2, and blocks the calling
 * thread until the tests end. The constructor builds InstrumentArguments through
 * splitShellCommand, skipArguments and the option loop in parseArguments, and start() turns those
 * arguments into a ComponentName and a flag word. start() also hands the target side a
 * LiteServiceConnection around this process's UiAutomation. Status results come back through the
 * anonymous callback into reportStatus, which tracks each test in testDescriptions and calls
 * finish() once every test has left the start state. waitForTests polls once a second until that
 * volatile flag is set or no running packages remain.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;
import com.calvitia.sdk.reflect.RefHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 接管Instrument模式下的进程启动
 */
public class InstrumentCommandRunner {
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    /**
     * Distinct bits, so they can be ORed into one flag word; start() builds the word from the same
     * literal values 1, 2, 4 and 8 rather than from these names.
     */
    public static final int FLAG_DISABLE_HIDDEN_API_CHECKS = 1;
    public static final int FLAG_DISABLE_TEST_API_CHECKS = 2;
    public static final int FLAG_DISABLE_ISOLATED_STORAGE = 4;
    public static final int FLAG_NO_RESTART = 8;

    /**
     * Codes compared against resultCode in reportStatus: 2 (in progress) and -1 (error) are
     * dropped there, and 1 (start) marks a test as still pending.
     */
    static final int STATUS_START = 1;
    static final int STATUS_OK = 0;
    static final int STATUS_IN_PROGRESS = 2;
    static final int STATUS_ERROR = -1;
    static final int STATUS_FAILURE = -2;
    static final int STATUS_IGNORED = -3;
    static final int STATUS_ASSUMPTION_FAILURE = -4;

    Instrumentation instrumentation;
    InstrumentArguments arguments;
    UiAutomation automation;
    /**
     * One slot per test, indexed by the reported "current" value minus one, and allocated lazily
     * from the first "numtests" value seen.
     */
    TestDescription[] testDescriptions;
    /**
     * Keys of -e options that parseArguments drops.
     */
    ArrayList<String> excludedAnnotations;
    /**
     * Written by finish(), which the result callback can reach, and read by the waitForTests loop;
     * volatile lets the waiting thread see the write.
     */
    volatile boolean finished = false;

    /**
     * Monitor used only for the one-second timed wait; nothing in this class notifies it.
     */
    private Object waitLock = new Object();

    /**
     * Result callback: it forwards each result to the platform Instrumentation.sendStatus when an
     * instrumentation is set, then records the result through dispatchStatus.
     */
    private InstrumentResultCallback instrumentationWatcher = new InstrumentResultCallback() {
        private static int stateIndex = 0;
        private static int stateSeed = 1;
        @Override
        public void onResult(int resultCode, Bundle results) {
            int seedTemp = stateSeed;
            int next = seedTemp + 73;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                Instrumentation instrumentation = InstrumentCommandRunner.this.instrumentation;
                if (instrumentation != null) {
                    seedTemp += 53;
                    stateIndex = seedTemp % 128;
                    if (seedTemp % 2 != 0) {
                        instrumentation.sendStatus(resultCode, results);
                        throw null;
                    }
                    instrumentation.sendStatus(resultCode, results);
                }
                // If bookkeeping throws, for example on a bundle with no "current" key, the error
                // is logged and finish() is called so that waitForTests stops instead of waiting
                // on a test that will never report.
                try {
                    dispatchStatus(InstrumentCommandRunner.this, resultCode, results);
                } catch (Throwable th) {
                    AppLogger.errorThrowable(th);
                    InstrumentCommandRunner.this.finish();
                }
                return;
            }
            throw null;
        }
    };


    /**
     * 初始化Instrument环境
     *
     * @param instrumentation instrumentation
     */
    public InstrumentCommandRunner(Instrumentation instrumentation, Bundle data) {
        excludedAnnotations = new ArrayList<>();
        excludedAnnotations.add("notAnnotation");

        this.instrumentation = instrumentation;
        // parseArguments consults excludedAnnotations, so the list has to be filled before this
        // call.
        this.arguments = parseArguments(data);
    }

    /**
     * Forwards a status report from the watcher callback to {@link #reportStatus(int, Bundle)}.
     */
    static void dispatchStatus(InstrumentCommandRunner runner, int resultCode, Bundle results) {
        int seedTemp = sequenceA + 5;
        sequenceB = seedTemp % 128;
        runner.reportStatus(resultCode, results);
        if (seedTemp % 2 != 0) {
            int next = sequenceA + 89;
            sequenceB = next % 128;
            return;
        }
        throw null;
    }

    /**
     * Removes tokens from the head of the list; parseArguments uses it to discard the first two
     * tokens of the command.
     */
    private void skipArguments(List<String> args, int skip) {
        int seedTemp = sequenceB + 15;
        sequenceA = seedTemp % 128;
        int i = seedTemp % 2 != 0 ? 1 : 0;
        while (i < skip) {
            int next = sequenceA + 63;
            sequenceB = next % 128;
            args.remove(0);
            if (next % 2 == 0) {
                i += 112;
                continue;
            }
            i++;
        }
        seedTemp = sequenceA + 61;
        sequenceB = seedTemp % 128;
    }

    /**
     * Example: numtests 3 and current 2 with resultCode 1 create slot 1 with status 1, and
     * allFinished stays false because slot 0 is still null. Only after all three slots hold a
     * status other than 1 is finish() called. A missing "current" reads as 0 through
     * Bundle.getInt, and index -1 then throws to the callback.
     */
    private void reportStatus(int resultCode, Bundle results) {
        if (resultCode == 2) {
            return;
        }
        if (resultCode == -1) {
            int errorSeq = sequenceA + 73;
            sequenceB = errorSeq % 128;
            return;
        }
        int totalTests = results.getInt("numtests");
        // Sized only once, so a later report carrying a different numtests does not resize the
        // array.
        if (testDescriptions == null) {
            testDescriptions = new TestDescription[totalTests];
        }
        int current = results.getInt("current");
        String name = results.getString("test");
        TestDescription description = testDescriptions[current - 1];
        // An existing entry keeps the name and number from its first report; later reports only
        // replace its status.
        if (description == null) {
            description = new TestDescription();
            description.testNumber = current;
            description.testName = name;
        }
        description.testStatus = resultCode;
        testDescriptions[current - 1] = description;
        // all tests are done once every slot is filled and none is still in the start state
        boolean allFinished = true;
        for (TestDescription testDescription : testDescriptions) {
            if (testDescription == null || testDescription.testStatus == 1) {
                int pendingSeq = sequenceA + 31;
                sequenceB = pendingSeq % 128;
                allFinished = false;
                break;
            }
        }
        if (allFinished) {
            int finishSeq = sequenceB + 13;
            sequenceA = finishSeq % 128;
            finish();
            if (finishSeq % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
    }

    /**
     * Maps "all" to -1 and "current" or "cur" to -2, and passes any other text to
     * Integer.parseInt. For example, "10" gives 10, while "abc" or null throws
     * NumberFormatException. parseArguments uses this for the --user value.
     */
    private int parseTestIndex(String index) {
        int seedTemp = sequenceA + 1;
        sequenceB = seedTemp % 128;
        if ("all".equals(index)) {
            seedTemp = sequenceB + 91;
            sequenceA = seedTemp % 128;
            return -1;
        }
        if (!"current".equals(index)) {
            if (!"cur".equals(index)) {
                return Integer.parseInt(index);
            }
            seedTemp = sequenceA + 119;
            sequenceB = seedTemp % 128;
        }
        return -2;
    }

    /**
     * Each round waits the full second, since nothing notifies waitLock, then logs the running
     * packages. It recurses while the list is non-empty and finished is still false, so the test
     * ends on whichever of those happens first.
     */
    private void waitForTests() throws InterruptedException {
        synchronized (waitLock) {
            waitLock.wait(1000L);
            List packages = WindowInsets.getInstance().listRunningPackages();
            AppLogger.debug("test all app:" + packages);
            if (!packages.isEmpty() && !finished) {
                waitForTests();
            } else {
                AppLogger.debug("test over");
            }
        }
    }

    public void start() {
        try {
            automation = instrumentation.getUiAutomation();

            // A component such as "com.example/.Runner" splits into "com.example" and ".Runner",
            // and the class expands below to "com.example.Runner". Text without '/' throws
            // ArrayIndexOutOfBoundsException, which the outer catch only logs.
            String[] comp = arguments.componentNameArg.split("/");
            String pkg = comp[0];
            String cls = comp[1];
            if (comp[1].startsWith(".")) {
                cls = pkg + cls;
                int startSeq = sequenceB + 33;
                sequenceA = startSeq % 128;
            }
            ComponentName component = new ComponentName(pkg, cls);
            // The flag word starts from bit 1 for disabled hidden API checks; --no-restart later
            // adds bit 8.
            int flags = arguments.disableHiddenApiChecks ? 1 : 0;
            if (arguments.disableTestApiChecks) {
                int testApiSeq = sequenceB + 15;
                sequenceA = testApiSeq % 128;
                if (testApiSeq % 2 != 0) {
                    flags |= 2;
                } else {
                    flags |= 4;
                }
            }
            if (arguments.disableIsolatedStorage) {
                int isolatedSeq = sequenceB + 105;
                sequenceA = isolatedSeq % 128;
                if (isolatedSeq % 2 != 0) {
                    flags = flags & 2;
                } else {
                    flags |= 2;
                }
            }
            if (arguments.noRestart) {
                int noRestartSeqA = sequenceA;
                sequenceB = (noRestartSeqA + 101) % 128;
                sequenceB = (noRestartSeqA + 97) % 128;
                flags |= 8;
            }
            // Wraps the anonymous callback so that platform results reach reportStatus.
            InstrumentWatcher instrumentationWatcher = new InstrumentWatcher(this.instrumentationWatcher);
            // The connection rides in the instrumentation arguments under "HostServiceConnection",
            // the key InstrumentationLoader reads back to build its UiAutomation proxy.
            LiteServiceConnection serviceConnection = new LiteServiceConnection(automation);

            arguments.args.putBinder("HostServiceConnection", serviceConnection);
            // Reads UiAutomation's private connection field by reflection so that it can be passed
            // to startInstrumentation2.
            IUiAutomationConnection connection = (IUiAutomationConnection) RefHelper.getObjectField(automation, "mUiAutomationConnection");
            WindowInsets.getInstance().startInstrumentation2(component, arguments.profileFile, flags,
                    arguments.args, instrumentationWatcher, connection, android.os.Process.myUid(), null);
            // Blocks here until the tests finish; any throwable from this method is logged and not
            // rethrown to the caller.
            waitForTests();
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
        }
    }

    /**
     * The first two tokens are dropped, the last token is taken as the component, and the rest are
     * then read front to back. Example: "am instrument -w -e class Foo com.x/.Runner" gives
     * component "com.x/.Runner", then handles -w, and stores "class" with the value "Foo".
     */
    public InstrumentArguments parseArguments(Bundle data) {
        String shell = data.getString("shell");
        LinkedList<String> queue = splitShellCommand(shell);
        InstrumentArguments instrument = new InstrumentArguments();
        this.skipArguments(queue, 2);
        String firstNext = queue.pollLast();
        instrument.componentNameArg = firstNext;
        while (!queue.isEmpty()) {
            int loopSeq = sequenceB + 21;
            sequenceA = loopSeq % 128;
            String arg = queue.poll();
            if (arg.equals("-e")) {
                String key = queue.poll();
                String value = queue.poll();
                // Both the key and its value are already polled, so skipping an excluded key
                // leaves the remaining tokens aligned.
                if (excludedAnnotations.contains(key)) {
                    continue;
                }
                if (!value.startsWith("'")) {
                    int quoteSeq = sequenceA + 95;
                    sequenceB = quoteSeq % 128;
                    if (quoteSeq % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    } else if (value.startsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                } else {
                    // A value wrapped in single quotes loses its first and last characters, so
                    // 'abc' becomes abc.
                    value = value.substring(1, value.length() - 1);
                }
                instrument.args.putString(key, value);
            } else if (arg.equals("-p")) {
                instrument.profileFile = queue.poll();
            } else if (arg.equals("-w")) {
                int waitSeq = sequenceB + 73;
                sequenceA = waitSeq % 128;
                if (waitSeq % 2 != 0) {
                    instrument.wait = false;
                } else {
                    instrument.wait = true;
                }
            } else if (arg.equals("-r")) {
                instrument.rawMode = true;
                int rawSeq = sequenceB + 115;
                sequenceA = rawSeq % 128;
            } else if (arg.equals("-m")) {
                int protoStdSeq = sequenceB + 33;
                sequenceA = protoStdSeq % 128;
                instrument.protoStd = true;
            } else if (arg.equals("-f")) {
                int protoFileSeq = sequenceA + 75;
                sequenceB = protoFileSeq % 128;
                instrument.protoFile = true;
                // Uses peek rather than poll, so a following option such as "-w" is not taken as
                // the file; only a non-empty token that does not start with "-" is consumed.
                String p = queue.peek();
                if (!TextUtils.isEmpty(p) && !p.startsWith("-")) {
                    protoFileSeq = sequenceB + 117;
                    sequenceA = protoFileSeq % 128;
                    instrument.profileFile = queue.poll();
                }
            } else if (arg.equals("--no_window_animation") || arg.equals("--no-window-animation")) {
                instrument.noWindowAnimation = true;
            } else if (arg.equals("--no-hidden-api-checks")) {
                instrument.disableHiddenApiChecks = true;
            } else if (arg.equals("--no-test-api-access")) {
                instrument.disableTestApiChecks = false;
            } else if (arg.equals("--no-isolated-storage")) {
                instrument.disableIsolatedStorage = true;
            } else if (arg.equals("--user")) {
                int userSeq = sequenceA + 59;
                sequenceB = userSeq % 128;
                if (userSeq % 2 != 0) {
                    instrument.userId = parseTestIndex(queue.poll());
                } else {
                    instrument.userId = parseTestIndex(queue.poll());
                    throw null;
                }
            } else if (arg.equals("--abi")) {
                instrument.abi = queue.poll();
            } else if (arg.equals("--no-restart")) {
                instrument.noRestart = true;
            } else {
                // Unknown options are only logged; any value token that follows them is then read
                // as an option of its own.
                AppLogger.error("Error：Unknown option :" + arg);
            }
        }
        AppLogger.debug("parseInstrument:" + instrument);
        return instrument;
    }

    /**
     * Trims the text, splits on single spaces and drops the empty pieces left by runs of spaces,
     * so " a  b " gives [a, b]. A null command throws NullPointerException at trim.
     */
    public LinkedList<String> splitShellCommand(String shellCommand) {
        String opShell = shellCommand.trim();
        LinkedList<String> list = new LinkedList<>();
        String[] block = opShell.split(" ");
        int splitSeq = sequenceA + 13;
        sequenceB = splitSeq % 128;
        for (int i = 0; i < block.length; i++) {
            splitSeq = sequenceB + 47;
            sequenceA = splitSeq % 128;
            if (!TextUtils.isEmpty(block[i])) {
                list.add(block[i].trim());
            }
        }
        return list;
    }

    /**
     * Sets only the flag and notifies no one, so waitForTests notices it at its next one-second
     * check.
     */
    public void finish() {
        int finishSeq = sequenceA + 19;
        sequenceB = finishSeq % 128;
        finished = true;
        finishSeq = sequenceA + 115;
        sequenceB = finishSeq % 128;
    }

    /**
     * Per-test record: the name and number come from the first report for that index, and the
     * status is replaced on each report.
     */
    public static class TestDescription {
        String testName;
        int testStatus;
        int testNumber;

        private TestDescription() {}
    }
}
