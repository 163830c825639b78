package com.fennono.sdk.pine

import android.opengl.GLSurfaceView
import com.fennono.sdk.log.FennoNoLog
import top.canyie.pine.MethodHook
import top.canyie.pine.Pine

/**
 * Method hooks that keep a game's view from stopping while picture-in-picture moves it between
 * parents: each hooked method's own code is skipped until unhookAll.
 */
object PineManager {
    private val unhooks = ArrayList<MethodHook.Unhook>()
    private var viewHooksInstalled = false

    private val skipCall = object : MethodHook() {
        override fun beforeCall(callFrame: Pine.CallFrame) {
            callFrame.setResult(null)
        }
    }

    /**
     * A GLSurfaceView ends its GL thread, and with it the EGL context, when it is detached from its
     * window; skipping onDetachedFromWindow keeps both while the view moves into the float and back.
     * Installed once until unhookAll.
     */
    @JvmStatic
    fun installHooks() {
        if (viewHooksInstalled) return
        unhooks.add(Pine.hook(GLSurfaceView::class.java.getDeclaredMethod("onDetachedFromWindow"), skipCall))
        viewHooksInstalled = true
    }

    /**
     * Hooks the methods named in methodNames (";"-separated) that className declares; the class is
     * looked up with the class loader of clazz, the game's. A class that can't be found is logged and
     * nothing is hooked.
     */
    @JvmStatic
    fun hookMethods(clazz: Class<*>?, className: String, methodNames: String) {
        try {
            val target = Class.forName(className, false, clazz?.classLoader)
            val names = methodNames.split(";")
            for (method in target.declaredMethods) {
                if (method.name in names) unhooks.add(Pine.hook(method, skipCall))
            }
        } catch (e: ClassNotFoundException) {
            FennoNoLog.logDebug(">>>>>>>>>>>>>>> hookMethods $className 异常 ${e.message}")
        }
    }

    @JvmStatic
    fun unhookAll() {
        unhooks.forEach { it.unhook() }
        unhooks.clear()
        viewHooksInstalled = false
    }
}
