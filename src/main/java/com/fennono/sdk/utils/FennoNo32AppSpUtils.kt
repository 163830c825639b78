/*
 * Reads stored app records directly; save and removal instead first run a lookup on the executor,
 * and its main-thread callback starts the write. Saving checks the package's override flag and
 * then routes the item to an update or an insert. Removal deletes the row and its cached PNG icon
 * only when the package is found.
 */
package com.fennono.sdk.utils

import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.model.AppItemEnhance
import com.calvitia.sdk.context.HostContext
import java.io.File

object FennoNo32AppSpUtils {

    val dbManager:DBManager by lazy {DBManager()}

    fun get32BitAppInfo(): List<AppItemEnhance> {
        val allItems = dbManager.getAllItems()
        FennoNoLog.logDebug(">>>>>>>>>>>>>>>>>>get32BitAppInfo size  ${allItems.size}")
        return allItems
    }

    fun save32BitAppInfo(
        mAppItem: AppItemEnhance,
        callback: () -> Unit,
    ) {

        dbManager.queryOverride(mAppItem.packageName){ override ->
            callback()
            mAppItem.isOverride = override
            if (override) {
                // Goes through deleteItem, which updates the existing row with isOverride true
                // instead of inserting.
                dbManager.deleteItem(mAppItem)
            } else {
                dbManager.saveItem(mAppItem)
            }
        }
    }

    fun delete32BitAppInfo(packageName: String) {
        dbManager.checkExists(packageName) { check ->
            if (check) {
                // The check reports on the main thread, so the row and file delete go back to the
                // executor.
                FennoNoExecutorService.instance.submit {
                    dbManager.deleteByPackageName(packageName)
                    deleteIconFile(packageName)
                }
            }
        }
    }


    private fun deleteIconFile(packageName: String) {
        val iconFile = File(
            HostContext.getApplicationContext().cacheDir.absolutePath + File.separator + "icon_cache",
            "$packageName.png"
        )
        // Returns false without throwing when the icon is absent.
        iconFile.delete()
    }
}
