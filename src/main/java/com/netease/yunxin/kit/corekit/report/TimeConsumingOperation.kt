/*
 * Records one timed operation for reporting. Construction stamps the start, params are collected
 * along the way, setResult stamps the end and the result, and toMap flattens everything into an
 * ordered map. Subclasses may override setResult and toMap.
 */
package com.netease.yunxin.kit.corekit.report

import android.os.SystemClock

/**
 * 操作类型抽象类，用于方式添加新的操作类型
 *
 * 每个操作类型都需要继承TimeConsumingOperation类
 *
 * @see TimeConsumingOperation.addParam 添加参数
 * @see TimeConsumingOperation.setResult 设置结果
 */
abstract class TimeConsumingOperation {
  private val startTime: Long = System.currentTimeMillis()
  /**
   * Duration is measured on this monotonic clock, so wall-clock changes do not skew it.
   */
  private var startElapsedRealtime: Long = SystemClock.elapsedRealtime()
  private val params: MutableMap<String, Any> = linkedMapOf()
  private var endTime: Long = 0
  private var duration: Long = 0
  private var code: Int = 0
  private var msg: String? = null
  private var requestId: String? = null
  private var serverCost: Long = 0

  fun addParam(key: String, value: Any?): TimeConsumingOperation {
    // Null values are dropped rather than stored.
    value?.let { params[key] = it }
    return this
  }

  fun removeParam(key: String): TimeConsumingOperation {
    params.remove(key)
    return this
  }

  fun setParams(params: Map<String, Any>): TimeConsumingOperation {
    this.params.apply {
      clear()
      putAll(params)
    }
    return this
  }

  open fun setResult(
      code: Int,
      message: String? = null,
      requestId: String? = null,
      serverCost: Long = 0
  ): TimeConsumingOperation {
    // Only the first setResult call records anything. It makes endTime non-zero, so later calls
    // are ignored.
    if (endTime == 0L) {
      this.code = code
      this.msg = message
      this.requestId = requestId
      this.serverCost = serverCost
      endTime = System.currentTimeMillis()
      duration = SystemClock.elapsedRealtime() - startElapsedRealtime
    }
    return this
  }

  open fun toMap(): MutableMap<String, Any> {
    return linkedMapOf<String, Any>(
            "timeStamp" to startTime,
            "startTime" to startTime,
            "endTime" to endTime,
            "duration" to duration,
            "code" to code,
        )
        .apply {
          putIfNotNull("message", msg)
          putIfNotNull("requestId", requestId)
          // A zero serverCost and an empty params map are left out of the result.
          if (serverCost != 0L) put("serverCost", serverCost)
          if (params.isNotEmpty()) put("params", params)
        }
  }
}
