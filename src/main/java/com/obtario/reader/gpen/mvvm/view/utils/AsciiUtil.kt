package com.obtario.reader.gpen.mvvm.view.utils

object AsciiUtil {
    /**
     * 字符串转十进制ASCII码
     */
    fun stringToAscii(value: String): String {
        val sbu = StringBuffer()
        val chars = value.toCharArray() //把字符串转换为字符数组
        for (i in chars.indices) {
            // The last code gets no trailing comma. For example, "Hi" gives "72,105", and an empty
            // string gives an empty result.
            if (i != chars.size - 1) {
                sbu.append(chars[i].code).append(",")
            } else {
                sbu.append(chars[i].code)
            }
        }
        return sbu.toString()
    }

    /**
     * 十进制ASCII码转字符串
     */
    fun asciiToString(value: String): String {
        val sbu = StringBuffer()
        // Empty input, as stringToAscii gives for an empty string, has no parts.
        val chars = if (value.isEmpty()) emptyList() else value.split(",")
        for (c in chars) {
            // Every part must be a plain integer.
            sbu.append(c.toInt().toChar())
        }
        return sbu.toString()
    }
}
