package com.lorvinix.basic.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorvinix.basic.bean.DialogBean

/**
 * Takes show/hide as a Boolean and hands observers a [DialogBean] with that state.
 */
class DialogLiveEvent {

    private val liveEvent = SingleLiveEvent<DialogBean>()

    var value: Boolean?
        get() = liveEvent.value?.isShow
        set(value) {
            liveEvent.value = DialogBean().apply { isShow = value ?: false }
        }

    fun observe(owner: LifecycleOwner, observer: Observer<DialogBean>) {
        liveEvent.observe(owner, observer)
    }
}
