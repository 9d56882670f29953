/*
 * A ViewModel that holds one single-delivery event that CourseCachedFragment observes to reload
 * its cached course list.
 */
package com.weltario.school.module.videodownload

import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.livedata.SingleLiveEvent

class CourseCacheViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    val dataChangeLiveDataEvent = SingleLiveEvent<Any>()
}
