/*
 * A floating game window that inflates its layout, hosts a game view in the rounded container and
 * shows a control overlay on tap that a main-thread Handler hides again after two seconds. Close
 * hides the overlay and calls onClose; expand passes the top activity's package name to CalviTia's
 * client. updateDrawers shows or slides the left and right edge icons from a status code and an
 * alpha given by the caller, remembering each icon's translationX when shown so later slides are
 * measured from it.
 */
package com.fennono.sdk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fennono.easyfloat.EasyFloat
import com.fennono.sdk.ext.dpToPx
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.calvitia.sdk.CalviTia
import com.zalvono.sdk.R

class FennoNoGameFloatWindowRl(context: Context, val onClose: () -> Unit) : RelativeLayout(
    context
) {

    var leftDrawerIcon: ImageView? = null
    var rightDrawerIcon: ImageView? = null
    /**
     * Set only in initViews; showOperateLayout, onCloseClick and the handler read it and need that
     * assignment to have succeeded.
     */
    private lateinit var gameFloatWindowOperateFl: FrameLayout
    private var gameViewContainer: FennoNoGameFloatWindowContainerFl? = null
    private var gameViewParent: FrameLayout? = null
    private var leftIconX: Float = 0f
    private var rightIconX: Float = 0f
    val hideMessageWhat = 1
    /**
     * Runs on the main looper; message hideMessageWhat hides the overlay, and returning true marks
     * every message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == hideMessageWhat) {
            gameFloatWindowOperateFl.visibility = View.GONE
        }

        true
    }

    private val sideGameIconWidth by lazy { 25f.dpToPx() }


    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        try {
            LayoutInflater.from(context).inflate(R.layout.layout_game_float_window_view, this)
            gameFloatWindowOperateFl = findViewById(R.id.game_float_window_operate_fl)

            gameViewContainer = findViewById(R.id.game_view_container_fl)
            // The container intercepts all touches, so this listener fires for a tap anywhere over
            // the hosted game view.
            gameViewContainer!!.setOnClickListener { showOperateLayout(it) }
            gameViewParent = findViewById(R.id.game_view_parent_ll)
            leftDrawerIcon = findViewById(R.id.game_float_window_drawer_left)
            rightDrawerIcon = findViewById(R.id.game_float_window_drawer_right)

            findViewById<ImageView>(R.id.game_float_window_close).setOnClickListener { onCloseClick(it) }
            findViewById<ImageView>(R.id.game_float_window_expand).setOnClickListener { onExpandClick(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A view that already has a parent makes addView throw IllegalStateException, which is printed
     * and swallowed here.
     */
    fun addGameView(view: View?) {
        try {
            gameViewContainer?.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getGameViewContainerFl(): ViewGroup? = gameViewContainer
    fun removeGameView(view: View?) {
        try {
            gameViewContainer?.removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the pending hide message so the handler no longer holds this view's lambda after
        // detach.
        handler.removeCallbacksAndMessages(null)
    }


    private fun onCloseClick(view: View) {
        handler.removeMessages(hideMessageWhat)
        gameFloatWindowOperateFl.visibility = View.GONE
        onClose()
    }

    private fun onExpandClick(view: View) {
        val activity = FennoNoLifecycleUtils.getTopActivity()
        activity?.let { CalviTia.getClient().frontActivity(it.packageName) }
    }

    /**
     * Status EasyFloat.M() shows the left icon and P() the right one; any other status slides each
     * visible icon toward its edge by sideGameIconWidth*(1-alphaVal) and fades it, e.g. alphaVal
     * 0.4 moves the right icon 15dp in negative X from rightIconX.
     */
    fun updateDrawers(status: Int, alphaVal: Float) {
        if (status == EasyFloat.M()) {
            leftDrawerIcon?.let {
                it.visibility = VISIBLE
                it.alpha = alphaVal
                leftIconX = it.translationX
            }
        } else if (status == EasyFloat.P()) {
            rightDrawerIcon?.let {
                it.visibility = VISIBLE
                it.alpha = alphaVal
                rightIconX = it.translationX
            }

        } else {
            rightDrawerIcon?.let {
                if (it.visibility == VISIBLE) {
                    it.translationX = rightIconX - sideGameIconWidth * (1 - alphaVal)
                    it.alpha = alphaVal
                    // Only exactly 0f hides the icon; then the translation is rightIconX minus
                    // 25dp, and adding 25dp back restores rightIconX so the next show starts from
                    // the original spot.
                    if (alphaVal == 0f) {
                        it.translationX = it.translationX + sideGameIconWidth
                        it.visibility = GONE
                    }
                }
            }

            leftDrawerIcon?.let {
                if (it.visibility == VISIBLE) {
                    it.translationX = leftIconX + sideGameIconWidth * (1 - alphaVal)
                    it.alpha = alphaVal
                    // Mirror of the right icon: at alphaVal 0 the position is leftIconX plus 25dp,
                    // so subtracting 25dp restores leftIconX before hiding.
                    if (alphaVal == 0f) {
                        it.translationX = it.translationX - sideGameIconWidth
                        it.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Each tap cancels the pending hide and schedules a new one, so the overlay stays visible for
     * 2000 ms after the last tap.
     */
    private fun showOperateLayout(view: View) {
        handler.removeMessages(hideMessageWhat)
        gameFloatWindowOperateFl.visibility = VISIBLE
        handler.sendEmptyMessageDelayed(hideMessageWhat, 2000)
    }


}
