/*
 * FrameLayout that consumes every touch reaching its own onTouchEvent, so touches its children
 * leave unhandled never pass to views behind it.
 */
package com.fennono.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class FennoNoFrameLayout : FrameLayout {
    /**
     * A null context throws NullPointerException at !! before the superclass constructor runs.
     */
    constructor(context: Context?) :super(context!!)

    constructor(context: Context?, attrs: AttributeSet?):super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
