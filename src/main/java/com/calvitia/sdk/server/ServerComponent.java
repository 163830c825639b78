package com.calvitia.sdk.server;

/**
 * A virtual service that is told once the server has registered all its services.
 */
public interface ServerComponent {
    void onServerPrepared();
}
