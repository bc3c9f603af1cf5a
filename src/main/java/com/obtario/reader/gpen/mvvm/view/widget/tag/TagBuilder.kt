/*
 * Builds a single-line tag view: a TextView holding the given text, wrapped in a wrap-content
 * FrameLayout. Each setter stores one value and returns the builder, so calls can be chained.
 * build reads all the values at once, so setters called afterwards do not change views it already
 * returned. Every value defaults to zero. For height, maxEms, maxWidth, text color, text size and
 * background, zero means the TextView keeps its own default, while padding and margins are applied
 * even when they are zero.
 */
package com.obtario.reader.gpen.mvvm.view.widget.tag

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class TagBuilder(private val context: Context, private val text: String) {
    /**
     * Layout height in pixels. Zero keeps WRAP_CONTENT.
     */
    private var height: Int = 0
    private var maxEms: Int = 0
    private var maxWidth: Int = 0
    /**
     * A color int where zero counts as unset, so fully transparent black cannot be picked here.
     */
    private var textColor: Int = 0
    /**
     * Applied with COMPLEX_UNIT_PX, so 28 gives 28 pixels on any screen density and callers must
     * convert sp or dp first.
     */
    private var textSize: Int = 0
    private var backgroundResource: Int = 0
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0
    private var marginLeft: Int = 0
    private var marginTop: Int = 0
    private var marginRight: Int = 0
    private var marginBottom: Int = 0

    fun setHeight(height: Int): TagBuilder {
        this.height = height
        return this
    }

    fun setMaxEms(maxEms: Int): TagBuilder {
        this.maxEms = maxEms
        return this
    }

    fun setMaxWidth(maxWidth: Int): TagBuilder {
        this.maxWidth = maxWidth
        return this
    }

    fun setTextColor(textColor: Int): TagBuilder {
        this.textColor = textColor
        return this
    }

    fun setTextSize(textSize: Int): TagBuilder {
        this.textSize = textSize
        return this
    }

    fun setBackgroundResource(backgroundResource: Int): TagBuilder {
        this.backgroundResource = backgroundResource
        return this
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): TagBuilder {
        this.paddingLeft = left
        this.paddingTop = top
        this.paddingRight = right
        this.paddingBottom = bottom
        return this
    }

    fun setMargin(left: Int, top: Int, right: Int, bottom: Int): TagBuilder {
        this.marginLeft = left
        this.marginTop = top
        this.marginRight = right
        this.marginBottom = bottom
        return this
    }

    fun build(): FrameLayout {
        val tv = TextView(context)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only a non-zero height replaces WRAP_CONTENT, and a negative constant such as
        // MATCH_PARENT, which is -1, passes through as well.
        if (this.height != 0) {
            params.height = this.height
        }
        // The margins sit on the TextView's params, so they add space inside the wrapping
        // FrameLayout.
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        tv.layoutParams = params
        // The text stays on one line and gets an ellipsis at its end once maxEms or maxWidth
        // limits the width.
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.gravity = Gravity.CENTER
        tv.text = this.text
        if (this.maxEms != 0) {
            tv.maxEms = this.maxEms
        }
        if (this.maxWidth != 0) {
            tv.maxWidth = this.maxWidth
        }
        if (this.textColor != 0) {
            tv.setTextColor(this.textColor)
        }
        if (this.textSize != 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize.toFloat())
        }
        if (this.backgroundResource != 0) {
            tv.setBackgroundResource(this.backgroundResource)
        }
        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // The TextView is returned inside this wrapper, so callers add the FrameLayout, not the
        // TextView, to their layout.
        val tagContainerLayout = FrameLayout(context)
        tagContainerLayout.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        tagContainerLayout.addView(tv)
        return tagContainerLayout
    }

}
