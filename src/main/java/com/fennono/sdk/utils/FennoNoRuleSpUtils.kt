/*
 * Keeps a list of named recorded scripts as one JSON array under a single key in a private
 * SharedPreferences file. Each add or remove reads and parses the whole array with Gson, changes
 * it in memory, writes all of it back with apply and returns the changed list. getRecordListJson
 * returns the raw string. Each new entry gets a random UUID in summary, which removeRecordList
 * later matches as its id.
 */
package com.fennono.sdk.utils

import android.content.Context
import android.text.TextUtils
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.model.RecordBean
import com.fennono.sdk.model.RecordList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvitia.sdk.context.HostContext
import java.util.UUID
import kotlin.jvm.JvmStatic

object FennoNoRuleSpUtils {
    /**
     * The file name depends on Ext.getSpPrefix, so each prefix gets its own store.
     */
    val SP_BASE = Ext.getSpPrefix() + "record"
    val SP_KEY_RECORD_LIST = "record_list"

    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun release() {
    }

    /**
     * 添加脚本记录到 SharedPreferences
     *
     * @param recordName 脚本名称
     * @param recordBeanList 脚本步骤列表
     * @return 更新后的脚本列表
     */
    @JvmStatic
    fun addRecordList(recordName: String, recordBeanList: ArrayList<RecordBean>): ArrayList<RecordList> {
        val sp = HostContext.getApplicationContext().getSharedPreferences(SP_BASE, Context.MODE_PRIVATE)
        // A missing key and a stored null both become "", which is read as an empty list.
        val recordListJson = sp.getString(SP_KEY_RECORD_LIST, "") ?: ""
        val editor = sp.edit()
        val gson = Gson()
        var list: ArrayList<RecordList> = ArrayList()

        if (!TextUtils.isEmpty(recordListJson)) {
            val type = object : TypeToken<List<RecordList>>() {}.type
            // For a List type Gson builds an ArrayList, which is the type the list variable needs.
            list = gson.fromJson(recordListJson, type)
        }

        val recordList = RecordList().apply {
            name = recordName
            // summary serves as the entry's identifier. A fresh UUID on every call means that
            // adding the same name twice gives two separate entries.
            summary = UUID.randomUUID().toString()
            records = recordBeanList
        }
        list.add(recordList)

        editor.putString(SP_KEY_RECORD_LIST, gson.toJson(list))
        // apply writes in the background, but the returned list already holds the new entry.
        editor.apply()
        return list
    }

    /**
     * 删除指定标识的脚本记录
     *
     * @param id 脚本记录标识
     * @return 更新后的脚本列表
     */
    @JvmStatic
    fun removeRecordList(id: String): ArrayList<RecordList> {
        val sp = HostContext.getApplicationContext().getSharedPreferences(SP_BASE, Context.MODE_PRIVATE)
        val recordListJson = sp.getString(SP_KEY_RECORD_LIST, "") ?: ""
        val editor = sp.edit()
        val gson = Gson()
        var list: ArrayList<RecordList> = ArrayList()

        if (!TextUtils.isEmpty(recordListJson)) {
            val type = object : TypeToken<List<RecordList>>() {}.type
            list = gson.fromJson(recordListJson, type)
            // Only the first entry whose summary equals id is removed. The break after removeAt
            // stops the loop from stepping on after the list has changed. An unknown id leaves the
            // list as it was, but it is still written back.
            for ((index, recordList) in list.withIndex()) {
                if (recordList.summary == id) {
                    list.removeAt(index)
                    break
                }
            }
        }

        editor.putString(SP_KEY_RECORD_LIST, gson.toJson(list))
        editor.apply()
        return list
    }

    /**
     * 获取所有脚本记录的 JSON 字符串
     *
     * @return 保存的脚本记录的 JSON 字符串
     */
    @JvmStatic
    fun getRecordListJson(): String {
        val sp = HostContext.getApplicationContext().getSharedPreferences(SP_BASE, Context.MODE_PRIVATE)
        // The raw stored JSON, or "" when nothing has been saved.
        return sp.getString(SP_KEY_RECORD_LIST, "") ?: ""
    }
}
