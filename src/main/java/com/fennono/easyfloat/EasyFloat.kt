package com.fennono.easyfloat

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.fennono.easyfloat.enums.ShowPattern
import com.fennono.easyfloat.enums.SidePattern
import com.fennono.easyfloat.interfaces.OnInvokeView
import com.fennono.sdk.ext.FennoNoLinkerConfig
import kotlin.math.abs

/**
 * Float windows over the game, each kept under a tag: built with EasyFloat.with(activity) (or a()),
 * shown by J(), found and dismissed by tag. The member names are the ones its callers use.
 */
class EasyFloat private constructor(private val activity: Activity) {
    private var view: View? = null
    private var invokeView: OnInvokeView? = null
    private var tag = DEFAULT_TAG
    private var x = 0
    private var y = 0
    private var gravity = Gravity.START or Gravity.TOP
    private var showPattern: ShowPattern? = null
    private var sidePattern: SidePattern? = null
    private var dragEnable = true
    private var immersionStatusBar = false
    private var keepScreenOn = false
    private var linkerConfig: FennoNoLinkerConfig? = null
    private val callbacks = Callbacks()

    /** The window's content, and what to do with it once the window is made. */
    fun g(view: View, invokeView: OnInvokeView?) = apply { this.view = view; this.invokeView = invokeView }

    fun A(tag: String) = apply { this.tag = tag }

    fun F(x: Int, y: Int) = apply { this.x = x; this.y = y }

    fun m(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

    fun n(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

    fun i(gravity: Int) = apply { this.gravity = gravity }

    /** Lets the user drag the window (the default); false keeps it in place. */
    fun I(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

    /** Lets the window reach over the status bar. */
    fun G(immersionStatusBar: Boolean) = apply { this.immersionStatusBar = immersionStatusBar }

    /** Keeps the screen on while the window shows. */
    fun K(keepScreenOn: Boolean) = apply { this.keepScreenOn = keepScreenOn }

    /** Show and dismiss animation: null shows and dismisses at once, which is all this copy does. */
    fun p(animator: Animator?) = this

    /** The rule-point config the window belongs to: it shows only while the config's points are visible. */
    fun r(config: FennoNoLinkerConfig) = apply { this.linkerConfig = config }

    fun registerCallback(block: Callbacks.() -> Unit) = apply { callbacks.block() }

    fun s(block: Callbacks.() -> Unit) = registerCallback(block)

    /** Shows the window; a window already shown under the tag is kept, and this one is not made. */
    fun J() {
        val content = view ?: return
        if (windows.containsKey(tag)) return
        val allTime = showPattern == ShowPattern.ALL_TIME
        val windowManager = (if (allTime) activity.applicationContext else activity)
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams().apply {
            type = if (!allTime) WindowManager.LayoutParams.TYPE_APPLICATION
            else if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            format = PixelFormat.RGBA_8888
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            if (immersionStatusBar) flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            if (keepScreenOn) flags = flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = this@EasyFloat.gravity
            x = this@EasyFloat.x
            y = this@EasyFloat.y
        }
        val window = FloatWindow(activity, windowManager, params, this)
        (content.parent as? ViewGroup)?.removeView(content)
        window.addView(content)
        if (linkerConfig?.visualStatus == false) window.visibility = View.GONE
        windows[tag] = window
        windowManager.addView(window, params)
        invokeView?.invoke(content)
    }

    /** What a window reports: c when a drag ends, s when a side-drawer window settles on a side. */
    class Callbacks {
        internal var dragEnd: (() -> Unit)? = null
        internal var side: ((Int, Float) -> Unit)? = null

        fun c(action: () -> Unit) { dragEnd = action }

        fun s(action: (Int, Float) -> Unit) { side = action }
    }

    /** The window's root: passes taps to the content and turns a drag past the touch slop into a move. */
    private class FloatWindow(
        context: Context,
        val windowManager: WindowManager,
        val params: WindowManager.LayoutParams,
        val builder: EasyFloat
    ) : FrameLayout(context) {
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            track(event)
            return dragging
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            track(event)
            return builder.dragEnable
        }

        private fun track(event: MotionEvent) {
            if (!builder.dragEnable) return
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    startX = params.x; startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging && (abs(dx) > slop || abs(dy) > slop)) dragging = true
                    if (dragging) {
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        windowManager.updateViewLayout(this, params)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    if (builder.sidePattern == SidePattern.SIDE_GAME_DRAWER) snapToSide()
                    builder.callbacks.dragEnd?.invoke()
                }
            }
        }

        private fun snapToSide() {
            val screenWidth = resources.displayMetrics.widthPixels
            val left = params.x + width / 2 < screenWidth / 2
            params.x = if (left) 0 else screenWidth - width
            windowManager.updateViewLayout(this, params)
            builder.callbacks.side?.invoke(if (left) SIDE_LEFT else SIDE_RIGHT, 1f)
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private const val SIDE_LEFT = 1
        private const val SIDE_RIGHT = 2
        private val windows = LinkedHashMap<String, FloatWindow>()

        @JvmStatic
        fun with(activity: Activity) = EasyFloat(activity)

        @JvmStatic
        fun a(activity: Activity) = with(activity)

        /** Dismisses the window under the tag; force: at once, with no animation (this copy has none). */
        @JvmStatic
        fun r(tag: String, force: Boolean) {
            val window = windows.remove(tag) ?: return
            window.windowManager.removeViewImmediate(window)
        }

        /** Whether a window under the tag is showing. */
        @JvmStatic
        fun S(tag: String) = windows[tag]?.visibility == View.VISIBLE

        /** The window's position (x, y); (0, 0) when no window has the tag. */
        @JvmStatic
        fun O(tag: String): IntArray = windows[tag]?.params?.let { intArrayOf(it.x, it.y) } ?: IntArray(2)

        /** Shows the window under the tag again. */
        @JvmStatic
        fun k(tag: String) {
            windows[tag]?.visibility = View.VISIBLE
        }

        /** The side status given to the side callback when the window settles on the left. */
        @JvmStatic
        fun M() = SIDE_LEFT

        /** The side status given to the side callback when the window settles on the right. */
        @JvmStatic
        fun P() = SIDE_RIGHT
    }
}
