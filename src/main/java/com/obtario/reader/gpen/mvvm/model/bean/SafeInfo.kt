package com.obtario.reader.gpen.mvvm.model.bean

/**
 * Answer of my/safe. SafeActivity reads privacyMode (1 on, 0 off).
 */
data class SafeInfo(
        val privacyMode: Int = 0
)
