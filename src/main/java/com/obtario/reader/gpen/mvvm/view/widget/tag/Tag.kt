/*
 * Holds the data for one tag: its text, its position, its text color and its background drawable.
 * Content reads as an empty string when no text was given.
 */
package com.obtario.reader.gpen.mvvm.view.widget.tag

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class Tag {
    private var rawContent: String? = null
    var content: String
        get() = rawContent ?: ""
        set(value) {
            rawContent = value
        }
    //该标签的位置
    var position = 0

    /**
     * The setter is renamed on the JVM because its default name would clash with the setTextColor
     * function below, which does the same assignment.
     */
    @ColorInt
    @set:JvmName("assignTextColor")
    var textColor = 0

    @DrawableRes
    @set:JvmName("assignBackgroundResource")
    var backgroundResource = 0

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

    fun setBackgroundResource(@DrawableRes backgroundResource: Int) {
        this.backgroundResource = backgroundResource
    }

    constructor()

    constructor(content: String?) {
        this.rawContent = content
    }

    constructor(content: String?, @ColorInt textColor: Int, @DrawableRes backgroundResource: Int) {
        this.rawContent = content
        this.textColor = textColor
        this.backgroundResource = backgroundResource
    }
}
