/*
 * Callback pair that receives a new and a previous version number with their authority strings,
 * once for an update and once for a removal.
 */
package com.calvitia.sdk.event;

public interface OnSDKVersionChangedListener {

    void onSdkVersionUpdated(int version, String authority, int oldVersion, String oldAuthority);

    void onSdkVersionRemoved(int version, String authority, int oldVersion, String oldAuthority);
}
