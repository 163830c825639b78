/*
 * Gathers shared SDK helpers that depend on the host app's context, plus a mutable sourceTag that
 * RuleConfigManager reads as the outer key of its config cache.
 */
package com.fennono.sdk.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.LayoutRes

import com.calvitia.sdk.context.HostContext

object Ext {
    val fileProviderAuthority: String = HostContext.getPackageName() + ".file.provider"

    @JvmStatic
    fun inflateLayout(@LayoutRes viewId: Int): View {
        // A null root means the layout's root LayoutParams are not fitted to any parent.
        return LayoutInflater.from(HostContext.getApplicationContext()).inflate(viewId, null)
    }

    @JvmStatic
    var sourceTag = ""
    val menuTag = "FENNONO_MENU"

    /** Starts the names of the SDK's SharedPreferences files. */
    @JvmStatic
    fun getSpPrefix() = "fennono_"

    @JvmStatic
    fun activityScopedTag(context: Activity, tag: String) = context::class.java.name + "-" + tag
}
