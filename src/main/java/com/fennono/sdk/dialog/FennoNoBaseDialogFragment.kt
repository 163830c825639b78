package com.fennono.sdk.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zalvono.sdk.R

/**
 * The helper SDK's dialogs: a subclass gives its layout (getLayoutId) and sets up its views in
 * initView or bindViews; the setters, chained before show, place the window.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
abstract class FennoNoBaseDialogFragment<T : FennoNoBaseDialogFragment<T>> : DialogFragment() {
    private var gravity = Gravity.CENTER
    private var fullWidth = false
    private var fullScreen = false
    private var animationStyle = 0
    private var focusViewId = 0

    abstract fun getLayoutId(): Int

    open fun initView(view: View) {}

    open fun bindViews(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FennoNoDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        bindViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        applyStyle()
    }

    fun setGravity(gravity: Int): T = apply { this.gravity = gravity } as T

    fun setFullWidth(fullWidth: Boolean): T = apply { this.fullWidth = fullWidth } as T

    fun setFullScreen(fullScreen: Boolean): T = apply { this.fullScreen = fullScreen } as T

    /** The window's enter and exit animations; 0 keeps the default. */
    fun setAnimationStyle(animationStyle: Int): T = apply { this.animationStyle = animationStyle } as T

    /** The view that takes focus, with the keyboard up, once the dialog shows. */
    fun setFocusViewId(focusViewId: Int) {
        this.focusViewId = focusViewId
    }

    /** Shows the dialog, tagged with its class name; a null manager shows nothing. */
    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.let { show(it, javaClass.simpleName) }
    }

    /** Places the window by the setters; before the dialog has a window it does nothing, and onStart applies it. */
    fun applyStyle() {
        val window = dialog?.window ?: return
        window.setGravity(gravity)
        window.setLayout(
            if (fullWidth || fullScreen) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
            if (fullScreen) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        )
        if (animationStyle != 0) window.setWindowAnimations(animationStyle)
        if (focusViewId != 0) {
            view?.findViewById<View>(focusViewId)?.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
