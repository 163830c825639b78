package com.fennono.sdk.utils

import android.app.Activity
import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.calvitia.sdk.context.HostContext
import com.fennono.sdk.model.FennoNoPipConfig
import com.fennono.sdk.model.FennoNoPipConfigItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FennoNoGamePipManagerTest {

    /** The game's layout, whose pause the configured hook holds back while the game floats. */
    class GameLayout(context: Context) : FrameLayout(context) {
        var pauses = 0
        fun pauseGame() {
            pauses++
        }
    }

    @Test
    fun gameViewMovesIntoTheFloatAndBackToItsPlace() {
        HostContext.init(RuntimeEnvironment.getApplication())
        FennoNoPipManager.getInstance().config = FennoNoPipConfig(surfaceViewHook = listOf(
            FennoNoPipConfigItem(isHookPause = true, hookPauseClass = GameLayout::class.java.name, hookPauseMethods = "pauseGame")))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = GameLayout(activity)
        val game = SurfaceView(activity)
        layout.addView(View(activity))
        layout.addView(game)
        activity.setContentView(layout)

        val pip = FennoNoGamePipManager()
        pip.findTargetView(activity)
        assertNotSame(layout, game.parent)
        assertTrue(pip.isFloatShowing())

        pip.restoreToGame()
        assertSame(layout, game.parent)
        assertEquals(1, layout.indexOfChild(game))
        assertFalse(pip.isFloatShowing())
        // after the hooks come off, the held-back pause runs once on the game's layout
        assertEquals(1, layout.pauses)
    }
}
