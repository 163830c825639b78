package com.calvitia.sdk.server.virtualservice.am;

/**
 * Told when a virtual app process dies.
 */
public interface ProcessDiedListener {
    void onProcessDied(ProcessRecord processRecord);
}
