/*
 * Converts text to and from Base64 of its UTF-8 bytes, plus a salted form: the text is encoded, a
 * salt's characters are spread through the result at even steps, and that string is encoded again.
 * The salted decoders undo this by decoding once, deleting the salt characters at the same spacing
 * and decoding the rest, so they only recover text made by the matching encoder with the same
 * salt. Every method catches exceptions, prints the trace and returns an empty string.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.os.Build
import android.util.Base64

import java.nio.charset.StandardCharsets

/**
 * android进行字符串base64编码和解码
 *
 * */
object Base64Util {
    /**
     * Salt shared by encodeSaltToString and decodeSaltToString; both must see the same value.
     */
    const val mSalt =
        "VeERTbXBpTWpWdFNXcHdkV1JYZUhObVUzZzNTVzVTTldOSFZXbFBha2x6U1cxc2FtS"

    /**
     * 编码
     * @param str 待编码字符串
     *
     * @return 编码后的字符串
     */
    fun encodeToString(str: String): String {
        try {
            // Below API 26 this returns an empty string, and so do the salted encoders built on
            // it.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val byte: ByteArray = str.toByteArray(charset = StandardCharsets.UTF_8)
                Base64.encodeToString(byte, Base64.DEFAULT)
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解码
     * @param str 待解码字符串
     *
     * @return 解码后的字符串
     */
    fun decodeToString(str: String): String {
        try {
            val byte: ByteArray = str.toByteArray(charset = StandardCharsets.UTF_8)
            return String(Base64.decode(byte, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 编码后插入盐值字符，再次编码
     */
    fun encodeSaltToString(str: String): String {
        try {
            val init = encodeToString(str)
            val sb: StringBuilder = StringBuilder(init)
            // With a 10-character first encoding and a 3-character salt, perLen is ceil(10/3) = 4
            // and the characters go in at 0, 4 and 8, each insert shifting what follows, giving 13
            // characters.
            var perLen = Math.ceil(sb.length / mSalt.length.toDouble()).toInt()
            for (j in mSalt.indices) {
                sb.insert(perLen * j, mSalt[j])
            }
            return encodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解码后去除盐值字符，再次解码
     */
    fun decodeSaltToString(str: String?): String {
        if (str == null) {
            return ""
        }
        try {
            val init = decodeToString(str)
            val sb: StringBuilder = StringBuilder(init)
            // For that 13-character string perLen is ceil((13-3)/3) = 4, and deletions fall at 0,
            // 3 and 6, subtracting j because each earlier deletion has shifted the rest left by
            // one.
            var perLen = Math.ceil((sb.length - mSalt.length) / mSalt.length.toDouble()).toInt()
            for (j in mSalt.indices) {
                sb.deleteCharAt(perLen * j - j)
            }
            return decodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 编码后插入盐值字符，再次编码
     */
    fun encodeToString(str: String, salt: String): String {
        try {
            val init = encodeToString(str)
            val sb: StringBuilder = StringBuilder(init)
            val saltLen: Int = salt.length
            var perLen = Math.ceil(sb.length / saltLen.toDouble()).toInt()
            for (j in 0 until saltLen) {
                sb.insert(perLen * j, salt[j])
            }
            return encodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 解码后去除盐值字符，再次解码
     */
    fun decodeToString(str: String, salt: String): String {
        try {
            val init = decodeToString(str)
            val sb: StringBuilder = StringBuilder(init)
            val saltLen: Int = salt.length
            var perLen = Math.ceil((sb.length - saltLen) / saltLen.toDouble()).toInt()
            for (j in 0 until saltLen) {
                sb.deleteCharAt(perLen * j - j)
            }
            return decodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
