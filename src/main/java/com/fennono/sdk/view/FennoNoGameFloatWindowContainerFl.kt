/*
 * FrameLayout that clips its children's drawing to a rounded rectangle with 12dp corners and takes
 * every touch for itself. onLayout rebuilds clipPath for the current size, and dispatchDraw
 * applies it before children draw, so until the first layout the path is empty and nothing of the
 * children is drawn.
 */
package com.fennono.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.fennono.sdk.ext.dpToPx

class FennoNoGameFloatWindowContainerFl : FrameLayout {
    /**
     * Converted to pixels on first use, by the first onLayout.
     */
    val radius: Int by lazy { 12f.dpToPx() }
    private val clipPath: Path = Path()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
    }

    /**
     * Returning true intercepts every event, so children never get touches; they go to this
     * layout's own onTouchEvent and click listener.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        clipPath.reset()
        clipPath.addRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), radius * 1f, radius * 1f, Path.Direction.CW
        )
    }

}
