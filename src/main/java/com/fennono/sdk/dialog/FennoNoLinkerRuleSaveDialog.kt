/*
 * Collects a name from a text field, saves the current rule records under that name, and passes
 * the updated record list to a listener. show stores the listener and config in companion fields
 * before it creates the dialog, and the save handler reads those fields later, so the values from
 * the most recent show call apply. Cancel and a successful save both close the dialog; an empty
 * name leaves it open.
 */
package com.fennono.sdk.dialog

import android.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.fennono.sdk.callback.FennoNoLinkerRuleSaveListener
import com.fennono.sdk.ext.FennoNoLinkerConfig
import com.fennono.sdk.ext.showToast
import com.fennono.sdk.utils.FennoNoRuleSpUtils
import com.zalvono.sdk.R

internal class FennoNoLinkerRuleSaveDialog : FennoNoBaseDialogFragment<FennoNoLinkerRuleSaveDialog>() {

    override fun getLayoutId(): Int = R.layout.click_input_dialog

    override fun initView(view: View) {
        val inputEditText = view.findViewById<EditText>(R.id.et_input)
        view.findViewById<View>(R.id.save_cancel).setOnClickListener({ v -> onCancelClick(this@FennoNoLinkerRuleSaveDialog, v) })
        view.findViewById<View>(R.id.save_ok).setOnClickListener({ v ->
            onSaveClick(inputEditText, this@FennoNoLinkerRuleSaveDialog, v)
        })

    }

    companion object {

        /**
         * Shared by every instance of the dialog. While it is null, a save still stores the
         * records but no listener is told.
         */
        private var listener: FennoNoLinkerRuleSaveListener? = null
        /**
         * Starts as a default FennoNoLinkerConfig, so a save made before setConfig or show would
         * store that default's recordBeanList.
         */
        private var config: FennoNoLinkerConfig = FennoNoLinkerConfig()
        fun setListener(listener: FennoNoLinkerRuleSaveListener) {
            FennoNoLinkerRuleSaveDialog.Companion.listener = listener
        }

        fun onCancelClick(dialog: FennoNoLinkerRuleSaveDialog, v: View) {
            dialog.dismissAllowingStateLoss()
        }

        fun setConfig(config: FennoNoLinkerConfig) {
            FennoNoLinkerRuleSaveDialog.Companion.config = config
        }

        fun onSaveClick(inputEditText: EditText, dialog: FennoNoLinkerRuleSaveDialog, v: View) {
            val scriptName = inputEditText.text.toString()
            // Only a zero-length name is rejected, so a name made of one space is accepted. When
            // the name is rejected, a fixed toast appears and the dialog stays open for another
            // try.
            if (!TextUtils.isEmpty(scriptName)) {
                val recordList = FennoNoRuleSpUtils.addRecordList(scriptName, config.recordBeanList)
                // Reads the shared field once, so the null check and the callback both use the
                // same listener.
                val listener = listener
                listener?.onRulesSaved(recordList)
                dialog.dismissAllowingStateLoss()
            } else {
                "\u8bf7\u8f93\u5165\u811a\u672c\u540d\u79f0".showToast(dialog.getContext())
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            config: FennoNoLinkerConfig,
            listener: FennoNoLinkerRuleSaveListener): FennoNoLinkerRuleSaveDialog {
            // Set before the dialog is created so that onSaveClick sees this call's listener and
            // records.
            setListener(listener)
            setConfig(config)
            val dialog = FennoNoLinkerRuleSaveDialog()
                .setGravity(Gravity.CENTER)
            dialog.show(fragmentManager)
            dialog.setFocusViewId(R.id.et_input)
            return dialog
        }
    }
}
