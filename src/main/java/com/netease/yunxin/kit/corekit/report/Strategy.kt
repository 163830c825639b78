package com.netease.yunxin.kit.corekit.report

/**
 * 数据上报策略
 *
 * @param enabled 是否允许数据上报
 * @param lowPriorityEnabled 是否允许上报低等级事件
 * @param normalPriorityEnabled 是否允许上报普通等级事件
 * @param highPriorityEnabled 是否允许上报高等级事件
 * @param blacklist 组件黑名单，如果不为空则黑名单内的组件不允许上报
 * @param whitelist 组件白名单，如果不为空则只有白名单内的组件允许上报
 */
data class Strategy(
    val enabled: Boolean,
    val lowPriorityEnabled: Boolean = false,
    val normalPriorityEnabled: Boolean = false,
    val highPriorityEnabled: Boolean = false,
    val blacklist: List<String> = emptyList(),
    val whitelist: List<String> = emptyList()
) {
  /**
   * 组件是否在黑名单中
   *
   * @param component 组件标识
   * @return 组件是否在黑名单中
   */
  fun inBlacklist(component: String): Boolean {
    // An empty blacklist blocks no component.
    return blacklist.isNotEmpty() && blacklist.contains(component)
  }

  /**
   * 组件是否在白名单中
   *
   * @param component 组件标识
   * @return 组件是否在白名单中
   */
  fun inWhitelist(component: String): Boolean {
    // An empty whitelist means no restriction. Otherwise only listed components pass.
    return if (whitelist.isEmpty()) true else whitelist.contains(component)
  }
}
