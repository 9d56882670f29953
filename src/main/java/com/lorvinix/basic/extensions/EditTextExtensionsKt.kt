/*
 * Adds EditText helpers that cut decimal input to two fraction digits and group phone digits with
 * spaces. The no-argument `setTwoDecimalLimit` runs its check from a watcher after every edit,
 * while the `Editable` overload runs the same check once. `setPhoneInput` rebuilds the text on
 * every change and, when the result differs, writes it back and moves the cursor.
 */
package com.lorvinix.basic.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.RoundingMode
import java.text.DecimalFormat

fun EditText.setTwoDecimalLimit() {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Only the part after the last dot is measured, so "12.345" gives 3 and is floored to
            // "12.34"; text with no dot would count every digit, which is why the dot is also
            // checked.
            val lastList = s?.split(".")
            val lastLength = lastList?.last()?.length ?: 0
            if (lastLength > 2 && s != null && s.contains(".")) {
                val str = decimalFormat.format(s.toString().toDouble())
                // `setText` fires this watcher again, but the new text has two fraction digits, so
                // that second pass changes nothing.
                setText(Editable.Factory.getInstance().newEditable(str))
                // This lands the cursor at the end of the result. For example, "3.149" becomes
                // "3.14", giving cursor 4.
                setSelection(str.length)
            }
        }
    })
}

/**
 * Runs the same floor-to-two-digits check once, on the `Editable` the caller passes in.
 */
fun EditText.setTwoDecimalLimit(str: Editable?) {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    val lastList = str?.split(".")
    val lastLength = lastList?.last()?.length ?: 0
    if (lastLength > 2 && str != null && str.contains(".")) {
        val formatted = decimalFormat.format(str.toString().toDouble())
        setText(Editable.Factory.getInstance().newEditable(formatted))
        setSelection(formatted.length)
    }
}

fun EditText.setPhoneInput() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(s == null || s.trim().isEmpty()) return
            val sb = StringBuilder()
            // Starts one character past the edit, which is where the cursor sits after typing a
            // single character.
            var position = start + 1
            for (i in 0 until s.length) {
                // Keep spaces only at the separator positions 3 and 8
                if(i == 3 || i == 8 || s[i] != ' ') {
                    sb.append(s[i])
                    // When the builder reaches 4 or 9 characters without a space before the newest
                    // character, a space is inserted there, so "12345678901" becomes "123 4567
                    // 8901".
                    if(sb.length == 4 || sb.length == 9) if(sb[sb.length - 1] != ' ') sb.insert(sb.length - 1, ' ')
                }
            }

            // Text that is already grouped is left alone, so the `setText` call below, which fires
            // this callback again, ends after one more pass.
            if(sb.toString() != s.toString()) {
                // If a separator now sits at the edit point, typing moves the cursor past it and
                // deleting moves it back before it.
                if(sb[start] == ' ') {
                    position = if(before == 0) position + 1
                    else position - 1
                } else if(before == 1) position--

                setText(sb.toString())
                setSelection(position)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}
