/*
 * Keeps a shared pool of MediaPlayer instances that loop their video and resizes a TextureView to
 * fit the video inside the screen area. A caller takes a pooled player from getMediaPlayer, passes
 * it to load with a surface, and starts it from the prepare callback or through continuePlaying.
 * Video size changes are written into shared width and height fields, and repaint then reads them.
 * Those fields are shared by every player, so the last size reported by any player wins.
 */
package com.obtario.reader.gpen.mvvm.view.widget.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.PlayerBean
import com.obtario.reader.gpen.mvvm.model.bean.VideoInfoBean
import com.melvitix.tools.utils.SizeUtils

object VideoPlayManager {

    /**
     * Video size from the latest size-changed callback; 0 until any player reports a size.
     */
    private var playerWidth: Int = 0
    private var playerHeight: Int = 0
    /**
     * Never reassigned in this object, so repaint always takes its 102 branches.
     */
    private var scaleType: Int = 102
    private var ratio: Float = 0f
    val playerManagerList: MutableList<PlayerBean> = mutableListOf()

    private fun createMediaPlay(): MediaPlayer {
        val mediaPlayer = MediaPlayer()
        // Restarting from 0 on completion makes every pooled player loop its video.
        mediaPlayer.setOnCompletionListener { mediaPlay ->
            mediaPlay.seekTo(0)
            mediaPlay.start()
        }
        return mediaPlayer
    }

    fun load(mediaPlayer: MediaPlayer?, surface: Surface, videoInfoBean: VideoInfoBean?, texture: TextureView, onPrepareListener: (() -> Unit)? = null) {
        if (mediaPlayer == null) return
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setSurface(surface)
            mediaPlayer.setDataSource(videoInfoBean?.videoUrl)
            mediaPlayer.setOnPreparedListener {
                onPrepareListener?.invoke()
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // looping completion listener.
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                true
            }
            mediaPlayer.setOnVideoSizeChangedListener { mp, width, height ->
                playerWidth = width
                playerHeight = height
                repaint(texture)
            }
            // Preparation is asynchronous, so the caller learns of readiness only through
            // onPrepareListener.
            mediaPlayer.prepareAsync()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun continuePlaying(mediaPlayer: MediaPlayer?, surface: Surface) {
        mediaPlayer?.let {
            it.setSurface(surface)
            it.start()
        }
    }

    /**
     * While the pool holds fewer than 4 players a new one is always created; after that, the first
     * player with isUser false is reset and reused. If none is free, the pool grows anyway. Only
     * players whose isUser was set back to false can be reused.
     */
    fun getMediaPlayer(): PlayerBean {
        var mediaPlayer: PlayerBean ?
        if (playerManagerList.size < 4) {
            mediaPlayer = PlayerBean(createMediaPlay(),true)
            playerManagerList.add(mediaPlayer)
        } else {
            mediaPlayer = null
            // Reuse the first player that is not in use
            for (player in playerManagerList) {
                if (!player.isUser) {
                    mediaPlayer = player
                    // reset returns a reused player to the idle state, which setDataSource in load
                    // requires.
                    mediaPlayer.mediaPlayer?.reset()
                    mediaPlayer.isUser = true
                    break
                }
            }
            if (mediaPlayer == null) {
                mediaPlayer = PlayerBean(createMediaPlay(),true)
                playerManagerList.add(mediaPlayer)
            }
        }
        return mediaPlayer
    }

    private fun repaint(textureView: TextureView) {
        var w = Constant.screenWidth
        var h = Constant.screenHeight - SizeUtils.getPx(50f).toInt()
        ratio = 1f * w / h
        var width = 0.0
        var height = 0.0
        // For a 1920x1080 video in a 1080x1800 area, 1.78 > 0.6, so the 102 branch gives width
        // 1800/1080*1920 = 3200 and height 1800.
        if (1f * playerWidth / playerHeight > ratio) {
            when (scaleType) {
                101 -> {
                    width = w.toDouble()
                    height = (1f * w / playerWidth * playerHeight).toDouble()
                }
                102 -> {
                    width = (1f * h / playerHeight * playerWidth).toDouble()
                    height = (1f * h / playerHeight * playerHeight).toDouble()
                }
                else -> {
                    width = w.toDouble()
                    height = (1f * w / playerWidth * playerHeight).toDouble()
                }
            }
        } else {
            when (scaleType) {
                101 -> {
                    width = (1f * h / playerHeight * playerWidth).toDouble()
                    height = h.toDouble()
                }
                102 -> {
                    width = (1f * w / playerWidth * playerWidth).toDouble()
                    height = (1f * w / playerWidth * playerHeight).toDouble()
                }
                else -> {
                    width = (1f * h / playerHeight * playerWidth).toDouble()
                    height = h.toDouble()
                }
            }
        }
        w = width.toInt()
        h = height.toInt()
        // Posting applies the new layout params on the view's UI thread, because the size callback
        // may arrive elsewhere.
        textureView.post {
            textureView.layoutParams = FrameLayout.LayoutParams(w, h, Gravity.CENTER)
        }
    }
}
