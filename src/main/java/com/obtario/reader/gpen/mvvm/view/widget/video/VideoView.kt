/*
 * A TextureView that is its own surface-texture listener and keeps the first texture it receives.
 * VideoManager draws onto that texture, and the view puts the same texture back whenever a new one
 * is offered.
 */
package com.obtario.reader.gpen.mvvm.view.widget.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

class VideoView : TextureView, TextureView.SurfaceTextureListener {

    var mSurfaceTexture: SurfaceTexture? = null

    /**
     * Called when the texture is ready. Assigning it after the texture already exists fires it at
     * once, so callers get it either way.
     */
    var isAvailable: ((surfaceTexture: SurfaceTexture) -> Unit)? = null
        set(value) {
            field = value
            if (mSurfaceTexture != null) {
                value?.invoke(mSurfaceTexture!!)
            }
        }

    constructor(context: Context) : super(context) {
        surfaceTextureListener = this
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface
            isAvailable?.invoke(surface)
        } else {
            // 复用已保存的 SurfaceTexture，避免重新创建
            setSurfaceTexture(mSurfaceTexture!!)
        }

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false stops the view from releasing the texture, which lets
        // onSurfaceTextureAvailable hand the saved one back.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

}
