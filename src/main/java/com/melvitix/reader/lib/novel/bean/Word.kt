package com.melvitix.reader.lib.novel.bean

/**
 * position is the word's index in its chapter, indents included.
 */
data class Word(
    val text: String,
    val width: Float,
    val textSize: Float,
    val isTitle: Boolean,
    val position: Int
)
