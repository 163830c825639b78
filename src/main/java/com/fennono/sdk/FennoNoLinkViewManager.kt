package com.fennono.sdk

import android.content.Context
import com.fennono.sdk.view.FennoNoLinkView
import java.util.concurrent.ConcurrentHashMap

object FennoNoLinkViewManager {

    val views = ConcurrentHashMap<String, FennoNoLinkView>()

    fun addView(context: Context, tag: String) {
        // Only one view per tag: a repeated add is ignored, so the view made with the first
        // context is kept.
        if (views.containsKey(tag)) {
            return
        }

        val fennoNoLinkView = FennoNoLinkView(context)
        fennoNoLinkView.tag = tag
        views[tag] = fennoNoLinkView
    }

    fun removeView(tag: String) {
        // An unknown tag does nothing here; a known view is removed before its map entry.
        getView(tag)?.remove()
        views.remove(tag)
    }

    fun getView(tag: String) = views[tag]

    fun pauseView(tag: String) {
        getView(tag)?.hide()
    }

    fun resumeView(tag: String) {
        getView(tag)?.show()
    }


}
