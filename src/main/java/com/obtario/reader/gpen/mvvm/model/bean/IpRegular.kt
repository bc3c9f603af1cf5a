/*
 * Holds an optional url, country, prov and city; Parcelize makes the object passable through
 * Android Bundles.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpRegular(
        var url: String? = null,
        var country: String? = null,
        var prov: String? = null,
        var city: String? = null
) : Parcelable
