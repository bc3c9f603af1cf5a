/*
 * Shows long text collapsed to a set number of lines with an arrow at the cut, and toggles to the
 * full text on click. A pre-draw listener added in init() compares lineCount with max. While
 * collapsed, it rebuilds the text from the plain text property: the first max-1 lines, then the
 * last visible line trimmed by cut(), an ellipsis and a scaled arrow image. While expanded, it
 * adds the arrow once to the full text. collapse() and stretch() only flip isStretch and set the
 * text, leaving the rebuild to the next pre-draw.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.obtario.reader.gpen.R
import com.melvitix.tools.base.BaseExtension

class StretchTextView : AppCompatTextView, View.OnClickListener {
    /**
     * True while the full text is shown; it picks the arrow and the branch the pre-draw listener
     * takes.
     */
    var isStretch = false
    /**
     * Number of lines shown when collapsed, 3 after init(). The setter's JVM name is changed so it
     * does not clash with setMax(Int) below. Both only store the value for the next pre-draw.
     */
    @set:JvmName("assignMax")
    var max = 0
    /**
     * Set once the listener has replaced the text. Until then clicks do nothing, so text that fits
     * in max lines never toggles.
     */
    var isPreDraw = false
    var suffix: String? = null
    /**
     * Overwritten with an arrow drawable id at the start of every pre-draw pass, so a value set
     * from outside is replaced before it is read.
     */
    var suffixImage = 0
    /**
     * Measuring paint for cut(), which this field shadows the TextView's own paint for. Its text
     * size is copied once in init(), so later text size changes do not reach it.
     */
    private var paint: Paint? = null
    private var spannableText: SpannableString? = null

    @ColorRes
    var suffixColor = 0

    /**
     * The full plain string. The direct setText calls in this class change what is displayed but
     * not this field, so the listener always slices from the original text. An equal non-null
     * value is ignored, and null is always applied.
     */
    @get:JvmName("getText_2")
    var text: String? = null
        set(value) {
            if (value == null || value != field) {
                field = value
                setText(value)
            }
        }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    fun setMax(max: Int) {
        this.max = max
    }

    fun collapse() {
        isStretch = false
        // Shows the last built spannable. If that is the expanded one, the next pre-draw finds
        // more than max lines and rebuilds the truncated form.
        setText(spannableText)
    }

    fun stretch() {
        isStretch = true
        setText(text)
    }

    private fun init() {
        max = 3
        suffix = "全文"
        suffixColor = R.color.skyblue
        paint = Paint()
        paint!!.textSize = textSize
        val view = this
        // This runs before every draw and rebuilds the spannable whenever the text exceeds max
        // lines, once while expanded. Returning true lets the draw go ahead.
        this.viewTreeObserver.addOnPreDrawListener {
            view.suffixImage =
                if (view.isStretch) R.mipmap.icon_arrow_black_up else R.mipmap.icon_arrow_black_down
            if (view.lineCount > view.max) {
                // Offsets of the last visible line (index 2 when max is 3), taken from the current
                // layout and used to slice the plain text property.
                val lineStart = view.layout.getLineStart(view.max - 1)
                val lineEnd = view.layout.getLineEnd(view.max - 1)
                val width =
                    view.width - view.paddingStart - view.paddingEnd
                // Newlines are dropped so that cut() measures only characters that draw on that
                // line.
                val srcText = view.text!!.substring(lineStart, lineEnd).replace("\n", "")
                if (!view.isStretch) {
                    if (view.suffixImage == 0) {
                        // Truncate the last visible line and append a colored text suffix
                        val srcStr: CharSequence =
                            (view.text!!.substring(0, lineStart) + cut(
                                srcText,
                                width - view.paint!!.measureText("..." + view.suffix + " ")
                            )
                                    + "..." + view.suffix)
                        view.spannableText = SpannableString(srcStr)
                        val colorSpan = ForegroundColorSpan(
                            BaseExtension.getResColor(
                                view.context,
                                view.suffixColor
                            )
                        )
                        // lastIndexOf colors the appended suffix even if the same words appear
                        // earlier in the text.
                        val index = srcStr.lastIndexOf(view.suffix!!)
                        view.spannableText!!.setSpan(
                            colorSpan,
                            index,
                            index + view.suffix!!.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // Truncate the last visible line and put the arrow image in the trailing placeholder
                        val str =
                            view.text!!.substring(0, lineStart) + cut(
                                srcText,
                                width - view.paint!!.measureText("...　 ")
                            ) + "...　"
                        view.spannableText = SpannableString(str)
                        val image = BaseExtension.getResDrawable(view.context, view.suffixImage)
                        if (image != null) {
                            // The image is scaled so its longer side equals the text size: a 48×24
                            // drawable at textSize 32 gives a scaleSize of 1.5 and bounds of
                            // 32×16.
                            if (image.minimumWidth > image.minimumHeight) {
                                val scaleSize =
                                    image.minimumWidth.toFloat() / view.textSize
                                image.setBounds(
                                    0,
                                    0,
                                    view.textSize.toInt(),
                                    (image.minimumHeight / scaleSize).toInt()
                                )
                            } else {
                                val scaleSize =
                                    image.minimumHeight.toFloat() / view.textSize
                                image.setBounds(
                                    0,
                                    0,
                                    (image.minimumWidth / scaleSize).toInt(),
                                    view.textSize.toInt()
                                )
                            }
                            val imageSpan = ImageSpan(image)
                            view.spannableText!!.setSpan(
                                imageSpan,
                                str.length - 1,
                                str.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    view.setText(view.spannableText)
                    view.isPreDraw = true
                } else if (view.layout.text !is Spanned) {
                    // Built once per expand, over the plain text that stretch() sets: the text
                    // set here keeps more than max lines, so setting it on every pre-draw would
                    // lay the view out again and again.
                    if (view.suffixImage != 0) {
                        // Full text with the arrow image over its last character
                        val str = view.text!!.replace("\n", "")
                        view.spannableText = SpannableString(str)
                        val image = BaseExtension.getResDrawable(view.context, view.suffixImage)
                        if (image != null) {
                            if (image.minimumWidth > image.minimumHeight) {
                                val scaleSize =
                                    image.minimumWidth.toFloat() / view.textSize
                                image.setBounds(
                                    0,
                                    0,
                                    view.textSize.toInt(),
                                    (image.minimumHeight / scaleSize).toInt()
                                )
                            } else {
                                val scaleSize =
                                    image.minimumHeight.toFloat() / view.textSize
                                image.setBounds(
                                    0,
                                    0,
                                    (image.minimumWidth / scaleSize).toInt(),
                                    view.textSize.toInt()
                                )
                            }
                            val imageSpan = ImageSpan(image)
                            view.spannableText!!.setSpan(
                                imageSpan,
                                str.length - 1,
                                str.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    view.setText(view.spannableText)
                    view.isPreDraw = true
                }
            }
            true
        }
        setOnClickListener(this)
    }

    /**
     * Drops one trailing character per recursive call until the measured width is at most width.
     * For example, if only four characters of "abcdef" fit, two calls remove f and e, and "abcd"
     * is returned.
     */
    private fun cut(srcText: String, width: Float): String {
        return if (paint!!.measureText(srcText) > width) {
            cut(srcText.substring(0, srcText.length - 1), width)
        } else srcText
    }

    override fun onClick(v: View) {
        if (isPreDraw) {
            if (isStretch) {
                collapse()
            } else {
                stretch()
            }
        }
    }
}
