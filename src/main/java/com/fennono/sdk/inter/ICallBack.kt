/*
 * Callback contract for receiving a list of RecordList rules and an updated FennoNoLinkerConfig.
 */
package com.fennono.sdk.inter

import com.fennono.sdk.ext.FennoNoLinkerConfig
import com.fennono.sdk.model.RecordList

import java.util.ArrayList

interface ICallBack {

    fun onRuleListReceived(ruleList: ArrayList<RecordList>)

    fun onConfigUpdated(updateConfig: FennoNoLinkerConfig)

}
