package com.fennono.sdk

import com.fennono.sdk.callback.FennoNoActivityCallbackDelegate
import com.fennono.sdk.callback.FennoNoApplicationLifecycleDelegate
import com.fennono.sdk.proxy.FennoNoIntentInterceptor
import com.calvitia.sdk.application.ActivityCallbackDelegate
import com.calvitia.sdk.application.ApplicationLifecycleDelegate
import com.calvitia.sdk.application.ContentProviderInterceptor
import com.calvitia.sdk.application.DeviceEnvOverrider
import com.calvitia.sdk.application.EventInterceptor
import com.calvitia.sdk.application.NotificationInterceptor
import com.calvitia.sdk.application.TraceInterface

/**
 * Collects package options. Every setter returns this for chaining, and a null class argument
 * keeps the earlier value.
 */
class FennoNoPackageBuilder {
    var isAllowCreateShortcut = false
        private set
    var isAllowCreateDynamicShortcut = false
        private set
    /**
     * Unlike the other interceptor fields, this one keeps the Class object rather than its name.
     */
    var intentInterceptorClassName: Class<out FennoNoIntentInterceptor>? = null
        private set
    var notificationInterceptorClassName: String? = null
        private set
    var eventInterceptorClassName: String? = null
        private set
    var isEnableTraceAnr = false
        private set
    var isEnableTraceNativeCrash = false
        private set
    /**
     * Stays null until the first registration. It maps an authority to an interceptor class name.
     */
    var providerInterceptorClassNames: MutableMap<String, String>? = null
        private set

    var traceInterfaceClassName: String? = null
        private set
    var deviceEnvOverriderClassName: String? = null
        private set


    fun setFennoNoIntentInterceptor(clazz: Class<out FennoNoIntentInterceptor>?): FennoNoPackageBuilder {
        if (clazz != null) {
            intentInterceptorClassName = clazz
        }
        return this
    }

    fun setFennoNoNotificationInterceptor(clazz: Class<out NotificationInterceptor?>?): FennoNoPackageBuilder {
        if (clazz != null) {
            notificationInterceptorClassName = clazz.getName()
        }
        return this
    }

    @Deprecated("")
    fun registerContentProviderIntercept(
        authority: String?,
        clazz: Class<out ContentProviderInterceptor>?
    ): FennoNoPackageBuilder {
        // Both arguments are required. Registering the same authority again replaces the earlier
        // class name.
        if (authority != null && clazz != null) {
            if (providerInterceptorClassNames == null) {
                providerInterceptorClassNames = HashMap()
            }
            providerInterceptorClassNames!![authority] = clazz.name
        }
        return this
    }

    /**
     * Activity生命周期监听的类
     */
    fun getActivityCallbackDelegateClassName(): Class<out ActivityCallbackDelegate> {
        // Fixed value with no setter; it always returns FennoNoActivityCallbackDelegate.
        return FennoNoActivityCallbackDelegate::class.java
    }

    /**
     * 事件拦截器
     */
    fun setFennoNoEventInterceptor(clazz: Class<out EventInterceptor?>?): FennoNoPackageBuilder {
        if (clazz != null) {
            eventInterceptorClassName = clazz.getName()
        }
        return this
    }

    /**
     * Flag setters overwrite unconditionally, so passing false clears an earlier true.
     */
    fun setFennoNoEnableTraceNativeCrash(enable: Boolean): FennoNoPackageBuilder {
        this.isEnableTraceNativeCrash = enable
        return this
    }

    /**
     * 设置ANR监听
     */
    fun setFennoNoEnableTraceAnr(enable: Boolean): FennoNoPackageBuilder {
        this.isEnableTraceAnr = enable
        return this
    }

    fun setFennoNoTraceInterfaceClassName(clazz: Class<out TraceInterface?>?): FennoNoPackageBuilder {
        if (clazz != null) {
            traceInterfaceClassName = clazz.getName()
        }
        return this
    }

    /**
     * 环境变量覆盖
     */
    fun setFennoNoDeviceEnvOverriderClassName(clazz: Class<out DeviceEnvOverrider?>?): FennoNoPackageBuilder {
        if (clazz != null) {
            deviceEnvOverriderClassName = clazz.getName()
        }
        return this
    }

    /**
     * APP生命周期监听
     */
    fun getApplicationLifecycleDelegateClassName(): Class<out ApplicationLifecycleDelegate> {
        // Fixed value with no setter; it always returns FennoNoApplicationLifecycleDelegate.
        return FennoNoApplicationLifecycleDelegate::class.java
    }

    /**
     * 是否允许创建快捷方式
     */
    fun setFennoNoAllowCreateShortcut(allowCreateShortcut: Boolean): FennoNoPackageBuilder {
        this.isAllowCreateShortcut = allowCreateShortcut
        return this
    }

    fun setFennoNoAllowCreateDynamicShortcut(allowCreateDynamicShortcut: Boolean): FennoNoPackageBuilder {
        this.isAllowCreateDynamicShortcut = allowCreateDynamicShortcut
        return this
    }


}
