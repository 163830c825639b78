/*
 * Decides whether an analytics event may be reported. It starts with a disabled default strategy,
 * which setStrategy or a single HTTP fetch in ensureStrategyReady can replace. Only a strategy
 * that parses successfully replaces the current one, and shouldReportEvent reads whichever
 * strategy is current when it is called.
 */
package com.netease.yunxin.kit.corekit.report

import com.google.gson.Gson
import com.netease.yunxin.kit.alog.ALog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 数据上报策略
 *
 * @param appKey 应用appKey
 */
internal class ReportStrategy(val appKey: String) {
  /**
   * This flag is set on the first ensureStrategyReady call, before the request is sent. Later
   * calls therefore return at once, even if that fetch failed or is still running.
   */
  private val initialized = AtomicBoolean(false)
  /**
   * The default has enabled set to false, so every event is refused until the strategy is
   * replaced.
   */
  private var strategy: Strategy = DEFAULT

  /**
   * 刷新数据上报策略
   *
   * 此方法为挂起函数，请在协程中调用，例如GlobalScope.launch{}
   */
  suspend fun ensureStrategyReady() {
    if (!initialized.compareAndSet(false, true)) {
      return
    }

    // Build request
    val request: Request =
        Request.Builder()
            .get()
            .url(System.getProperty(URL_SETTING) ?: ONLINE_URL)
            .run {
              addHeader("appKey", appKey)
              addHeader("platform", "Android")
              build()
            }

    // Build client
    val client: OkHttpClient = OkHttpClient.Builder().build()

    // Get strategy from remote
    val strategy: Strategy? =
        (1..MAX_RETRY).firstNotNullOfOrNull { retry ->
          runCatching {
                // Attempts run from 1 to MAX_RETRY and stop at the first non-null strategy. An
                // exception, a non-200 code or an empty body counts as a failed attempt. After
                // failed attempt n, and only if it is not the last, the loop waits n*2000 ms, so
                // three failures wait 2000 ms and then 4000 ms.
                withContext(Dispatchers.IO) {
                  client.newCall(request).execute().let { response ->
                    val data = response.body?.string()
                    ALog.d(
                        "XKitReporter",
                        "Get report strategy: " + "appKey=${appKey}, " +
                            "code=${response.code}, data=${data}",
                    )
                    if (response.code == 200 && !data.isNullOrEmpty()) {
                      Gson().fromJson(data, Strategy::class.java)
                    } else {
                      null
                    }
                  }
                }
              }
              .getOrNull()
              .also { if (it == null && retry < MAX_RETRY) delay(retry * 2000L) }
        }

    // If every attempt fails, the earlier strategy stays in use, whether it is the default or one
    // set before.
    if (strategy != null) {
      setStrategy(strategy)
    }

    ALog.d(
        "XKitReporter",
        "Use report strategy: appKey=${appKey}, strategy=${this.strategy}",
    )
  }

  /**
   * 设置数据上报策略
   *
   * @param strategy 数据上报策略
   */
  fun setStrategy(strategy: Strategy) {
    this.strategy = strategy
  }

  /**
   * 是否上报事件
   *
   * @param appKey 应用appkey
   * @param component 事件的组件标识
   * @param priority 事件优先级
   *
   * @return 是否允许上报该事件
   */
  fun shouldReportEvent(appKey: String, component: String, priority: EventPriority): Boolean {
    return strategy.run {
      when {
        // Checks run in order and the first match wins: the global switch and appKey, then the
        // priority switch, then the blacklist, then the whitelist. An empty whitelist admits every
        // component that is not blacklisted. With a whitelist of ["chat"], "call" falls through to
        // false.
        !enabled || this@ReportStrategy.appKey != appKey -> false
        priority === EventPriority.LOW && !lowPriorityEnabled -> false
        priority === EventPriority.NORMAL && !normalPriorityEnabled -> false
        priority === EventPriority.HIGH && !highPriorityEnabled -> false
        inBlacklist(component) -> false
        inWhitelist(component) -> true
        else -> false
      }
    }
  }

  companion object {
    private val DEFAULT = Strategy(false)
    private const val MAX_RETRY = 3
    /** System property that points the strategy request at another server, e.g. one on this machine. */
    const val URL_SETTING = "xkit.report.url"

    private const val ONLINE_URL = "https://config.example/report_conf"
    private const val TEST_URL = "https://config-qa.example/report_conf"
  }
}
