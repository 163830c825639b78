package com.fennono.sdk.callback

import com.fennono.sdk.model.RecordList

/**
 * Told by FennoNoLinkerRuleSaveDialog the whole saved script list after a script is saved.
 */
interface FennoNoLinkerRuleSaveListener {
    fun onRulesSaved(ruleList: ArrayList<RecordList>)
}
