package com.fennono.sdk.utils

import android.os.Looper
import com.calvitia.sdk.context.HostContext
import com.fennono.sdk.model.AppItemEnhance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FennoNo32AppSpUtilsTest {

    private fun settle() {
        repeat(2) {
            FennoNoExecutorService.instance.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun companionAppsAreStoredOverriddenAndTheirIconDeleted() {
        val app = RuntimeEnvironment.getApplication()
        HostContext.init(app)
        var saved = 0
        FennoNo32AppSpUtils.save32BitAppInfo(AppItemEnhance(isExt32 = true, packageName = "com.game", versionName = "1.0")) { saved++ }
        settle()
        val update = AppItemEnhance(isExt32 = true, packageName = "com.game", versionName = "2.0")
        FennoNo32AppSpUtils.save32BitAppInfo(update) { saved++ }
        settle()
        assertEquals(2, saved)
        val stored = FennoNo32AppSpUtils.get32BitAppInfo().single()
        assertEquals("2.0" to true, stored.versionName to stored.isOverride)

        val icon = File(File(HostContext.getApplicationContext().cacheDir, "icon_cache").apply { mkdirs() }, "com.game.png").apply { writeText("png") }
        FennoNo32AppSpUtils.delete32BitAppInfo("com.game")
        settle()
        assertFalse(icon.exists())
    }
}
