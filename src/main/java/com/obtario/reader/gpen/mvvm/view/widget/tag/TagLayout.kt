/*
 * Treats the tags list as the source of truth: every change rebuilds one child view per tag in
 * list order and resets tag.position to match. onMeasure and onLayout then flow the visible
 * children into rows with the same break rule, so the laid-out rows are the measured ones. The
 * list is first filled from the preference during construction. addTag and clear write it back,
 * while setTags leaves the preference as it was.
 */
package com.obtario.reader.gpen.mvvm.view.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.melvitix.tools.utils.SharedPreferencesUtils

/**
 * Tags laid out left to right, wrapping to a new row when one is full. With `tl_save_key` set, the
 * tag texts are kept as a JSON array in that preference and read back when the layout is built.
 * A tag with no colour or background of its own takes the layout's `tl_tag_*` defaults.
 */
class TagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Public and mutable, but child views follow it only when addTag, setTags or clear runs, since
     * refresh is private.
     */
    val tags: MutableList<Tag> = mutableListOf()

    /**
     * Read when a tag is tapped, not when its view is built, so a listener set after the tags load
     * still receives clicks.
     */
    private var onItemClick: ((View, Tag) -> Unit)? = null

    private val saveKey: String?
    private val tagTextColor: Int
    private val tagBackground: Int
    private val tagTextSize: Int

    /**
     * The tag defaults are read here, before the saved tags are restored, because the refresh call
     * below uses them.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TagLayout)
        saveKey = a.getString(R.styleable.TagLayout_tl_save_key)
        tagTextColor = a.getColor(R.styleable.TagLayout_tl_tag_text_color, ContextCompat.getColor(context, R.color.text_9))
        tagBackground = a.getResourceId(R.styleable.TagLayout_tl_tag_background, R.drawable.bg_tag_gray_dedede)
        // getDimensionPixelSize gives pixels; the fallback is 12sp converted to pixels with the
        // screen metrics.
        tagTextSize = a.getDimensionPixelSize(R.styleable.TagLayout_tl_tag_text_size, dp(12f, TypedValue.COMPLEX_UNIT_SP))
        a.recycle()
        // With no key nothing is restored or saved. A missing preference, or JSON that fails to
        // parse, leaves the list empty, and refresh still runs.
        saveKey?.let { key ->
            SharedPreferencesUtils.getString(key)?.let { runCatching { Gson().fromJson(it, Array<String>::class.java) }.getOrNull() }
                ?.forEach { tags.add(Tag(it)) }
            refresh()
        }
    }

    fun setOnItemClickListener(listener: (View, Tag) -> Unit) {
        onItemClick = listener
    }

    /**
     * Puts [tag] at [index]; a tag with the same text moves there instead of showing twice.
     */
    fun addTag(index: Int, tag: Tag) {
        // Example: with [a, b, c], addTag(0, c) drops c to give [a, b] and then inserts at 0 for
        // [c, a, b]. The index is clamped after the removal, so addTag(9, x) on two tags appends
        // at 2, and a negative index inserts at 0.
        tags.removeAll { it.content == tag.content }
        tags.add(index.coerceIn(0, tags.size), tag)
        refresh()
        save()
    }

    fun setTags(list: List<Tag>) {
        tags.clear()
        tags.addAll(list)
        refresh()
    }

    fun clear() {
        tags.clear()
        refresh()
        save()
    }

    /**
     * Only the texts are stored, so tags restored from the preference get the layout defaults for
     * colour and background. An empty list removes the key instead of saving an empty array.
     */
    private fun save() {
        val key = saveKey ?: return
        if (tags.isEmpty()) {
            SharedPreferencesUtils.remove(key)
        } else {
            SharedPreferencesUtils.put(key, Gson().toJson(tags.map { it.content }))
        }
    }

    private fun refresh() {
        // Children are rebuilt from scratch each time, which keeps child i matched to tags[i].
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            tag.position = index
            val view = TagBuilder(context, tag.content)
                .setTextColor(if (tag.textColor != 0) tag.textColor else tagTextColor)
                .setBackgroundResource(if (tag.backgroundResource != 0) tag.backgroundResource else tagBackground)
                .setTextSize(tagTextSize)
                .setMaxWidth(resources.displayMetrics.widthPixels / 2)
                .setPadding(dp(10f), dp(4f), dp(10f), dp(4f))
                .setMargin(0, 0, dp(8f), dp(8f))
                .build()
            view.setOnClickListener { onItemClick?.invoke(it, tag) }
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width nothing wraps, and all tags sit in one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A tag that does not fit starts a new row unless the row is still empty, so a tag
            // wider than the space gets a row of its own. Example: with 300 of space and tags of
            // 120, 120 and 120, the rows are 240 and 120 wide, the width is 240 and the height is
            // the sum of both row heights.
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                width = maxOf(width, lineWidth)
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // The last row is counted only here, after the loop.
        width = maxOf(width, lineWidth) + paddingLeft + paddingRight
        height += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Same test as onMeasure, with maxRight marking the same space, so a row that fit when
            // measured fits again here.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    /**
     * toInt truncates, so fractional pixels are dropped.
     */
    private fun dp(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP): Int =
        TypedValue.applyDimension(unit, value, resources.displayMetrics).toInt()
}
