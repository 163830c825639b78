/*
 * Starts ANR and native crash tracers from the vmos_trace library when those classes can be
 * loaded, and routes each tracer report to reportCrash with type anr or native.
 */
package com.calvitia.sdk.trace;

import android.app.Application;

import com.calvitia.sdk.logger.AppLogger;
import com.vmos.trace.vmos_trace.ReportCallback;
import com.vmos.trace.vmos_trace.trace.NativeCrashTracer;
import com.vmos.trace.vmos_trace.trace.SignalAnrTracer;

public class VMOSTrace extends ActionBar {

    /**
     * Probes for SignalAnrTracer by name only; a ClassNotFoundException makes this return false,
     * so onTrace logs an error and starts nothing.
     */
    public static boolean isVmosTraceAvailable() {
        try {
            Class.forName("com.vmos.trace.vmos_trace.trace.SignalAnrTracer");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onTrace(Application context, boolean trace_anr, boolean trace_native_crash) {
        if (!isVmosTraceAvailable()) {
            AppLogger.error("VMOS Trace SDK is not integrated");
            return;
        }
        AppLogger.debug("VMOS Trace init enableTraceAnr:" + trace_anr + " enableTraceNativeCrash:" + trace_native_crash);
        // Each flag creates its own tracer with its own callback; with both flags false, only the
        // debug line above is logged.
        if (trace_anr) {
            SignalAnrTracer signalAnrTracer = new SignalAnrTracer(context, new ReportCallback() {
                @Override
                public void onReport(String reportName, String reportContent, String crashThread, String tid) {
                    AppLogger.debug("VMOSTrace report: " + reportName);
                    // The report name fills both the crash_name and the crash_message slots, while
                    // reportContent becomes the stack trace.
                    reportCrash("anr", reportName, reportName, reportContent, crashThread, tid);
                }
            });
            signalAnrTracer.onStartTrace();
        }
        if (trace_native_crash) {
            NativeCrashTracer nativeCrashTracer = new NativeCrashTracer(context, new ReportCallback() {
                @Override
                public void onReport(String reportName, String reportContent, String crashThread, String tid) {
                    AppLogger.debug("VMOSTrace report: " + reportName);
                    reportCrash("native", reportName, reportName, reportContent, crashThread, tid);
                }
            });
            nativeCrashTracer.onStartTrace();
        }
    }
}
