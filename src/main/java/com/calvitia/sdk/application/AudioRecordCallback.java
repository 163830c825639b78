package com.calvitia.sdk.application;

/**
 * Callback a host app registers for audio recording events in the space.
 */
public interface AudioRecordCallback {
}
