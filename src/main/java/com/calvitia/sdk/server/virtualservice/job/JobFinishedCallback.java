package com.calvitia.sdk.server.virtualservice.job;

/**
 * Told by a JobServiceContext when its run is over (finished, stopped or failed to start), with
 * the host job id, so the proxy service drops the context it keeps under that id.
 */
public interface JobFinishedCallback {

    void onJobFinished(int jobId);
}
