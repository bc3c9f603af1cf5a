/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the constructor's
 * key and IV as raw UTF-8 bytes. encrypt turns the ciphertext into a lowercase hex string, and
 * decrypt parses that hex back before deciphering, so the two are inverses for the same key and
 * IV. Both catch every exception and return null instead of throwing.
 */
package com.synovo.pay.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加密解密类
 */
class AESEncryptor(private val iv: String, private val key: String) {

  private val algorithm = "AES"

  private val transformation = "AES/CBC/PKCS5Padding"

  /**
   * 加密
   */
  fun encrypt(value: String): String? {
    var result: String? = null
    try {
      // The key must encode to 16, 24 or 32 bytes and the IV to 16 bytes. Otherwise init throws
      // and the result stays null.
      val skeySpec = SecretKeySpec(key.toByteArray(), algorithm)
      val cipher = Cipher.getInstance(transformation)
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv.toByteArray()))
      val encrypted = cipher.doFinal(value.toByteArray())
      result = parseByte2HexStr(encrypted)
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
    return result
  }

  /**
   * 解密
   */
  fun decrypt(value: String): String? {
    var result: String? = null
    try {
      val encrypted = parseHexStr2Byte(value)
      val skeySpec = SecretKeySpec(key.toByteArray(), algorithm)
      val cipher = Cipher.getInstance(transformation)
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv.toByteArray()))
      // An empty input makes parseHexStr2Byte return null, so the !! throws and decrypt returns
      // null. The plaintext bytes are decoded as UTF-8, the same charset encrypt used.
      val des = cipher.doFinal(encrypted!!)
      result = String(des)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return result
  }

  private fun parseByte2HexStr(buf: ByteArray): String {
    val sb = StringBuilder()
    for (b in buf) {
      // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 gives "ff" rather
      // than "ffffffff". A single digit gets a leading zero, so 10 becomes "0a" and every byte
      // takes two characters.
      var hex: String = Integer.toHexString(b.toInt() and 0xFF)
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
    val result = ByteArray(hexStr.length / 2)
    for (i in 0 until hexStr.length / 2) {
      // Each pair of characters becomes one byte. For example, "7f" gives 7*16+15 = 127. A non-hex
      // character throws NumberFormatException, which decrypt turns into null.
      val high: Int = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16)
      val low: Int = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16)
      result[i] = (high * 16 + low).toByte()
    }
    return result
  }
}
