package com.calvitia.sdk.client.hook.unittest;

import android.os.Bundle;

/** The options of an {@code am instrument} command line, as InstrumentCommandRunner parses them. */
public class InstrumentArguments {
    /** The "-e key value" pairs, handed to the instrumentation. */
    public Bundle args = new Bundle();
    public String componentNameArg;
    public String profileFile;
    public boolean wait;
    public boolean rawMode;
    public boolean protoStd;
    public boolean protoFile;
    public boolean noWindowAnimation;
    public boolean disableHiddenApiChecks;
    /** On unless "--no-test-api-access" turns it off, as for the platform's am. */
    public boolean disableTestApiChecks = true;
    public boolean disableIsolatedStorage;
    public boolean noRestart;
    /** "--user": the current user unless given. */
    public int userId = -2;
    public String abi;
}
