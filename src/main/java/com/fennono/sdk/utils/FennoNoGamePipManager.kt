/*
 * Moves a game's playable view out of its activity's layout into a FennoNoGameFloatWindowRl, and
 * later puts it back. findTargetView finds the view, and attachGameView records its parent and
 * index, pauses it, detaches it and passes floatView to an EasyFloat builder keyed by
 * floatWindowTag. A later click stores a resume action and sends the task to the back;
 * runPendingAction runs that action once. restoreToGame can also be reached from floatView's
 * callback: it puts the view back at the recorded index and removes hooks. The fields carry state
 * between these steps, so restoreToGame has nothing to put back until findTargetView has found a
 * view.
 */
package com.fennono.sdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.fennono.easyfloat.EasyFloat
import com.fennono.easyfloat.enums.ShowPattern
import com.fennono.easyfloat.enums.SidePattern
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.pine.PineManager
import com.fennono.sdk.view.FennoNoGameFloatWindowRl
import com.calvitia.sdk.context.HostContext
import com.calvitia.sdk.utils.HideApiUtils
import java.lang.reflect.InvocationTargetException

@SuppressLint("StaticFieldLeak")
class FennoNoGamePipManager {

    /**
     * Built on first access with the application context, not the activity. Its callback leads
     * back into restoreToGame, so a restore can start from inside floatView.
     */
    private val floatViewLazy = lazy { FennoNoGameFloatWindowRl(
        context = HostContext.getApplicationContext()
    ) { restoreToGame() } }

    private val floatView: FennoNoGameFloatWindowRl get() = floatViewLazy.value;

    /**
     * The view found by the last successful findTargetView; restoreToGame puts this view back. It
     * is not cleared after restoring.
     */
    private var targetView: View? = null

    /**
     * The key used for every EasyFloat call here. It is "_" until findTargetView derives it from
     * the activity class name, e.g. com.example.GameActivity becomes
     * com.example.GameActivity_GameFloat.
     */
    private var floatWindowTag: String = "_"

    /**
     * The parent and child index of the game view just before it was detached, so restoreToGame
     * can reinsert it in the same slot; -1 means no index has been recorded yet.
     */
    private var gameViewParent: ViewGroup? = null
    private var gameViewIndex: Int = -1

    /**
     * Set by a click and used once by runPendingAction; the closure keeps a reference to the game
     * view until then.
     */
    private var pendingResumeAction: (() -> Unit)? = null

    /**
     * Calls a no-argument method by reflection. It looks the method up only on the target's own
     * runtime class through getDeclaredMethod, so an inherited method ends in a logged
     * NoSuchMethodException. It returns the method's result, or null for void methods and for each
     * of the three logged failure kinds.
     */
    private fun invokeHiddenMethod(target: View, methodName: String): Any? {
        try {
            // Runs before every lookup so that methods the platform restricts can still be reached
            // by reflection.
            HideApiUtils.bypassHiddenApi();
            val method = target.javaClass.getDeclaredMethod(methodName)
            method.isAccessible = true
            return if (method.returnType == Void.TYPE) {
                method.invoke(target)
                null
            } else {
                method.invoke(target)
            }
        } catch (e: NoSuchMethodException) {
            FennoNoLog.logDebug(">>>>>>>>>>>>执行" + methodName + " NoSuchMethodException 异常 " + e.message)
        } catch (e: IllegalAccessException) {
            FennoNoLog.logDebug(">>>>>>>>>>>>执行" + methodName + " IllegalAccessException 异常 " + e.message)
        } catch (e: InvocationTargetException) {
            FennoNoLog.logDebug(">>>>>>>>>>>>执行" + methodName + " InvocationTargetException 异常 " + e.message)
        }
        return null
    }

