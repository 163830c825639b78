package com.fennono.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * The line that joins the two points of a type 4 rule: a see-through, untouchable window over the
 * activity, added when made and drawn from the centre of the start point to that of the end point
 * once both are known.
 */
class FennoNoLinkView(context: Context) : View(context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xCC00BCC6.toInt()
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val start = FloatArray(2)
    private val end = FloatArray(2)
    private var hasStart = false
    private var hasEnd = false
    private var added = true

    init {
        windowManager.addView(this, WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.TOP })
    }

    /** The start point's window is at (x, y) and size wide. */
    fun moveStart(x: Int, y: Int, size: Int) {
        start[0] = x + size / 2f
        start[1] = y + size / 2f
        hasStart = true
        invalidate()
    }

    fun moveEnd(x: Int, y: Int, size: Int) {
        end[0] = x + size / 2f
        end[1] = y + size / 2f
        hasEnd = true
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = INVISIBLE
    }

    fun remove() {
        if (added) windowManager.removeViewImmediate(this)
        added = false
    }

    override fun onDraw(canvas: Canvas) {
        if (hasStart && hasEnd) canvas.drawLine(start[0], start[1], end[0], end[1], paint)
    }
}
