package com.fennono.sdk.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calvitia.sdk.context.HostContext
import com.fennono.sdk.IExtInstallCallback
import com.fennono.sdk.IExtUnInstallCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class FennoNo32BitAppUtilsTest {

    @Test
    fun uninstallingAPackageTheSpaceDoesNotHoldDropsItsIconAndReportsItGone() {
        HostContext.init(RuntimeEnvironment.getApplication())
        val icon = File(File(HostContext.getApplicationContext().cacheDir, "icon_cache").apply { mkdirs() }, "com.game.png")
        icon.writeText("png")
        val finished = mutableListOf<String>()
        val callback = Ref.ObjectRef<IExtUnInstallCallback?>()
        callback.element = object : IExtUnInstallCallback.Stub() {
            override fun onUninstallStarted(arg0: String) {}
            override fun onUninstallFinished(arg0: String) { finished.add(arg0) }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FennoNo32BitAppUtils.uninstallPackage("com.game", callback, activity)
        assertEquals(listOf("com.game"), finished)
        assertFalse(icon.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun companionInstallIsRefusedWhileTheLicenceGateIsClosed() {
        HostContext.init(RuntimeEnvironment.getApplication())
        val answer = ArrayBlockingQueue<Pair<String?, String>>(1)
        val callback = object : IExtInstallCallback.Stub() {
            override fun onInstall(arg0: String?, arg1: String) { answer.add(arg0 to arg1) }
        }
        val intent = Intent().putExtra("mPath", "/data/app/game.apk")
            .putExtra("callback", Bundle().apply { putBinder("callback", callback) })
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        FennoNo32BitAppUtils.handleInstallIntent(activity)
        assertEquals(null to "鉴权不通过，请联系客服！", answer.poll(5, TimeUnit.SECONDS))
    }
}
