/*
 * Records one API call as a reportable event. The start time is taken when the object is built,
 * setResult stamps the end time and duration, and toMap flattens everything into one string-keyed
 * map. Params can be collected key by key, or replaced by a preformatted string that takes
 * precedence when non-empty.
 */
package com.netease.yunxin.kit.corekit.report

import com.google.gson.Gson

class ApiEvent(private val methodName: String) : Event {

    private val startTime: Long = System.currentTimeMillis()

    var userId: String? = null
    private var code: Int = 0
    private var msg: String? = null
    /**
     * endTime and duration stay 0 until setResult runs, and toMap still emits them as 0.
     */
    private var endTime: Long = 0
    private var duration: Long = 0

    // API 参数
    private val params = mutableMapOf<String, Any?>()
    private var privateParams: String? = null

    var id1: String? = null
    var id2: String? = null
    var extension: String? = null

    /**
     * A null value is ignored, so any earlier value under that key stays in place.
     */
    fun addParam(key: String, value: Any?) = apply {
        if (value != null) {
            params[key] = value
        }
    }

    /**
     * Replaces every collected param, and unlike addParam it keeps null values from the given map.
     */
    fun setParams(params: Map<String, Any?>) = apply {
        this.params.clear()
        this.params.putAll(params)
    }

    /**
     * Returns Unit, so it can't be chained like the other setters.
     */
    fun setParamsForce(params: String) {
        privateParams = params
    }

    fun setResult(code: Int, message: String? = null) = apply {
        this.code = code
        this.msg = message
        endTime = System.currentTimeMillis()
        // Timing runs from construction: a start at 1000 and a result at 1250 give a duration of
        // 250. A second call recomputes from the same startTime.
        duration = endTime - startTime
    }

    override fun toMap(): Map<String, Any> {
        // 创建最终的 Map
        val finalMap = mutableMapOf<String, Any>()
        finalMap["code"] = code
        finalMap["startTime"] = startTime
        finalMap["endTime"] = endTime
        finalMap["duration"] = duration
        finalMap["timeStamp"] = startTime // 用 startTime 作为时间戳
        finalMap["methodName"] = methodName
        finalMap.putIfNotNull("userId", userId)
        finalMap.putIfNotNull("id1", id1)
        finalMap.putIfNotNull("id2", id2)
        finalMap.putIfNotNull("extension", extension)
        finalMap.putIfNotNull("message", msg)
        // A non-empty forced string is used verbatim. Otherwise non-empty params go through Gson
        // as JSON, and if both are empty no "params" key is written.
        if (!privateParams.isNullOrEmpty()) {
            finalMap["params"] = privateParams!!
        } else if (params.isNotEmpty()) {
            val gson = Gson()
            finalMap["params"] = gson.toJson(params)
        }

        return finalMap
    }

    override val eventId: String = "XKit_API_Event"
    override val priority: EventPriority = EventPriority.NORMAL
}
