package com.volcengine.cloudcore.common.mode;

/** Stand-in for the Volcengine cloud SDK's queue entry (the SDK is not rebuilt): the user's place in the queue. */
public class QueueInfo {
    public int userPosition;

    public QueueInfo(int userPosition) {
        this.userPosition = userPosition;
    }
}
