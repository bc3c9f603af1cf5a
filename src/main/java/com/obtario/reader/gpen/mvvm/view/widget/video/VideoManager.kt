/*
 * Shares one MediaPlayer across the app and plays one VideoBean at a time on its VideoView's
 * SurfaceTexture. play resets the player, attaches a new Surface and the bean's path, and prepares
 * asynchronously. The prepared callback then starts playback and sets isPrepared, which
 * playOrPause checks before it toggles. release frees the player and the surface, and the next
 * play call creates a fresh player.
 */
package com.obtario.reader.gpen.mvvm.view.widget.video

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.Surface
import java.io.IOException
import com.obtario.reader.gpen.mvvm.model.bean.VideoBean

object VideoManager {
    /**
     * True only from the prepared callback until the next play or release call, and playOrPause
     * does nothing while it is false.
     */
    private var isPrepared: Boolean = false
    private var mMediaPlayer: MediaPlayer? = null
    private var mVideoBean: VideoBean? = null
    private var mSurface: Surface? = null

    private fun init() {
        mMediaPlayer = MediaPlayer()
    }

    fun play(bean: VideoBean?) {
        if (bean != null) {
            bean.videoView?.let {
                // Without a surface texture or a path, the call leaves the player and mVideoBean
                // untouched.
                if (it.mSurfaceTexture != null && bean.path != null) {

                    if (mMediaPlayer == null) init()

                    isPrepared = false

                    mMediaPlayer?.let { mMediaPlayer ->
                        mMediaPlayer.setOnPreparedListener {
                            isPrepared = true
                            VideoManager.mMediaPlayer?.start()
                            bean.onPlay?.invoke()
                        }
                        // 播放完成后循环播放
                        mMediaPlayer.setOnCompletionListener {
                            VideoManager.mMediaPlayer?.start()
                        }
                        mMediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
                            if (width > 0 && height > 0) {
                                // The size is passed as a width:height string, so 1920 by 1080
                                // gives "1920:1080". Zero sizes, which are reported while no size
                                // is known, are skipped.
                                bean.onVideoSizeChanged?.invoke("$width:$height")
                            }
                        }

                        // reset returns the player to its idle state so that setDataSource can be
                        // called again after an earlier video.
                        mMediaPlayer.reset()
                        mMediaPlayer.setAudioAttributes(
                            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
                        )
                        // The previous video's surface is let go.
                        mSurface?.release()
                        mSurface = Surface(bean.videoView?.mSurfaceTexture)
                        mMediaPlayer.setSurface(mSurface)
                        // A missing file leaves the player unprepared, so nothing plays.
                        try {
                            mMediaPlayer.setDataSource(bean.path)
                            mMediaPlayer.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // This is set even when setDataSource threw, so playOrPause still sees the
                    // bean, but isPrepared stays false.
                    mVideoBean = bean
                }
            }
        } else {
            // A null bean only clears the current bean, and the player itself is left as it is
            // until release.
            mVideoBean = null
        }
    }

    fun playOrPause() {
        if (isPrepared) {
            mVideoBean?.let { videoBean ->
                if (mMediaPlayer?.isPlaying == true) {
                    mMediaPlayer?.pause()
                    videoBean.onPause?.invoke()
                } else {
                    mMediaPlayer?.start()
                    videoBean.onPlay?.invoke()
                }
            }
        }
    }

    fun release() {
        mMediaPlayer?.release()
        mMediaPlayer = null
        isPrepared = false
        mSurface?.release()
        mSurface = null
    }
}
