package com.calvitia.sdk.utils;

import org.junit.Test;

/** A command is waited for to its end, however much it prints. */
public class ShellUtilsTest {

    /** About 1.3 MB of output, far more than a pipe holds: the wait still returns. */
    @Test(timeout = 30000)
    public void waitingForALoudCommandReturns() {
        ShellUtils.execAndWait("seq 1 200000");
    }
}
