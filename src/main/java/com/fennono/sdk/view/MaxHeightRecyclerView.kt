package com.fennono.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its rows up to half the screen's height, then scrolls.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val maxHeight = resources.displayMetrics.heightPixels / 2
        val size = MeasureSpec.getSize(heightSpec)
        val capped = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else heightSpec
        super.onMeasure(widthSpec, capped)
    }
}
