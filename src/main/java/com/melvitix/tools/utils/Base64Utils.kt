/*
 * Base64 helpers over UTF-8 strings using Base64.DEFAULT, which wraps lines and ends with a
 * newline, plus a salted variant. encodeToString(str, salt) spreads the salt characters through
 * the Base64 text, shifts every char code left by 2 and Base64-encodes the result again.
 * decodeShiftedToString undoes those steps in reverse, while decodeToString(str, salt) only
 * removes the salt. toBytes and toInt convert an Int to and from 4 little-endian bytes.
 */
package com.melvitix.tools.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.math.ceil

/**
 * Base64工具
 */
object Base64Utils {

    fun encodeToString(str: String): String? {
        return Base64.encodeToString(str.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
    }

    fun decodeToString(str: String): String {
        return String(Base64.decode(str.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
    }

    fun encodeToString(str: String, salt: String): String? {
        try {
            val base64Str = StringBuilder(encodeToString(str) ?: return null)
            // Spaces the salt evenly. With Base64 length 10 and a 3-char salt, index is
            // ceil(10/3)=4, and inserting at 0, 4 and 8 puts the salt chars at positions 0, 4 and
            // 8 of the final 13 chars.
            val index = ceil(base64Str.length.toDouble() / salt.length.toDouble()).toInt()
            for (i in salt.indices) {
                base64Str.insert(index * i, salt[i])
            }
            val chars = base64Str.toString().toCharArray()
            for (i in chars.indices) {
                // Base64 chars and the newline are below 128, so shifting left by 2 stays within a
                // Char and is undone exactly by shr(2), e.g. 'A' (65) becomes 260 and back.
                chars[i] = chars[i].code.shl(2).toChar()
            }
            return encodeToString(String(chars))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun toBytes(i: Int): ByteArray {
        val result = ByteArray(4)
        // Lowest byte first: 0x01020304 gives [4, 3, 2, 1], which toInt reassembles. Masking with
        // 0xFF in toInt stops negative bytes from sign-extending.
        result[0] = i.toByte()
        result[1] = (i shr 8).toByte()
        result[2] = (i shr 16).toByte()
        result[3] = (i shr 24).toByte()
        return result
    }

    fun toInt(ba: ByteArray): Int {
        var num = 0
        for (i in ba.indices) {
            num += (ba[i].toInt() and 0xFF) shl 8 * i
        }
        return num
    }

    fun decodeShiftedToString(str: String, salt: String): String? {
        try {
            val chars = decodeToString(str).toCharArray()
            for (i in chars.indices) {
                chars[i] = chars[i].code.shr(2).toChar()
            }
            val newBase64Str = StringBuilder(String(chars))
            // Recovers the encoder's spacing from the unsalted length. For 13 chars and a 3-char
            // salt this gives ceil(10/3)=4. Each deletion shifts later chars left by one, hence
            // index*i - i: deleting at 0, 3 and 6 removes the salt placed at 0, 4 and 8.
            val index = ceil((newBase64Str.length - salt.length).toDouble() / salt.length).toInt()
            for (i in salt.indices) {
                newBase64Str.deleteCharAt(index * i - i)
            }
            return decodeToString(newBase64Str.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun decodeToString(str: String, salt: String): String? {
        try {
            val newBase64Str = StringBuilder(decodeToString(str))
            // Same salt removal as decodeShiftedToString but without the shr(2) step, so it fits
            // salted text that was never shifted.
            val index = ceil((newBase64Str.length - salt.length).toDouble() / salt.length).toInt()
            for (i in salt.indices) {
                newBase64Str.deleteCharAt(index * i - i)
            }
            return decodeToString(newBase64Str.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
