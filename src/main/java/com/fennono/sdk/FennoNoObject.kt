package com.fennono.sdk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.calvitia.sdk.CalviTia
import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.callback.FennoNoLinkerOperateListener
import com.fennono.sdk.callback.FennoNoLinkerRuleSaveListener
import com.fennono.sdk.dialog.FennoNoLinkerRuleSaveDialog
import com.fennono.sdk.dialog.FennoNoOperateMenuDialog
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.ext.FennoNoLinkerConfig
import com.fennono.sdk.ext.RuleConfigManager
import com.fennono.sdk.ext.activityScopedKey
import com.fennono.sdk.model.RecordBean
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
     * linker's menu floats beside them. The menu adds a rule of the click type picked in the operate
     * menu (single 1, double 2, long 3, slide 4), removes the last one, hides and shows the points,
     * saves the rules under a name (record) and closes the linker (back).
     */
    @JvmStatic
    fun openLinker(activity: Activity) {
        val config = RuleConfigManager.getOrCreateConfig(activity)
        FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindowsFromConfig(activity, config)
        val menuTag = Ext.activityScopedTag(activity, Ext.menuTag)
        EasyFloat.with(activity)
            .g(Ext.inflateLayout(R.layout.click_item_group)) { menu ->
                menu.findViewById<View>(R.id.add).setOnClickListener {
                    FennoNoOperateMenuDialog.show(activity.fragmentManager, object : FennoNoLinkerOperateListener {
                        override fun onShow() = addRule(activity, config, 1)
                        override fun onDismiss() = addRule(activity, config, 2)
                        override fun onReset() = addRule(activity, config, 3)
                        override fun onHide() = addRule(activity, config, 4)
                    })
                }
                menu.findViewById<View>(R.id.subtract).setOnClickListener {
                    val rule = config.recordBeanList.removeLastOrNull() ?: return@setOnClickListener
                    for (tag in listOf("linker${rule.title}", "linkert${rule.title}").map { it.activityScopedKey(activity) }) {
                        closePoint(tag)
                        config.tagList.remove(tag)
                    }
                    config.decrementRuleNumber()
                }
                menu.findViewById<ImageView>(R.id.eye).setOnClickListener { eye ->
                    config.visualStatus = !config.visualStatus
                    config.tagList.forEach { closePoint(it) }
                    if (config.visualStatus) FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindowsFromConfig(activity, config)
                    (eye as ImageView).setImageResource(if (config.visualStatus) R.drawable.icon_eye_open else R.drawable.icon_eye_close)
                }
                menu.findViewById<View>(R.id.record).setOnClickListener {
                    FennoNoLinkerRuleSaveDialog.show(activity.fragmentManager, config, object : FennoNoLinkerRuleSaveListener {
                        override fun onRulesSaved(ruleList: ArrayList<RecordList>) {}
                    })
                }
                menu.findViewById<View>(R.id.back).setOnClickListener {
                    config.tagList.forEach { closePoint(it) }
                    EasyFloat.r(menuTag, true)
                }
            }
            .A(menuTag)
            .I(true)
            .J()
    }

    /** The new rule's point floats at the screen's corner, to be dragged where it clicks. */
    private fun addRule(activity: Activity, config: FennoNoLinkerConfig, type: Int) {
        config.recordBeanList.add(RecordBean("${config.recordBeanList.size + 1}", type))
        FennoNoRuleSaveRestoreUtils.restoreRuleFloatWindowsFromConfig(activity, config)
    }

    private fun closePoint(tag: String) {
        EasyFloat.r(tag, true)
        FennoNoLinkViewManager.removeView(tag)
    }
}
