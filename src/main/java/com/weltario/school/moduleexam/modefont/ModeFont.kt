package com.weltario.school.moduleexam.modefont

import android.content.Context
import androidx.core.content.ContextCompat
import com.weltario.school.R

class ModeFont {
    enum class ShowMode {
        LIGHT, DARK
    }

    var showMode: ShowMode = ShowMode.LIGHT
    /**
     * Starts at 16; changed in steps of 4 within 12 to 24.
     */
    var fontSize: Float = 16f //基准

    /** The text colour of this mode: textColorNights when dark, textColorPrimary otherwise. */
    fun textColor(context: Context): Int = ContextCompat.getColor(
        context, if (showMode == ShowMode.DARK) R.color.textColorNights else R.color.textColorPrimary
    )
}
