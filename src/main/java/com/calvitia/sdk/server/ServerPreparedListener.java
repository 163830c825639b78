package com.calvitia.sdk.server;

/**
 * A registered service binder that wants to know when the server has registered all services.
 */
public interface ServerPreparedListener {

    void onServerPrepared();
}
