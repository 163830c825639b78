package com.calvitia.sdk.client.virtualservice;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.logger.AppLogger;

import java.net.ConnectException;

/**
 * Binds the named service lazily through com.calvitia.sdk.client.TaskDescription and binds it again
 * whenever the server pid differs from the one recorded at the last bind.
 */
public abstract class TaskDescription<S extends IInterface> {

    private final String serviceName;
    private S service;
    private int connectionId;

    public TaskDescription(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * 判断虚拟服务是否可用
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            // Counts as connected only when a service exists and was obtained from the pid the
            // server reports now. A recorded pid of 0 or less never counts, and any exception
            // counts as not connected.
            if (service != null && connectionId > 0
                    && connectionId == com.calvitia.sdk.client.TaskDescription.getInstance().getServerPid()) {
                connected = true;
            }
        } catch (Exception ignored) {
        }
        return connected;
    }

    /**
     * 将 IBinder 转换为服务接口
     */
    public abstract S toInterface(IBinder binder);

    /**
     * Errors, including the ConnectException thrown when no binder converts, are logged and not
     * rethrown, so callers can receive null.
     */
    protected S getService() {
        try {
            if (!isConnected()) {
                service = null;
                IBinder rawIBinder = com.calvitia.sdk.client.TaskDescription.getInstance()
                        .getServiceBinder2(serviceName);
                connectionId = com.calvitia.sdk.client.TaskDescription.getInstance().getServerPid();
                service = toInterface(rawIBinder);
            }
            if (service == null) {
                throw new ConnectException("virtual service not connected: " + serviceName);
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        return service;
    }

}
