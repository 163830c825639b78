package com.fennono.sdk

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calvitia.sdk.CalviTia
import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.callback.FennoNoLinkerRuleSaveListener
import com.fennono.sdk.dialog.FennoNoLinkerRuleSaveDialog
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.ext.RuleConfigManager
import com.fennono.sdk.model.RecordList
import com.fennono.sdk.utils.FennoNoRuleSaveRestoreUtils
import com.zalvono.sdk.R

/**
 * What the in-game menu asks of the helper: ending the game, the click linker, and the engine's
 * broadcast and configuration calls, which GmObject makes.
 */
object FennoNoObject {

    /** Ends the virtual app: the engine kills its processes. */
    @JvmStatic
    fun killApp(packageName: String) {
        CalviTia.n().killApplication(packageName)
    }

    /** Sends the intent through the engine's broadcast hub, to the receivers registered there. */
    @JvmStatic
    fun sendFennoNoBinderBroadcast(intent: Intent) {
        GmObject.broadcastIntent(intent)
    }

    @JvmStatic
    fun setFennoNoConfigurationContext(builder: FennoNoConfigContextBuilder) {
        GmObject.applyConfigContext(builder)
    }

    /**
     * Opens the click linker over the activity: its click rules come back as float points and the
     * linker's menu floats beside them. The menu's record button saves the rules under a name,
     * its back button closes the linker, points and menu.
     */
    @JvmStatic
    fun openLinker(activity: Activity) {
        val config = RuleConfigManager.getOrCreateConfig(activity)
        FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindowsFromConfig(activity, config)
        val menuTag = Ext.activityScopedTag(activity, Ext.menuTag)
        EasyFloat.with(activity)
            .g(Ext.inflateLayout(R.layout.click_item_group)) { menu ->
                menu.findViewById<View>(R.id.record).setOnClickListener {
                    FennoNoLinkerRuleSaveDialog.show(activity.fragmentManager, config, object : FennoNoLinkerRuleSaveListener {
                        override fun onRulesSaved(ruleList: ArrayList<RecordList>) {}
                    })
                }
                menu.findViewById<View>(R.id.back).setOnClickListener {
                    config.tagList.forEach {
                        EasyFloat.r(it, true)
                        FennoNoLinkViewManager.removeView(it)
                    }
                    EasyFloat.r(menuTag, true)
                }
            }
            .A(menuTag)
            .I(true)
            .J()
    }
}
