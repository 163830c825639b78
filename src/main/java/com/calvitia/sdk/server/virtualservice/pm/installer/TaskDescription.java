package com.calvitia.sdk.server.virtualservice.pm.installer;

/**
 * Hands a session the other sessions of its installer (the children of a multi-package session).
 */
public interface TaskDescription {
    PackageInstallerSession getSession(int sessionId);
}