    /**
     * Builds a label only for debug logs. GLSurfaceView is tested before SurfaceView because it is
     * a subclass, and the Tencent check comes before the plain WebView check.
     */
    private fun describeView(view: View): String {
        if (view is GLSurfaceView) return "GLSurfaceView ${view.javaClass.name}"
        if (view is SurfaceView) return "SurfaceView ${view.javaClass.name}"
        if (FennoNoViewTreeManager.isTencentWebView(view)) return "tencent WebView ${view.javaClass.name}"
        if (view is WebView) return "WebView ${view.javaClass.name}"
        return "未知：${view.javaClass.name}"
    }

    /**
     * floatWindowTag is set even when no playable view is found. Only a found view replaces
     * targetView and goes on to attachGameView; the search time in milliseconds is logged.
     */
    fun findTargetView(activity: Activity) {
        floatWindowTag = activity.javaClass.name + "_GameFloat"
        val rootView = activity.window.decorView
        val beginTime = System.currentTimeMillis()
        val playableView = FennoNoViewTreeManager.findPlayableView(rootView)
        playableView?.let {
            targetView = playableView
            FennoNoLog.logDebug(">>>>>>>>>>>>>>>>>>>>>>>>>findTargetView ${describeView(playableView)} ${activity} ${System.currentTimeMillis() - beginTime}")
            attachGameView(playableView, activity)
        }
    }

    private fun attachGameView(gameView: View, activity: Activity) {
        try {
            // If the parent is null or not a ViewGroup, this cast throws and the outer catch logs
            // it, so nothing is detached or recorded as a parent.
            gameViewParent = gameView.parent as ViewGroup
            gameViewParent?.let {
                // Read before removeView, because the view has no index in the parent once it is
                // removed.
                gameViewIndex = it.indexOfChild(gameView)
                FennoNoLog.logDebug(">>>>>>>>>>>>>>> gameViewParent " + gameViewParent?.javaClass?.name)
                when (gameView) {
                    is SurfaceView -> {
                        // GLSurfaceView is handled inside the SurfaceView branch. It always gets
                        // PineManager.installHooks, while a plain SurfaceView is hooked only when
                        // surfaceViewHook exists with isHookPause. In that case the hooks target
                        // the parent's class and the configured class and methods.
                        if (gameView is GLSurfaceView) {
                            PineManager.installHooks()
                        } else {
                            val surfaceViewHook =
                                FennoNoPipManager.getInstance().surfaceViewHook
                            if (null != surfaceViewHook && surfaceViewHook.isHookPause) {
                                PineManager.hookMethods(
                                    gameViewParent?.javaClass,
                                    surfaceViewHook.hookPauseClass,
                                    surfaceViewHook.hookPauseMethods
                                )
                            }
                        }

                        // When fixedSize is set, the holder's buffer is pinned to the view's size
                        // at this moment, e.g. 1080 x 2340, before the view is moved.
                        val fixedSize = FennoNoPipManager.getInstance().fixedSize;
                        if (fixedSize) {
                            // 固定Surface缓冲区为当前尺寸
                            gameView.holder.setFixedSize(gameView.width, gameView.height)
                        }
                    }

                    is WebView -> {
                        configureWebView(gameView)
                    }
                }

                // The view is paused while still attached and then removed. It is added to
                // floatView, which stays GONE until a click makes it visible.
                pauseGameView(gameView)

                it.removeView(gameView)

                floatView.visibility = View.GONE
                floatView.addGameView(gameView)

                // floatView is passed in together with a lambda that calls onGameViewClicked and
                // with floatWindowTag; the other calls pass fixed values.
                EasyFloat.a(activity)
                    .g(floatView) { v ->
                        onGameViewClicked(activity, gameView, v)
                    }
                    .A(floatWindowTag)
                    .G(true)
                    .p(null)
                    .K(true)
                    .i(Gravity.START or Gravity.CENTER_VERTICAL)
                    .m(ShowPattern.ALL_TIME)
                    .I(true)
                    .n(SidePattern.SIDE_GAME_DRAWER)
                    .s {
                        // Passes each index and flag it receives unchanged to
                        // floatView.updateDrawers.
                        s { index, flag ->
                            floatView.updateDrawers(index, flag)
                        }
                    }
                    .J()
            }

        } catch (e: Exception) {
            // An exception at any step above skips the steps after it and is only logged.
            FennoNoLog.logDebug(">>>>>>>>>>>>>>> handleGameView异常 ${e.message}")
        }
    }

