package com.melvitix.reader.lib.comic

import androidx.annotation.ColorInt

/**
 * Display settings handed to every page model's onShow.
 */
class ComicConfig(
    @ColorInt var placeholderColor: Int = 0xFF1A1A1A.toInt(),
    @ColorInt var errorColor: Int = 0xFF2A2A2A.toInt(),
    var crossfade: Boolean = true
)
