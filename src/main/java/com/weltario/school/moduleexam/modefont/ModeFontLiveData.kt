/*
 * Keeps one process-wide, persisted ModeFont and notifies observers when it changes. The
 * companion's init loads any saved ModeFont into the lazy singleton. Each mode or font action
 * reads the current value and changes it. post then saves it through SPUtils and sets it, so
 * observers fire.
 */
package com.weltario.school.moduleexam.modefont

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.SPUtils

class ModeFontLiveData : MutableLiveData<ModeFont>() {
    companion object {
        private val INSTANCE: ModeFontLiveData by lazy { ModeFontLiveData() }
        init {
            val data = SPUtils.getObject(ModeFont::class.java)
            data?.let { INSTANCE.value = it }
        }

        private fun post(data: ModeFont) {
            SPUtils.putObject(data)
            // Uses setValue, so these actions must run on the main thread.
            INSTANCE.value = data
        }

        /**
         * Falls back to a new default ModeFont (light, 16f) when nothing is set; that default is
         * only kept once a change is posted.
         */
        val value: ModeFont
            get() = INSTANCE.value ?: ModeFont()

        /**
         * 注册Observer
         */
        fun observe(owner: LifecycleOwner, observer: Observer<ModeFont?>) {
            INSTANCE.observe(owner, observer)
        }

        fun modeNights() {
            val data = value
            data.showMode = ModeFont.ShowMode.DARK
            post(data)
        }

        fun modeLight() {
            val data = value
            data.showMode = ModeFont.ShowMode.LIGHT
            post(data)
        }

        fun fontPlus() {
            val data = value
            val fontSize = data.fontSize + 4
            // Steps by 4 up to 24: from 16, calls give 20, then 24, and a third call is refused
            // with a toast and nothing saved.
            if (fontSize > 24) {
                toast("已是最大字体了")
                return
            }
            data.fontSize = fontSize
            post(data)
        }

        fun fontSubtract() {
            val data = value
            val fontSize = data.fontSize - 4
            // Steps by 4 down to 12: from 16, one call gives 12, and the next would give 8, so it
            // is refused.
            if (fontSize < 12) {
                toast("已是最小字体了")
                return
            }
            data.fontSize = fontSize
            post(data)
        }
    }

}
