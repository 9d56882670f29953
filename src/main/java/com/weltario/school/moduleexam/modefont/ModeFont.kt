package com.weltario.school.moduleexam.modefont

class ModeFont {
    enum class ShowMode {
        LIGHT, DARK
    }

    var showMode: ShowMode = ShowMode.LIGHT
    /**
     * Starts at 16; changed in steps of 4 within 12 to 24.
     */
    var fontSize: Float = 16f //基准
}
