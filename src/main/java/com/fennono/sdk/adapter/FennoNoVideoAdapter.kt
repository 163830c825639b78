package com.fennono.sdk.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.fennono.sdk.dialog.FennoNoRecordVideoPlayDialog
import com.fennono.sdk.dialog.FennoNoTipDialog
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.ext.showToast
import com.fennono.sdk.model.VideoModel
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.calvitia.sdk.context.HostContext
import com.zalvono.sdk.R
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FennoNoVideoAdapter(
    val context: Activity,
    var datas: ArrayList<VideoModel>,
    val listener: OnItemClickListener
) :
    RecyclerView.Adapter<FennoNoVideoAdapter.ViewHolder>() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor() // 单线程处理缩略图加载


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.item_record_video_thumbnail)
        var fileName: TextView = itemView.findViewById(R.id.item_record_video_filename)
        var fileTime: TextView = itemView.findViewById(R.id.item_record_video_filetime)

    }

    /**
     * Returns a 120x65 frame from the middle of the video. Returns null if the URI cannot be
     * opened or decoding throws.
     */
    fun extractThumbnail(videoUri: Uri): Bitmap? {
        var fileDescriptor: ParcelFileDescriptor? = null
        var thumbnail: Bitmap? = null
        try {
            fileDescriptor = context.contentResolver.openFileDescriptor(videoUri, "r")
            fileDescriptor?.let {
                val fd: FileDescriptor = it.fileDescriptor
                val metadataRetriever = MediaMetadataRetriever()
                try {
                metadataRetriever.setDataSource(fd)

                val durationStr =
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Duration is in milliseconds; a missing value falls back to 0, which takes the
                // first sync frame. For example, 10000 ms gives 10,000,000 µs / 2 = 5,000,000 µs,
                // the 5-second mark.
                val duration = durationStr?.toLong() ?: 0L
                val frameTimeMicros = (duration * 1000) / 2
                val frame = metadataRetriever.getFrameAtTime(
                    frameTimeMicros,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                // OPTIONS_RECYCLE_INPUT frees the full-size frame after it is scaled.
                thumbnail = ThumbnailUtils.extractThumbnail(
                    frame,
                    120,
                    65,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                )

                } finally {
                    metadataRetriever.release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The descriptor is closed on every path; a close failure is only logged.
            try {
                fileDescriptor?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return thumbnail
    }


    private fun setThumbnail(holder: ViewHolder, thumbnail: Bitmap) {
        holder.thumbnail.setImageBitmap(thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(HostContext.getApplicationContext()).inflate(
                R.layout.item_record_video,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = datas[position]
        // getUriForFile throws IllegalArgumentException if the path lies outside the provider's
        // configured roots.
        val videoUri = FileProvider.getUriForFile(
            HostContext.getApplicationContext(),
            Ext.fileProviderAuthority,
            File(video.filePath)
        )

        // Decoding runs on the single executor thread in bind order. Only setting the bitmap goes
        // back to the UI thread. A null result leaves the holder's image cleared.
        holder.thumbnail.tag = videoUri
        holder.thumbnail.setImageDrawable(null)
        executor.execute {
            val thumbnail = extractThumbnail(videoUri)
            if (thumbnail != null) {
                context.runOnUiThread {
                    if (holder.thumbnail.tag == videoUri) {
                        setThumbnail(holder, thumbnail)
                    }
                }
            }
        }

        holder.fileName.text = video.fileName
        holder.fileTime.text = video.lastModified
        holder.itemView.setOnLongClickListener {
            val activity = FennoNoLifecycleUtils.getTopActivity()
            // Nothing happens when there is no top activity or fragment manager.
            activity?.fragmentManager?.let { it1 ->
                FennoNoTipDialog.create(
                    it1
                ).setContent("确定删除视频?").setOnConfirmCallback {
                    try {
                        val resolver = HostContext.getApplicationContext().contentResolver
                        // The position is read when confirm is pressed, because earlier deletions
                        // may have shifted the rows since binding.
                        val pos = holder.adapterPosition
                        val file = File(datas[pos].filePath)
                        val uri = FileProvider.getUriForFile(
                            HostContext.getApplicationContext(),
                            Ext.fileProviderAuthority,
                            file
                        )
                        // A delete counts as successful only if the provider reports at least one
                        // row removed. Only then is the list changed.
                        val deleted =
                            resolver.delete(uri, null, null) > 0 // 通过 ContentResolver 删除
                        if (deleted) {
                            datas.removeAt(pos)
                            notifyItemRemoved(pos)
                            "删除成功".showToast(activity)
                            // This is reported after every successful delete, not only when the
                            // empty state flips.
                            listener.onListEmptyChanged(datas.isEmpty())
                        } else {
                            "删除失败".showToast(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "删除失败！".showToast(activity)
                    }
                }.show()
            }
            // Consuming the long press keeps the click handler from also opening the player.
            return@setOnLongClickListener true
        }
        holder.itemView.setOnClickListener {
            // video is the row captured at bind time.
            showVideo(video, it)
        }
    }

    private fun showVideo(video: VideoModel, v: View) {
        val activity = FennoNoLifecycleUtils.getTopActivity()
        activity?.fragmentManager?.let {
            FennoNoRecordVideoPlayDialog.show(it, video)
        }
    }


    override fun getItemCount() = datas.size
}
