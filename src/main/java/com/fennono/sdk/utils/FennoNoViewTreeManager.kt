/*
 * Breadth-first searches of a view hierarchy that pick the view to treat as playable content. Each
 * search walks the tree level by level with a queue, so a matching view nearer the root wins over
 * a deeper one. findPlayableView tries findRenderView first and falls back to findLeafView. Both
 * honour exactlyViewName from FennoNoPipManager as an override: the first view whose class name
 * equals it is returned at once.
 */
package com.fennono.sdk.utils

import android.annotation.SuppressLint
import android.opengl.GLSurfaceView
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import java.util.LinkedList
import java.util.Queue

@SuppressLint("StaticFieldLeak")
object FennoNoViewTreeManager {
    // Falls back to a class name check when the X5 WebView class cannot be loaded.
    fun isTencentWebView(view: View): Boolean {
        return try {
            // initialize=false loads the class without running its static initializers, and the
            // view's own class loader is asked, so the lookup works only where that loader can see
            // the X5 classes.
            val webViewClass = Class.forName(
                "com.tencent.smtt.sdk.WebView", false, view.javaClass.classLoader
            )
            webViewClass.isAssignableFrom(view.javaClass)
        } catch (e: Exception) {
            view.javaClass.name.contains("com.tencent.smtt.sdk.WebView", ignoreCase = false)
        }
    }

    /**
     * Returns the first non-ViewGroup reached in breadth-first order, the shallowest leaf; if root
     * is a plain View it is returned itself, and a ViewGroup with no children is skipped rather
     * than returned.
     */
    fun findLeafView(root: View): View? {
        val frontier: Queue<View> = LinkedList()
        frontier.add(root)
        val exactlyViewName = FennoNoPipManager.getInstance().exactlyViewName
        while (!frontier.isEmpty()) {
            val current = frontier.poll()
            // A blank exactlyViewName turns the override off; otherwise the full class name must
            // match exactly.
            if (exactlyViewName.isNotBlank() && current.javaClass.name == exactlyViewName) {
                return current
            }
            if (current !is ViewGroup) return current
            val currentViewGroup = current
            val childCount = currentViewGroup.childCount
            for (i in 0 until childCount) {
                frontier.add(currentViewGroup.getChildAt(i))
            }
        }
        return null
    }

    fun findPlayableView(root: View): View? {
        val renderView = findRenderView(root)
        return renderView ?: findLeafView(root)
    }

    fun findRenderView(root: View): View? {
        val frontier: Queue<View> = LinkedList()
        frontier.add(root)
        val exactlyViewName = FennoNoPipManager.getInstance().exactlyViewName
        var candidate: View? = null
        while (!frontier.isEmpty()) {
            val current = frontier.poll()
            if (exactlyViewName.isNotBlank() && current.javaClass.name == exactlyViewName) {
                return current
            }
            // GLSurfaceView and web views end the search at once, while a plain SurfaceView is
            // only remembered, so a GL or web view found later still takes priority.
            if (current is GLSurfaceView || (current != null && (current is WebView || isTencentWebView(current)))) {
                return current
            }
            if (current is SurfaceView) {
                // candidate is overwritten on each SurfaceView, so the last one in breadth-first
                // order is returned when no GL or web view exists.
                candidate = current
            }
            if (current is ViewGroup) {
                val currentViewGroup = current
                val childCount = currentViewGroup.childCount
                for (i in 0 until childCount) {
                    frontier.add(currentViewGroup.getChildAt(i))
                }
            }
        }
        return candidate
    }

    fun findWebView(root: View): View? {
        // The queue admits null entries, and the null check below skips them instead of failing.
        val frontier: Queue<View?> = LinkedList()
        frontier.add(root)
        while (!frontier.isEmpty()) {
            val current: View? = frontier.poll()
            if (current != null && (current is WebView || isTencentWebView(current))) {
                return current
            }
            if (current is ViewGroup) {
                val currentViewGroup: ViewGroup = current
                val childCount = currentViewGroup.childCount
                for (i in 0 until childCount) {
                    frontier.add(currentViewGroup.getChildAt(i))
                }
            }
        }
        return null
    }

    fun invokeWebViewMethod(webView: WebView, methodName: String) {
        try {
            // getMethod finds only public no-argument methods, inherited ones included; a missing
            // method or an exception thrown by the method is printed and swallowed.
            val declaredMethod = WebView::class.java.getMethod(methodName, *arrayOfNulls(0))
            declaredMethod.setAccessible(true)
            declaredMethod.invoke(webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
