/*
 * Checks input against a simple mobile-number pattern and an email pattern. Null or empty input
 * never matches.
 */
package com.lorvinix.basic.utils

import java.util.regex.Pattern

object RegexUtils {
    /**
     * 10000000000 matches. Ten or twelve digits, or a first digit other than 1, do not match.
     */
    private const val REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$"
    private const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    /**
     * 11 digits starting with 1.
     */
    fun isMobileSimple(input: CharSequence?): Boolean {
        return isMatch(REGEX_MOBILE_SIMPLE, input)
    }

    fun isEmail(input: CharSequence?): Boolean {
        return isMatch(REGEX_EMAIL, input)
    }

    private fun isMatch(regex: String, input: CharSequence?): Boolean {
        // Pattern.matches requires the whole input to match. The check stops early on null or
        // empty input, so a null input never reaches Pattern.matches.
        return !input.isNullOrEmpty() && Pattern.matches(regex, input)
    }
}
