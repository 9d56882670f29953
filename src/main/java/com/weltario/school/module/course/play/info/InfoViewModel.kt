/*
 * Exposes collectLiveData, a one-shot Long event, next to requestCollect and requestCancelCollect
 * entry points.
 */
package com.weltario.school.module.course.play.info

import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.livedata.SingleLiveEvent

class InfoViewModel : BaseViewModel(){

    val collectLiveData: SingleLiveEvent<Long> = SingleLiveEvent()

    fun requestCollect(id: Long){

    }

    fun requestCancelCollect(collectId: Long){

    }

}
