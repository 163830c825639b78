package com.fennono.sdk.utils

import android.content.Context
import android.os.Handler
import com.fennono.sdk.model.AppItemEnhance
import com.calvitia.sdk.context.HostContext

/**
 * 数据库管理类，负责 32 位应用信息的持久化存储。
 *
 * @property context 应用的 Context 对象。
 * @property dbHelper 数据库操作的辅助类。
 */
class DBManager {

    /**
     * Captured once at construction; its main looper is where every callback below is posted.
     */
    private val context: Context = HostContext.getApplicationContext()

    /**
     * 懒加载的数据库助手类。
     */
    private val dbHelper: DBHelper by lazy {
        // Built on first use, which may be on an executor thread; the default synchronized lazy
        // gives concurrent first callers one shared helper.
        DBHelper(context)
    }

    /**
     * 获取数据库中的所有应用信息。
     *
     * @return 应用信息列表。
     */
    fun getAllItems(): List<AppItemEnhance> {
        // Reads on the caller's thread, unlike the other queries, so calling it from the main
        // thread blocks it for the whole read.
        return dbHelper.all
    }

    /**
     * 保存应用信息到数据库中。
     *
     * @param item 要保存的应用信息。
     * @param callback 保存完成后的回调，可选参数。
     */
    fun saveItem(item: AppItemEnhance, callback: (() -> Unit)? = null) {
        // Returns at once; the write runs on the shared executor and callback runs later on the
        // main thread.
        FennoNoExecutorService.instance.submit {
            doSaveItem(item, callback)
        }
    }

    /**
     * 检查数据库中是否存在指定包名的应用信息。
     *
     * @param packageName 应用的包名。
     * @param callback 检查完成后的回调，可选参数。
     */
    fun checkExists(packageName: String, callback: ((Boolean) -> Unit)? = null) {
        FennoNoExecutorService.instance.submit {
            doCheckExists(packageName, callback)
        }
    }

    /**
     * 删除数据库中的应用信息。
     *
     * @param item 要删除的应用信息。
     * @param callback 删除完成后的回调，可选参数。
     */
    fun deleteItem(item: AppItemEnhance, callback: (() -> Unit)? = null) {
        FennoNoExecutorService.instance.submit {
            doDeleteItem(item, callback)
        }
    }

    /**
     * Removes the package's row on the caller's thread.
     */
    fun deleteByPackageName(packageName: String) {
        dbHelper.delete(packageName)
    }

    /**
     * 查询数据库中指定包名的应用信息。
     *
     * @param packageName 应用的包名。
     * @param callback 查询完成后的回调，可选参数。
     */
    fun queryItem(packageName: String, callback: ((AppItemEnhance) -> Unit)? = null) {
        FennoNoExecutorService.instance.submit {
            doQueryItem(packageName, callback)
        }
    }

    /**
     * 查询数据库中指定包名的应用是否存在覆盖设置。
     *
     * @param packageName 应用的包名。
     * @param callback 查询完成后的回调，可选参数。
     */
    fun queryOverride(packageName: String, callback: ((Boolean) -> Unit)? = null) {
        FennoNoExecutorService.instance.submit {
            doQueryOverride(packageName, callback)
        }
    }

    /**
     * 执行保存数据库操作。
     *
     * @param item 要保存的应用信息。
     * @param consumer 保存完成后的回调。
     */
    private fun doSaveItem(item: AppItemEnhance, consumer: (() -> Unit)?) {
        dbHelper.insert(item)
        // Posted only after insert returns, so the callback runs after the write; running on the
        // main thread lets it touch UI.
        Handler(context.mainLooper).post { notifySaved(consumer) }
    }

    /**
     * 执行删除应用数据库操作。
     *
     * @param item 要删除的应用信息。
     * @param consumer 删除完成后的回调。
     */
    private fun doDeleteItem(item: AppItemEnhance, consumer: (() -> Unit)?) {
        // Writes the item through update; the callback is posted only after that call returns.
        dbHelper.update(item)
        Handler(context.mainLooper).post { this.notifyDeleted(consumer) }
    }

    /**
     * 执行检查应用是否存在数据库操作。
     *
     * @param packageName 应用的包名。
     * @param consumer 检查完成后的回调。
     */
    private fun doCheckExists(packageName: String, consumer: ((Boolean) -> Unit)?) {
        val exists = dbHelper.existsByPackageName(packageName)
        // The lookup runs on the worker thread and only the Boolean result is handed to the main
        // thread.
        Handler(context.mainLooper).post { notifyExists(consumer, exists) }
    }

    /**
     * 执行查询应用信息数据库操作。
     *
     * @param packageName 应用的包名。
     * @param consumer 查询完成后的回调。
     */
    private fun doQueryItem(packageName: String, consumer: ((AppItemEnhance) -> Unit)?) {
        val item = dbHelper.getByPackageName(packageName)
        // The item is fetched off the main thread and delivered unchanged to the consumer on the
        // main thread.
        Handler(context.mainLooper).post { notifyItemLoaded(consumer, item) }
    }

    /**
     * 执行查询应用覆盖状态的数据库操作。
     *
     * @param packageName 应用的包名。
     * @param consumer 查询完成后的回调。
     */
    private fun doQueryOverride(packageName: String, consumer: ((Boolean) -> Unit)?) {
        val exists = dbHelper.hasOverride(packageName)
        Handler(context.mainLooper).post { notifyOverride(consumer, exists) }
    }

    /**
     * 通知保存操作完成，并执行传入的回调函数。
     *
     * @param consumer 保存完成后的回调函数。
     */
    private fun notifySaved(consumer: (() -> Unit)?) {
        consumer?.invoke()
    }

    /**
     * 通知删除操作完成，并执行传入的回调函数。
     *
     * @param consumer 删除完成后的回调函数。
     */
    private fun notifyDeleted(consumer: (() -> Unit)?) {
        consumer?.invoke()
    }

    /**
     * 通知查询项加载完成，并执行传入的回调函数。
     *
     * @param consumer 查询完成后的回调函数。
     * @param item 加载到的应用信息。
     */
    private fun notifyItemLoaded(consumer: ((AppItemEnhance) -> Unit)?, item: AppItemEnhance) {
        consumer?.invoke(item)
    }

    /**
     * 通知应用是否存在的检查结果，并执行传入的回调函数。
     *
     * @param consumer 查询完成后的回调函数。
     * @param exists 是否存在该应用。
     */
    private fun notifyExists(consumer: ((Boolean) -> Unit)?, exists: Boolean) {
        consumer?.invoke(exists)
    }

    /**
     * 通知应用是否存在覆盖状态的检查结果，并执行传入的回调函数。
     *
     * @param consumer 查询完成后的回调函数。
     * @param override 是否存在覆盖。
     */
    private fun notifyOverride(consumer: ((Boolean) -> Unit)?, override: Boolean) {
        consumer?.invoke(override)
    }
}
