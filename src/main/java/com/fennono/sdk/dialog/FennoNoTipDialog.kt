/*
 * Shows a two-button tip dialog whose title, message, button texts, colours and callbacks all come
 * from one Build object kept in the companion. create stores a fragment manager on that shared
 * builder and returns it, callers chain setters, and Build.show makes a new dialog and shows it
 * with the stored manager. bindViews reads the companion builder at the moment the view is built,
 * so the builder that is current then supplies every value. Each button runs its callback, if one
 * is set, and then dismisses the dialog.
 */
package com.fennono.sdk.dialog

import android.app.FragmentManager
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import com.zalvono.sdk.R

class FennoNoTipDialog : FennoNoBaseDialogFragment<FennoNoTipDialog>() {

    companion object {

        /**
         * A single builder is shared by every tip dialog, so values set for one dialog carry over
         * to the next unless they are set again or setBuilder replaces it.
         */
        private var builder = Build()

        fun getBuilder(): Build {
            return builder
        }

        fun setBuilder(builder: Build) {
            Companion.builder = builder
        }

        /**
         * Returns the shared builder itself, not a fresh one, after attaching the given fragment
         * manager.
         */
        fun create(fragmentManager: FragmentManager) =
            getBuilder().also { it.setFragmentManager(fragmentManager) }

    }

    override fun getLayoutId(): Int {
        return R.layout.tip_dialog
    }

    override fun bindViews(view: View) {
        val tvCancle = view.findViewById<TextView>(R.id.cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.confirm)
        view.apply {
            // All display values are read from the companion builder, so calling show on a builder
            // that was never passed to setBuilder still renders the companion's values.
            val b = builder
            findViewById<TextView>(R.id.content).text = b.getContent()
            findViewById<TextView>(R.id.tip).text = b.getTip()
            tvCancle.text = b.getCancelText()
            tvConfirm.text = b.getConfirmText()
            tvCancle.setTextColor(b.getCancelTextColor())
            tvConfirm.setTextColor(b.getConfirmTextColor())
            // The callback runs before dismissal, and a null callback just dismisses.
            tvCancle.setOnClickListener {
                builder.getOnCancelCallback()?.invoke()
                dismissAllowingStateLoss()
            }
            tvConfirm.setOnClickListener {
                builder.getOnConfirmCallback()?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Defaults: a preset title, an empty message, a black cancel button and a red confirm button,
     * each replaced by its setter.
     */
    class Build {

        private var onCancelCallback: (() -> Unit)? = null

        private var onConfirmCallback: (() -> Unit)? = null

        private var fragmentManager: FragmentManager? = null

        private var tip: String = "温馨提示"

        private var content: String = ""

        private var cancelText: String = "取消"

        @ColorInt
        private var cancelTextColor: Int = Color.BLACK

        private var confirmText: String = "确定"

        @ColorInt
        private var confirmTextColor: Int = Color.RED


        fun setCancelTextColor(cancleTvColor: Int): Build {
            this.cancelTextColor = cancleTvColor
            return this
        }

        /**
         * show() uses this manager, so it has to be set, directly or through create, before show
         * is called.
         */
        fun setFragmentManager(fragmentManager: FragmentManager): Build {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setCancelText(cancleTv: String): Build {
            this.cancelText = cancleTv
            return this
        }


        /**
         * Keeps only the most recent callback; setting it again replaces the earlier one.
         */
        fun setOnCancelCallback(onCancle: () -> Unit): Build {
            this.onCancelCallback = onCancle
            return this
        }

        fun getCancelText(): String {
            return cancelText
        }

        fun getCancelTextColor(): Int {
            return cancelTextColor
        }


        fun setConfirmTextColor(confirmTvColor: Int): Build {
            this.confirmTextColor = confirmTvColor
            return this
        }

        fun setConfirmText(confirmTv: String): Build {
            this.confirmText = confirmTv
            return this
        }

        fun setOnConfirmCallback(onConfirm: () -> Unit): Build {
            this.onConfirmCallback = onConfirm
            return this
        }

        fun setContent(content: String): Build {
            this.content = content
            return this
        }

        fun getConfirmText(): String {
            return confirmText
        }

        fun getConfirmTextColor(): Int {
            return confirmTextColor
        }


        fun setTip(tip: String): Build {
            this.tip = tip
            return this
        }

        fun getContent(): String {
            return content
        }

        fun getFragmentManager(): FragmentManager? {
            return fragmentManager
        }

        fun getOnCancelCallback(): (() -> Unit)? {
            return onCancelCallback
        }

        fun getOnConfirmCallback(): (() -> Unit)? {
            return onConfirmCallback
        }

        fun getTip(): String {
            return tip
        }

        /**
         * applyStyle is called after show has been requested on the new dialog.
         */
        fun show(): FennoNoTipDialog {
            val dialog = FennoNoTipDialog()
            dialog.show(fragmentManager)
            dialog.applyStyle()
            return dialog
        }
    }
}
