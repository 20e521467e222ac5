package com.pt.kuangji.util

import java.security.MessageDigest

object Md5Utils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder()
        for (b in digest) {
            hex.append(String.format("%02x", b))
        }
        return hex.toString()
    }
}
