package com.netease.yunxin.kit.teamkit.ui.utils

import android.graphics.Color

object ColorUtils {
    private val avatarColors = intArrayOf(
        Color.parseColor("#60CFA7"), Color.parseColor("#53C3F3"), Color.parseColor("#537FF4"),
        Color.parseColor("#854FE2"), Color.parseColor("#BE65D9"), Color.parseColor("#E9749D"),
        Color.parseColor("#F9B751")
    )

    /**
     * 头像背景色：同一账号总是同一颜色
     */
    @JvmStatic
    fun avatarColor(account: String?): Int =
        avatarColors[Math.floorMod(account?.hashCode() ?: 0, avatarColors.size)]
}
