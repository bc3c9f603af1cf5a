@file:JvmName("PayItemKt")

package com.obtario.reader.gpen.mvvm.model.bean

/**
 * price fills two slots. equivalentPrice, send_coin, symbol, is_first and story_ext are not
 * carried over.
 */
fun PayItem.transformPayItemV2(): PayItemV2 {
    return PayItemV2(
        id,
        price,
        price,
        originalPrice,
        0,
        title,
        null,
        type,
        center_info,
        sub_title_a,
        sub_title_b,
        sub_title_c,
        null,
        null
    )
}
