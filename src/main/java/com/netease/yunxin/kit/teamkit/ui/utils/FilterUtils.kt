/*
 * Keeps the elements for which the predicate returns true, in their original order.
 */
package com.netease.yunxin.kit.teamkit.ui.utils

object FilterUtils {

    /**
     * 根据条件筛选列表
     */
    @JvmStatic
    fun <T> filter(sourceList: List<T>, predicate: (T) -> Boolean): MutableList<T> {
        // A new list is always returned, so an empty source gives an empty list.
        val filteredList: MutableList<T> = ArrayList()
        for (item in sourceList) {
            if (predicate(item)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }
}
