/*
 * Holds one activity's rule state: a rule counter, tag and record lists, play and visibility
 * flags, and a size set to 2dp in pixels when the object is built. RuleConfigManager caches these
 * per activity class.
 */
package com.fennono.sdk.ext

import com.fennono.sdk.model.RecordBean

import java.util.ArrayList

class FennoNoLinkerConfig(
    var ruleNumber: Int = 0,
    var tagList: ArrayList<String> = arrayListOf(),
    var recordBeanList: ArrayList<RecordBean> = arrayListOf(),
    var playStatus: Boolean = false,
    var visualStatus: Boolean = true,
    var size: Int = 2f.dpToPx()
) {

    fun incrementRuleNumber() {
        ruleNumber++
    }

    fun decrementRuleNumber() {
        ruleNumber--
    }

    /**
     * Leaves out playStatus, visualStatus and size.
     */
    override fun toString(): String {
        return "FennoNoLinkerConfig(ruleNumber=$ruleNumber, tagList=$tagList, recordBeanList=$recordBeanList)"
    }

    /**
     * The lists are shared by reference, not copied, so later changes to either object's lists
     * show in both.
     */
    fun copyFrom(config: FennoNoLinkerConfig) {
        this.ruleNumber = config.ruleNumber
        this.tagList = config.tagList
        this.recordBeanList = config.recordBeanList
        this.playStatus = config.playStatus
        this.visualStatus = config.visualStatus
        this.size = config.size
    }
}