    /**
     * Stores the resume for runPendingAction instead of resuming now. It then sends the whole task
     * to the back and makes floatView visible.
     */
    private fun onGameViewClicked(activity: Activity, gameView: View, v: View) {
        // 通过闭包持有 gameView 对象
        pendingResumeAction = { resumeGameView(gameView) }
        // 后置
        activity.moveTaskToBack(true)
        floatView.visibility = View.VISIBLE;
    }

    /**
     * Applies the same settings twice: once through the platform WebSettings, and, for Tencent
     * views, by reflection on the object their own getSettings returns. A failure in the first
     * block is logged and does not stop the second.
     */
    private fun configureWebView(webView: WebView) {
        try {
            // The initial scale comes from FennoNoPipManager.getWebScale.
            webView.setInitialScale(FennoNoPipManager.getInstance().getWebScale())
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            webView.settings.builtInZoomControls = true // 缩放按钮
            webView.settings.displayZoomControls = false // 隐藏缩放按钮
            webView.settings.loadWithOverviewMode = true // 加载网页时缩放至屏幕大小
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 单列布局
        } catch (e: Exception) {
            FennoNoLog.logDebug(">>>>>>>>>>>>>>handlerWebView 异常 ${e.message}")
        }
        // 腾讯X5X处理
        if (FennoNoViewTreeManager.isTencentWebView(webView)) {
            try {
                // getSettings must be declared on the view's own runtime class, because
                // invokeHiddenMethod uses getDeclaredMethod. Otherwise the call returns null and
                // the block below is skipped.
                val getSettings = invokeHiddenMethod(webView, "getSettings");
                getSettings?.let {
                    // Each setter is also looked up with getDeclaredMethod on the settings
                    // object's runtime class. A missing setter throws, which skips every later
                    // setter and is caught below.
                    val setJavaScriptEnabled = getSettings.javaClass.getDeclaredMethod(
                        "setJavaScriptEnabled", Boolean::class.javaPrimitiveType
                    )
                    setJavaScriptEnabled.invoke(getSettings, true) // JS支持
                    val javaClass = getSettings.javaClass;
                    javaClass.getDeclaredMethod(
                        "setSupportZoom", Boolean::class.javaPrimitiveType
                    ).invoke(getSettings, true);
                    javaClass.getDeclaredMethod(
                        "setUseWideViewPort", Boolean::class.javaPrimitiveType
                    ).invoke(getSettings, true)
                    javaClass.getDeclaredMethod(
                        "setBuiltInZoomControls", Boolean::class.javaPrimitiveType
                    ).invoke(getSettings, true); // 缩放按钮
                    javaClass.getDeclaredMethod(
                        "setDisplayZoomControls", Boolean::class.javaPrimitiveType
                    ).invoke(getSettings, false); // 隐藏缩放按钮
                    javaClass.getDeclaredMethod(
                        "setLoadWithOverviewMode", Boolean::class.javaPrimitiveType
                    ).invoke(getSettings, true);
                    // The nested class named LayoutAlgorithm is treated as an enum.
                    // setLayoutAlgorithm is looked up with the runtime class of the SINGLE_COLUMN
                    // constant as its parameter type, so the lookup matches only when that class
                    // is the enum itself.
                    for (i in javaClass.declaredClasses.indices) {
                        val clazz = javaClass.declaredClasses[i];
                        if (clazz.simpleName == "LayoutAlgorithm") {
                            val anEnum = javaClass.declaredClasses[i]
                            val enumConstants = anEnum.enumConstants as Array<Enum<*>>
                            for (j in enumConstants.indices) {
                                if (enumConstants[j].name == "SINGLE_COLUMN") {
                                    javaClass.getDeclaredMethod(
                                        "setLayoutAlgorithm", enumConstants[j].javaClass
                                    )
                                        .invoke(getSettings, enumConstants[j])
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                FennoNoLog.logDebug(">>>>>>>>>>>>>>handlerTxWebView 异常 ${e.message}")
            }
        }
    }

    /**
     * Does nothing unless isFloatShowing reports true for the current tag. Otherwise it moves
     * targetView from floatView back into gameViewParent at gameViewIndex. For a plain SurfaceView
     * configured with isHookPause, it then removes all hooks and calls each configured method on
     * the parent.
     */
    fun restoreToGame() {
        if (isFloatShowing()) {
            EasyFloat.r(floatWindowTag, true)

            targetView?.let { target ->
                // 先将游戏窗口从悬浮窗口中移除
                floatView.removeGameView(target)

                // 将游戏窗口，添加原父控件的中
                gameViewParent?.let {
                    // Using the same index as before removal keeps the sibling order
                    // attachGameView saw, as long as the parent's other children have not changed.
                    it.addView(target, gameViewIndex)

                    when (target) {
                        is SurfaceView -> {
                            if (target !is GLSurfaceView) {
                                val surfaceViewHook =
                                    FennoNoPipManager.getInstance().surfaceViewHook
                                if (null != surfaceViewHook && surfaceViewHook.isHookPause) {
                                    PineManager.unhookAll()
                                    // 解除钩子后，在父控件上依次调用配置的方法
                                    surfaceViewHook.hookPauseMethods.split(";")
                                        .forEach { methodName ->
                                            invokeHiddenMethod(
                                                gameViewParent!!, methodName
                                            )
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * GLSurfaceView and WebView use their public onPause. Any other view, including plain
     * SurfaceViews and Tencent views, gets a reflective onPause that must be declared on its own
     * class.
     */
    private fun pauseGameView(gameView: View) {
        when (gameView) {
            is GLSurfaceView -> {
                gameView.onPause()
            }

            is WebView -> {
                gameView.onPause()
            }

            else -> {
                invokeHiddenMethod(gameView, "onPause")
            }
        }
    }

    /**
     * Mirrors pauseGameView, with two differences. A GLSurfaceView resumes on the main handler
     * after the configured delay, e.g. 300 means 300 ms later. A Tencent view is resumed through
     * the onResume declared on com.tencent.smtt.sdk.WebView itself.
     */
    private fun resumeGameView(gameView: View) {
        val delayResumeTime = FennoNoPipManager.getInstance().getDelayResumeTime()
        when (gameView) {
            is SurfaceView -> {
                if (gameView is GLSurfaceView) {
                    HostContext.getMainHandler().postDelayed({ (gameView as GLSurfaceView).onResume() }, delayResumeTime)
                } else {
                    invokeHiddenMethod(gameView, "onResume")
                }
            }

            is WebView -> {
                gameView.onResume()
            }

            else -> {
                if (FennoNoViewTreeManager.isTencentWebView(gameView)) {
                    var clazz: Class<*>? = gameView.javaClass
                    // Loaded through the view's own class loader without being initialised. The
                    // superclass walk below must reach exactly this class to use its declared
                    // onResume; if it never does, nothing is invoked.
                    val tencentClazz = Class.forName(
                        "com.tencent.smtt.sdk.WebView", false, gameView.javaClass.classLoader
                    )
                    while (clazz != null && clazz != tencentClazz) {
                        clazz = clazz.superclass
                    }
                    if (clazz != null) {
                        val showMethod = clazz.getDeclaredMethod("onResume")
                        showMethod.isAccessible = true
                        showMethod.invoke(gameView)
                    }
                } else {
                    invokeHiddenMethod(gameView, "onResume")
                }
            }
        }
    }

    /**
     * Asks EasyFloat.S about the current floatWindowTag, so before findTargetView it queries "_".
     */
    fun isFloatShowing(): Boolean {
        return EasyFloat.S(floatWindowTag)
    }

    /**
     * Runs the action stored by the last click, and clears it afterwards so a second call does
     * nothing. If the action throws, the field is not cleared.
     */
    fun runPendingAction() {
        pendingResumeAction?.invoke()
        pendingResumeAction = null
    }
}
