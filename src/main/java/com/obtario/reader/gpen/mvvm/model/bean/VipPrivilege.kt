/*
 * Display data for one VIP privilege: title, icon and tag flag.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class VipPrivilege(
    var title: String? = "",

    var icon: Int? = null,
    var showVipTag:Boolean =false,
)
