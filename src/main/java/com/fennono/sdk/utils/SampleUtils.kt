package com.fennono.sdk.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import com.calvitia.sdk.context.HostContext
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.model.AppItemEnhance
import java.io.File

/** Builds the app item the 32-bit companion reports for an installed package. */
object SampleUtils {
    /**
     * Name, versions and the launcher icon, saved as cacheDir/icon_cache/<package>.png (the file
     * the uninstall flow deletes); null when the package can't be read.
     */
    @JvmStatic
    fun createAppItem(packageManager: PackageManager, packageInfo: PackageInfo?): AppItemEnhance? {
        val appInfo = packageInfo?.applicationInfo ?: return null
        return try {
            val dir = File(HostContext.getApplicationContext().cacheDir, "icon_cache")
            dir.mkdirs()
            val iconFile = File(dir, "${packageInfo.packageName}.png")
            val icon = appInfo.loadIcon(packageManager)
            val bitmap = Bitmap.createBitmap(maxOf(icon.intrinsicWidth, 1), maxOf(icon.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, bitmap.width, bitmap.height)
            icon.draw(Canvas(bitmap))
            iconFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            AppItemEnhance(
                appName = appInfo.loadLabel(packageManager).toString(),
                packageName = packageInfo.packageName,
                versionCode = packageInfo.longVersionCode,
                versionName = packageInfo.versionName ?: "",
                iconUri = iconFile.absolutePath
            )
        } catch (e: Exception) {
            FennoNoLog.logDebug("createAppItem failed: $e")
            null
        }
    }
}
