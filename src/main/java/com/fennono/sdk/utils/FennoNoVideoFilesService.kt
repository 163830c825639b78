/*
 * Scans one fixed directory on a background worker thread for recorded MP4 files and returns them
 * to the caller through a ResultReceiver. onHandleIntent reads the receiver from the intent, and
 * getVideoFiles builds one VideoModel per match with its name, absolute path, formatted date and
 * raw timestamp, newest first. The list goes into a Bundle under SOURCE_KEY and is sent with
 * Activity.RESULT_OK.
 */
package com.fennono.sdk.utils

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.model.VideoModel
import com.fennono.sdk.permission.FennoNoRecordManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FennoNoVideoFilesService : IntentService("GetVideoFilesService"){
    companion object {
        private const val TAG = "devuser"
        /**
         * Read once when the class is first loaded, so later changes to
         * FennoNoRecordManager.outputPath are not picked up.
         */
        private val DIRECTORY_PATH = FennoNoRecordManager.outputPath
        const val SOURCE_KEY = "VideoModelList"
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter state is shared between calls;
     * output uses the default locale and time zone and has minute precision.
     */
    private fun convertTimestampToDate(timestamp: Long): String {
        // 创建一个SimpleDateFormat对象用于格式化日期
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // 将时间戳转换为Date对象
        val date = Date(timestamp)
        // 使用sdf格式化Date对象
        return sdf.format(date)
    }

    private fun getVideoFiles() : ArrayList<VideoModel> {
        val videoFilesList = ArrayList<VideoModel>()
        val directory = File(DIRECTORY_PATH)
        if (directory.exists() && directory.isDirectory) {
            // listFiles() returns null on an I/O error, and the ?. call then adds nothing; only
            // plain files named video_*.mp4 are kept, and the match is case-sensitive, so a name
            // ending in .MP4 is skipped.
            directory.listFiles()?.forEach { file ->
                if (file.isFile && file.name.startsWith("video_") && file.name.endsWith(".mp4")) {
                    videoFilesList.add(VideoModel(file.name, file.absolutePath,convertTimestampToDate(file.lastModified()), file.lastModified()))
                }
            }
        } else {
            FennoNoLog.logDebug("Directory does not exist or is not a directory.")
        }
        // Sorting uses the raw millisecond timestamp, so two files within the same minute still
        // keep a defined order even though their date strings are equal.
        videoFilesList.sortByDescending { it.lastModifiedTime }

        return videoFilesList
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {

        // The receiver is read from the extra "FennoNoVideoFilesService". Without it the scan
        // still runs but nothing is delivered.
        val receiver: ResultReceiver? = intent?.getParcelableExtra("FennoNoVideoFilesService")
        val videoFiles = getVideoFiles()
        if (receiver != null) {
            val bundle = Bundle()
            // putParcelableArrayList only accepts Parcelable elements, so VideoModel must remain
            // Parcelable for this line to compile.
            bundle.putParcelableArrayList(SOURCE_KEY, videoFiles)
            receiver.send(Activity.RESULT_OK, bundle)
        }


    }


}
