/*
 * Shows a menu of options. Each option calls one method of a FennoNoLinkerOperateListener and then
 * closes the menu. The listener is kept in a companion field that show sets before the dialog
 * appears, so any open menu reports to the listener from the most recent show call. Cancel closes
 * the menu without calling the listener.
 */
package com.fennono.sdk.dialog

import android.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.fennono.sdk.callback.FennoNoLinkerOperateListener
import com.zalvono.sdk.R

class FennoNoOperateMenuDialog : FennoNoBaseDialogFragment<FennoNoOperateMenuDialog>() {


    /**
     * 设置dialog布局文件
     * @return  布局文件id
     */
    override fun getLayoutId(): Int = R.layout.click_type_dialog


    /**
     * 绑定控件
     * @param view 布局view
     */
    override fun initView(view: View) {
        // Each button goes through a companion handler and passes this dialog, so the handler can
        // close the dialog once it has notified the listener.
        view.findViewById<TextView>(R.id.single).setOnClickListener { v -> onSingleClick(this, v) }
        view.findViewById<TextView>(R.id.double_click).setOnClickListener { v -> onDoubleClick(this, v) }
        view.findViewById<TextView>(R.id.long_click).setOnClickListener { v -> onLongClick(this, v) }
        view.findViewById<TextView>(R.id.slide_click).setOnClickListener { v -> onSlideClick(this, v) }
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { v -> onCancelClick(this, v) }
    }


    companion object {
        /**
         * While this is null, the ?. calls skip the callback but the option still closes the menu.
         */
        private var operateListener: FennoNoLinkerOperateListener? = null

        /**
         * The listener is called before dismissAllowingStateLoss, so the callback runs first and
         * the menu closes after it.
         */
        fun onSingleClick(dialog: FennoNoOperateMenuDialog, v: View) {
            operateListener?.onShow()
            dialog.dismissAllowingStateLoss()
        }

        fun onDoubleClick(dialog: FennoNoOperateMenuDialog, v: View) {
            operateListener?.onDismiss()
            dialog.dismissAllowingStateLoss()
        }

        fun onLongClick(dialog: FennoNoOperateMenuDialog, v: View) {
            operateListener?.onReset()
            dialog.dismissAllowingStateLoss()
        }

        fun onSlideClick(dialog: FennoNoOperateMenuDialog, v: View) {
            operateListener?.onHide()
            dialog.dismissAllowingStateLoss()
        }

        fun onCancelClick(dialog: FennoNoOperateMenuDialog, v: View) {
            dialog.dismissAllowingStateLoss()
        }


        fun setOperateListener(l: FennoNoLinkerOperateListener?) {
            operateListener = l
        }

        fun show(
            fragmentManager: FragmentManager,
            listener: FennoNoLinkerOperateListener
        ): FennoNoOperateMenuDialog {
            // Stored before the dialog is shown so that the first click already reaches this
            // listener.
            setOperateListener(listener)
            val dialog = FennoNoOperateMenuDialog()
            dialog.show(fragmentManager)
            return dialog
        }
    }
}
