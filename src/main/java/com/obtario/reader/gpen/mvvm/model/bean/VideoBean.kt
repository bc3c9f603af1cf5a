package com.obtario.reader.gpen.mvvm.model.bean

import com.obtario.reader.gpen.mvvm.view.widget.video.VideoView

/**
 * What VideoManager plays and whom it tells; onVideoSizeChanged gets "width:height".
 */
data class VideoBean(
        var videoView: VideoView? = null,
        var path: String? = null,
        var onPlay: (() -> Unit)? = null,
        var onPause: (() -> Unit)? = null,
        var onVideoSizeChanged: ((String) -> Unit)? = null
)
