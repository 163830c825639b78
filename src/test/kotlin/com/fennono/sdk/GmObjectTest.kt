package com.fennono.sdk

import android.os.Looper
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.HostContext
import com.fennono.licence.LicenceServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GmObjectTest {

    @Test
    fun initIsRefusedByTheLicenceServerAndTheGatesStayClosed() {
        val server = LicenceServer.start()
        try {
            var answer: Pair<Boolean, Int>? = null
            GmObject.initSdk(RuntimeEnvironment.getApplication(), "key", "secret") { ok, code, _ -> answer = ok to code }
            val end = System.currentTimeMillis() + 10_000
            while (answer == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(false to 1, answer)
            assertFalse(GmObject.isAuthorized())
            assertFalse(GmObject.isScreenRecordingAuthorized())
            assertEquals(2001, GmObject.installPackage("/data/app/game.apk").code)
        } finally {
            server.stop()
        }
    }

    @Test
    fun initWithoutTheLicenceServerRetriesFourTimesThenGivesUp() {
        HostContext.init(RuntimeEnvironment.getApplication())
        var answer: Pair<Boolean, Int>? = null
        GmObject.initSdk(RuntimeEnvironment.getApplication(), "key", "secret") { ok, code, _ -> answer = ok to code }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        repeat(3) {
            looper.idleFor(Duration.ofSeconds(10))
            assertNull(answer)
        }
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(false to 3, answer)
    }

    @Test
    fun configurationAppliedThroughTheHelperIsReadBack() {
        HostContext.init(RuntimeEnvironment.getApplication())
        GmObject.applyConfigContext(FennoNoConfigContextBuilder()
            .setFennoNoPackageWhitelist(setOf("com.game"))
            .setFennoNoForceOrientation(1)
            .setFennoNoForceOrientationEnabled(true))
        val config = GmObject.getConfigContext()
        assertEquals(listOf("com.game"), config.fennoNoPackageWhitelist)
        assertEquals(1, config.fennoNoForceOrientation)

        GmObject.applyPackageBuilder(FennoNoPackageBuilder().setFennoNoEnableTraceAnr(true))
        val packageConfig = CalviTia.n().packageConfiguration
        assertTrue(packageConfig.isEnableTraceAnr)
        assertEquals(com.fennono.sdk.callback.FennoNoActivityCallbackDelegate::class.java.name,
            packageConfig.activityCallbackDelegateClassName)
    }

    @Test
    fun thePrimaryListenerMissesInstallEvents() {
        HostContext.init(RuntimeEnvironment.getApplication())
        val all = CopyOnWriteArrayList<Int>()
        val primary = CopyOnWriteArrayList<Int>()
        val done = CountDownLatch(3)
        GmObject.registerEventListener { type, _ -> all.add(type); done.countDown() }
        GmObject.registerPrimaryListener { type, _ -> primary.add(type); done.countDown() }
        CalviTia.n().sendEvent(1000, null)
        CalviTia.n().sendEvent(1005, null)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertArrayEquals(arrayOf(1000, 1005), all.sorted().toTypedArray())
        assertEquals(listOf(1005), primary.toList())
    }
}
