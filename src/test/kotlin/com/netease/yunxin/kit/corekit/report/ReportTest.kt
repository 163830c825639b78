package com.netease.yunxin.kit.corekit.report

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val module = ModuleInfo("ChatKit", "9.0.0", "key1")

    @Test
    fun eventsBuildTheirMaps() {
        val api = ApiEvent("login").addParam("account", "1_1001").addParam("token", null).setResult(200, "ok")
        api.userId = "1_1001"
        val apiMap = api.toMap()
        assertEquals("login", apiMap["methodName"])
        assertEquals("{\"account\":\"1_1001\"}", apiMap["params"])
        assertEquals("ok", apiMap["message"])
        api.setParamsForce("raw")
        assertEquals("raw", api.toMap()["params"])

        val interval = IntervalEvent("loadChat")
        interval.beginStep("query")
        interval.beginStep("fill")
        interval.setResult(7, "done")
        interval.setResult(500, "late")
        @Suppress("UNCHECKED_CAST")
        val steps = interval.toMap()["steps"] as List<Map<String, Any>>
        assertEquals(listOf("query" to 0, "fill" to 1), steps.map { it["step"] to it["index"] })
        assertEquals(listOf<Any>(0L, 0, 7), listOf(steps[0]["endTime"], steps[0]["code"], steps[1]["code"]))
        assertEquals(listOf(7, "done"), listOf(interval.toMap()["code"], interval.toMap()["message"]))

        val user = ModuleUserEvent(module, "1_1001", RawEvent("raw", EventPriority.LOW, mapOf("version" to "x", "n" to 1)))
        val userMap = user.toMap()
        assertEquals(listOf("9.0.0", 1, "1_1001", "ChatKit"), listOf(userMap["version"], userMap["n"], userMap["userId"], userMap["component"]))
        assertTrue(userMap.containsKey("networkType"))
        assertEquals(EventPriority.LOW, user.priority)

        assertEquals("key1", ModuleInitEvent("default", module).toMap()["appKey"])
        assertEquals("default", ModuleInitEvent("default", module.copy(appKey = null)).toMap()["appKey"])
    }

    @Test
    fun strategyIsFetchedFromTheSetServerWithRetries() {
        val heads = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/report_conf") { exchange ->
            heads.add(exchange.requestHeaders.getFirst("appKey") + "/" + exchange.requestHeaders.getFirst("platform"))
            val body = """{"enabled":true,"lowPriorityEnabled":false,"normalPriorityEnabled":true,"highPriorityEnabled":false,
                "blacklist":[],"whitelist":["ChatKit"]}""".toByteArray()
            val code = if (heads.size == 1) 500 else 200
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ReportStrategy.URL_SETTING, "http://127.0.0.1:${server.address.port}/report_conf")
        try {
            val strategy = ReportStrategy("key1")
            assertFalse(strategy.shouldReportEvent("key1", "ChatKit", EventPriority.NORMAL))
            runBlocking { strategy.ensureStrategyReady(); strategy.ensureStrategyReady() }
            assertEquals(listOf("key1/Android", "key1/Android"), heads)
            assertTrue(strategy.shouldReportEvent("key1", "ChatKit", EventPriority.NORMAL))
            assertFalse(strategy.shouldReportEvent("key1", "ChatKit", EventPriority.HIGH))
            assertFalse(strategy.shouldReportEvent("key1", "ContactKit", EventPriority.NORMAL))
            assertFalse(strategy.shouldReportEvent("key2", "ChatKit", EventPriority.NORMAL))
        } finally {
            System.clearProperty(ReportStrategy.URL_SETTING)
            server.stop(0)
        }
    }

    @Test
    fun blacklistWinsAndAnEmptyWhitelistAdmitsAll() {
        val strategy = ReportStrategy("key1")
        strategy.setStrategy(Strategy(true, lowPriorityEnabled = true, blacklist = listOf("ChatKit")))
        assertFalse(strategy.shouldReportEvent("key1", "ChatKit", EventPriority.LOW))
        assertTrue(strategy.shouldReportEvent("key1", "TeamKit", EventPriority.LOW))
        strategy.setStrategy(Strategy(true, lowPriorityEnabled = true, blacklist = listOf("ChatKit"), whitelist = listOf("ChatKit")))
        assertFalse(strategy.shouldReportEvent("key1", "ChatKit", EventPriority.LOW))
    }
}
