package com.melvitix.tools.widget.span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Builds styled text: toSpannableString runs the block on a SpannableString of the text, and load
 * puts it in a TextView. Each is callable plainly or, inside with(SpanUtils), as an extension.
 */
object SpanUtils {

    /**
     * Returns null when the block fails, for example on a span range outside the text.
     */
    fun toSpannableString(text: String, block: SpannableString.() -> Unit): SpannableString? =
        try {
            SpannableString(text).apply(block)
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    @JvmName("toSpannableStringOf")
    fun String.toSpannableString(block: SpannableString.() -> Unit): SpannableString? =
        toSpannableString(this, block)

    /**
     * A null span leaves the TextView as it is.
     */
    fun load(span: SpannableString?, tv: TextView) {
        span?.let { tv.text = it }
    }

    @JvmName("loadInto")
    fun SpannableString.load(tv: TextView) {
        load(this, tv)
    }

    /**
     * Styles the first occurrence of target: fontSize in px, style a Typeface style (0 normal,
     * 1 bold, 2 italic, 3 both). Nothing is styled when target is absent.
     */
    fun SpannableString.setFontStyle(target: String, fontSize: Float, style: Int, isUnderline: Boolean) {
        val start = indexOf(target)
        if (start < 0) return
        val end = start + target.length
        setSpan(AbsoluteSizeSpan(fontSize.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isUnderline) {
            setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
