package com.fennono.sdk.utils

import android.app.Activity
import com.calvitia.sdk.context.HostContext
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
}
