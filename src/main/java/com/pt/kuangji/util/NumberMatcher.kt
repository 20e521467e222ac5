/*
 * Matches an optional sign, digits and an optional fraction: "-12.5" passes, while ".5" fails.
 */
package com.pt.kuangji.util

import java.util.regex.Pattern

object NumberMatcher {

    fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?$")
        return pattern.matcher(str).matches()
    }
}
