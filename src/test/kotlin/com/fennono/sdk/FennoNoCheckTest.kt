package com.fennono.sdk

import android.os.Looper
import com.fennono.licence.LicenceServer
import com.fennono.sdk.model.FennoNoControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FennoNoCheckTest {

    private fun check(): Pair<Boolean, FennoNoControl?> {
        var answer: Pair<Boolean, FennoNoControl?>? = null
        FennoNoCheck.requestOpenMore(org.robolectric.RuntimeEnvironment.getApplication(), "key", "secret") { flag, control ->
            answer = flag to control
        }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }

    @Test
    fun theLicenceServerRefusesEveryGrant() {
        val server = LicenceServer.start()
        try {
            val (flag, control) = check()
            assertTrue(flag)
            assertEquals(200, control!!.code)
            val data = control.data
            assertFalse(listOf(data.auth, data.point_auth, data.screen_recording_auth, data.picture_auth,
                data.app_auth, data.apk_auth).contains("1"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutTheServerSettingTheCheckFails() {
        val (flag, control) = check()
        assertFalse(flag)
        assertNull(control)
    }
}
