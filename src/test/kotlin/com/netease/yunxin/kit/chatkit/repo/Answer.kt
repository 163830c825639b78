package com.netease.yunxin.kit.chatkit.repo

import android.os.Looper
import com.netease.nimlib.sdk.ImServer
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helper: the answer a FetchCallback got, waited for while the main looper runs. */
class Answer<T> : FetchCallback<T> {
    @Volatile var done = false
    var value: T? = null
    var code = 0

    override fun onSuccess(param: T?) { value = param; done = true }
    override fun onFailed(code: Int) { this.code = code; done = true }
    override fun onException(exception: Throwable?) { done = true }

    fun await(): Answer<T> {
        val end = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer", done)
        return this
    }

    companion object {
        /** Puts the IM stand-in back to the shipped data file, with two P2P conversations added. */
        fun loadData() {
            val data = JSONObject(RuntimeEnvironment.getApplication().assets.open("im/data.json").reader().readText())
            data.getJSONArray("sessions")
                .put(JSONObject("""{"contactId":"1_1002","sessionType":"P2P","time":1765000700000,"unreadCount":2}"""))
                .put(JSONObject("""{"contactId":"1_1005","sessionType":"P2P","time":1765000200000}"""))
            ImServer.load(data.toString())
        }

        fun idleMain() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        /** Runs the main looper until the condition holds (at most 5 s). */
        fun awaitMain(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) idleMain()
            assertTrue("condition not met", condition())
        }
    }
}
