/*
 * Plays a Movie by working out the frame position from elapsed uptime at each draw, drawing that
 * frame into a new bitmap scaled to fit the view, and invalidating to draw again. Once wall-clock
 * time since firstFrame reaches the movie's duration, it draws a fixed frame and calls restart. If
 * isCycle is set, restart resets both clocks after interval; otherwise it sets isStop, and from
 * then on only the frame at time 1 is drawn.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class GifView : View {

    /** The animation shown; the view draws nothing until it is set. */
    lateinit var movie: Movie
    private var startTime = 0L
    private var viewWidth = 0 // measured view width
    private var viewHeight = 0 // measured view height
    private var firstFrame = 0L
    var isCycle = true // replay after finishing
    private var canvas: Canvas? = null
    private var isStop = false

    /** Delay before replaying **/
    var interval = 0L

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     *      Resets the playback clocks
     */
    private fun init() {
        startTime = SystemClock.uptimeMillis()
        // Two clocks are kept: uptime picks the frame, and wall-clock time decides when a cycle
        // ends.
        firstFrame = System.currentTimeMillis()
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!::movie.isInitialized) return
        this.canvas = canvas
        if (isStop) {
            drawBitmap(1)
            return
        }
        val now = SystemClock.uptimeMillis()
        // current position within the animation
        val relTime: Int = (((now - startTime) % movie.duration()).toInt())
        drawBitmap(relTime)
        if (System.currentTimeMillis() - firstFrame >= movie.duration()) {
            drawBitmap(1)
            restart(interval)
        } else {
            invalidate()
        }
    }

    private fun drawBitmap(relTime: Int) {
        movie.setTime(relTime)
        // A new bitmap is created on every frame.
        var bitmap: Bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
        movie.draw(Canvas(bitmap), 0f, 0f)
        // scale to fit the view, keeping the aspect ratio
        if (viewWidth > 0 && viewHeight > 0) {
            val bw = bitmap.width
            val bh = bitmap.height
            var w = viewWidth
            var h = viewHeight
            // For a 400x200 view and a 100x100 frame, 2 > 1, so the width becomes 100 × 2 = 200
            // and the height stays 200.
            if (viewWidth * 1.0f / viewHeight > bw * 1.0f / bh) {
                w = (bw * (viewHeight * 1.0f / bh)).toInt()
            } else {
                h = (bh * (viewWidth * 1.0f / bw)).toInt()
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
        }
        // The scaled frame is drawn at the top-left corner, not centered.
        canvas?.drawBitmap(bitmap, 0f, 0f, null)
    }

    fun start() {
        if (isStop) restart(0)
        isStop = false
    }

    private fun restart(delay: Long) {
        if (!isCycle) {
            isStop = true
            return
        }
        handler.postDelayed({
            firstFrame = System.currentTimeMillis()
            startTime = SystemClock.uptimeMillis()
            invalidate()
        }, delay)
    }

    fun stop() {
        isStop = true
    }
}
