package com.calvitia.sdk.server.customservice.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.utils.GsonUtils;

/**
 * Holds the device environment of the space. setDeviceInfo replaces it (and persists it as JSON
 * in shared preferences when asked); updateDeviceInfo changes only the properties it names.
 */
public class DeviceManagerService extends IDeviceManager.Stub {

    private static DeviceManagerService instance;

    private final SharedPreferences devicePrefs = HostContext.getApplicationContext().getSharedPreferences(
            "device_env", Context.MODE_PRIVATE);

    private DeviceEnvInfo deviceInfo;

    public static DeviceManagerService getDefault() {
        synchronized (DeviceManagerService.class) {
            if (instance == null) {
                instance = new DeviceManagerService();
            }
            return instance;
        }
    }

    @Override
    public synchronized DeviceEnvInfo getDeviceInfo() {
        if (deviceInfo == null) {
            String json = devicePrefs.getString("latest", null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    deviceInfo = GsonUtils.fromJson(json, DeviceEnvInfo.class);
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
            }
            if (deviceInfo == null) {
                deviceInfo = new DeviceEnvInfo();
            }
        }
        return deviceInfo;
    }

    @Override
    public synchronized void setDeviceInfo(DeviceEnvInfo info, boolean isAsLatest) {
        if (info == null) {
            return;
        }
        deviceInfo = info;
        if (isAsLatest) {
            devicePrefs.edit().putString("latest", GsonUtils.toJson(info)).apply();
        }
    }

    @Override
    public synchronized void updateDeviceInfo(DeviceEnvInfo info) {
        if (info == null) {
            return;
        }
        getDeviceInfo().properties.putAll(info.properties);
    }
}
