/*
 * Caches FennoNoLinkerConfig objects in a two-level map, keyed first by Ext.sourceTag and then by
 * the activity's class name. Entries belong to an activity class, not to an instance, so two
 * instances of one class share a config. getConfig and pollConfig both clear playStatus on the
 * config they return, and pollConfig also removes the entry. getOrCreateConfig combines getConfig
 * and putConfig to always return a config.
 */
package com.fennono.sdk.ext

import android.app.Activity

import com.fennono.sdk.log.FennoNoLog

import java.util.concurrent.ConcurrentHashMap

object RuleConfigManager {
    var configCache: ConcurrentHashMap<String, ConcurrentHashMap<String, FennoNoLinkerConfig>> =
        ConcurrentHashMap()

    private val enabled = true

    fun getConfig(activity: Activity): FennoNoLinkerConfig? {
        if (!enabled) {
            return null
        }
        val tagMap = configCache[Ext.sourceTag]
        tagMap ?: return null
        if (tagMap.isEmpty()) {
            return null
        }
        val config = tagMap[activity::class.java.name]
        // The cached instance itself is changed, so the cleared flag stays in the cache.
        config?.playStatus = false
        return config
    }

    fun putConfig(config: FennoNoLinkerConfig, activity: Activity) {
        if (!enabled) {
            return
        }
        // If Ext.sourceTag changes between calls, later lookups go to a different inner map.
        if (configCache.containsKey(Ext.sourceTag)) {
            val tagMap = configCache[Ext.sourceTag]
            tagMap?.put(activity::class.java.name, config)
        } else {
            val tagMap: ConcurrentHashMap<String, FennoNoLinkerConfig> = ConcurrentHashMap()
            tagMap.put(activity::class.java.name, config)
            configCache.put(Ext.sourceTag, tagMap)
        }
    }


    fun pollConfig(activity: Activity): FennoNoLinkerConfig? {
        if (!enabled) {
            return null
        }
        val tagMap = configCache[Ext.sourceTag]
        tagMap ?: return null
        if (tagMap.isEmpty()) {
            return null
        }
        val config = tagMap[activity::class.java.name]
        config?.playStatus = false
        FennoNoLog.logDebug(">>>>>>>>>>>RuleConfigManager pollConfig ${config.hashCode()}")
        tagMap.remove(activity::class.java.name)
        // This puts back the same map instance, which stays under the key even when empty.
        configCache.put(Ext.sourceTag, tagMap)
        return config
    }

    fun getOrCreateConfig(activity: Activity): FennoNoLinkerConfig {
        var config = getConfig(activity)
        if (config == null) {
            config = FennoNoLinkerConfig()
            // Stores a new default config so that later getConfig calls return this same object.
            putConfig(config, activity)
        }
        return config
    }
}
