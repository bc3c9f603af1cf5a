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
    private var lw = 0 // measured view width
    private var lh = 0 // measured view height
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
        lw = MeasureSpec.getSize(widthMeasureSpec)
        lh = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     *      Resets the playback clocks
     */
    private fun init() {
        startTime = SystemClock.uptimeMillis()
        // uptime sets the frame position; wall-clock time decides when one full play has finished.
        firstFrame = System.currentTimeMillis()
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!::movie.isInitialized) return
        this.canvas = canvas
        if (isStop) {
            // A stopped view keeps drawing the frame at 1 ms.
            drawBitmap(1)
            return
        }
        val now = SystemClock.uptimeMillis()
        // current position within the animation
        val relTime: Int = (((now - startTime) % movie.duration()).toInt())
        drawBitmap(relTime)
        // After one full duration no redraw is requested; the next frames wait for restart.
        if (System.currentTimeMillis() - firstFrame >= movie.duration()) {
            drawBitmap(1)
            restart(interval)
        } else {
            invalidate()
        }
    }

    private fun drawBitmap(relTime: Int) {
        movie.setTime(relTime)
        val w = movie.width()
        var bitmap: Bitmap = Bitmap.createBitmap(w, movie.height(), Bitmap.Config.ARGB_8888)
        movie.draw(Canvas(bitmap), 0f, 0f)
        // scale to fit the view, keeping the aspect ratio
        if (lw > 0 && lh > 0) {
            val bw = bitmap.width
            val bh = bitmap.height
            var w = lw
            var h = lh
            // Example: view 400x200, bitmap 100x100: the view is wider, so w = 200, h = 200, drawn
            // at the top-left.
            if (lw * 1.0f / lh > bw * 1.0f / bh) {
                w = (bw * (lh * 1.0f / bh)).toInt()
            } else {
                h = (bh * (lw * 1.0f / bw)).toInt()
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
        }
        canvas?.drawBitmap(bitmap, 0f, 0f, null)
    }

    fun start() {
        // Resumes with no delay, and only if the view was stopped.
        if (isStop) restart(0)
        isStop = false
    }

    private fun restart(delay: Long) {
        // Without cycling the view freezes on the frame at 1 ms.
        if (!isCycle) {
            isStop = true
            return
        }
        // handler is only available while the view is attached to a window.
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
