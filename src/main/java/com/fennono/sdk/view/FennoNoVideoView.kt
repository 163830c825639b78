package com.fennono.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The player of float_video_record_play: a VideoView, which FennoNoRecordVideoPlayDialog looks up
 * as such.
 */
class FennoNoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs)
