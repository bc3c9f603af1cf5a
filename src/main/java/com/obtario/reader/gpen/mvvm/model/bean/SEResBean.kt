package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The SolarEngine channel of this install.
 */
data class SEResBean(
        var seChannelId: String? = null,
        var seChannelName: String? = null
)
