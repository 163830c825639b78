/*
 * Role of the current process, chosen by HostContext.init from its process name.
 */
package com.calvitia.sdk.context;

public enum ProcessType {
    MAIN, SERVER, APP, UNDEFINED
}
