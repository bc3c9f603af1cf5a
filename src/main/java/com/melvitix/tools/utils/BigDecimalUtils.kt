package com.melvitix.tools.utils

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtils {

    /**
     * value rounded half up to scale decimals, e.g. scale(1.5, 2) = "1.50".
     */
    fun scale(value: Double, scale: Int): String =
        BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
