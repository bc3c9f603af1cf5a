/*
 * Mutable reader display settings; each construction computes its defaults, converting 20 to
 * pixels and reading two color resources.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import com.obtario.reader.gpen.R
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.utils.SizeUtils

data class MyNovelConfig(
    var textSize: Float = SizeUtils.getPx(20f),
    var textColor: Int = BaseExtension.getResColor(R.color.text_3),
    var backgroundColor: Int = BaseExtension.getResColor(R.color.F0F0F0),
    var alignment: Int = 0
)
