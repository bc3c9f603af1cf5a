/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the caller's key string
 * bytes as the key and the fixed IV constant. The String overloads wrap the ByteArray overloads:
 * encrypt turns the ciphertext into lowercase hex, and decrypt parses hex back into bytes first.
 * Both return null on any exception and return empty input unchanged. Each call builds its own
 * Cipher, so calls share no state.
 */
package com.melvitix.tools.utils

import android.text.TextUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加解密
 */
object AESUtils {

    private const val AES = "AES"
    private const val CIPHERMODE = "AES/CBC/PKCS5Padding"
    private const val IV = "abcdefghijk1mnop"

    /**
     * 加密，密文使用16进制字符串表示
     */
    fun encrypt(key: String, cleartext: String): String? {
        // Empty text is passed through rather than encrypted, so "" comes back as "" and
        // decrypt("") also gives "", keeping the pair symmetric.
        if (TextUtils.isEmpty(cleartext)) return cleartext
        return try {
            parseByte2HexStr(encrypt(key, cleartext.toByteArray()))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
    }

    fun encrypt(key: String, clear: ByteArray?): ByteArray {
        // Kotlin's toByteArray uses UTF-8, and AES accepts only 16, 24 or 32 key bytes; any other
        // length makes init throw, which the String overload turns into null.
        val skey = SecretKeySpec(key.toByteArray(), AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        cipher.init(Cipher.ENCRYPT_MODE, skey, IvParameterSpec(IV.toByteArray()))
        return cipher.doFinal(clear)
    }

    /**
     * 解密，密文使用16进制字符串
     */
    fun decrypt(key: String, encrypted: String): String? {
        if (TextUtils.isEmpty(encrypted)) return encrypted
        return try {
            // String(bytes) decodes as UTF-8, matching cleartext.toByteArray() on the encrypt
            // side.
            String(decrypt(key, parseHexStr2Byte(encrypted)))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
    }

    fun decrypt(key: String, encrypted: ByteArray?): ByteArray {
        val skey = SecretKeySpec(key.toByteArray(), AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        cipher.init(Cipher.DECRYPT_MODE, skey, IvParameterSpec(IV.toByteArray()))
        return cipher.doFinal(encrypted)
    }

    private fun parseByte2HexStr(buf: ByteArray): String {
        val sb = StringBuilder()
        for (i in buf.indices) {
            // Masking with 0xFF keeps negative bytes to two digits (-1 gives "ff", not
            // "ffffffff"), and single digits are zero-padded (10 gives "0a").
            var hex = Integer.toHexString(buf[i].toInt() and 0xFF)
            if (hex.length == 1) {
                hex = "0$hex"
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    private fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.isEmpty()) {
            return null
        }
        // Reads two hex digits per byte, e.g. "a5" gives 10*16+5=165, stored as -91. With odd
        // length the last digit is ignored, and a non-hex digit throws NumberFormatException,
        // which decrypt turns into null.
        val result = ByteArray(hexStr.length / 2)
        for (i in 0 until hexStr.length / 2) {
            val high = hexStr.substring(i * 2, i * 2 + 1).toInt(16)
            val low = hexStr.substring(i * 2 + 1, i * 2 + 2).toInt(16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }
}
