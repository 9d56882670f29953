/*
 * Holds a mutable LiveData of VideoLogoEntity that observers can watch, and can itself be
 * registered as a lifecycle observer.
 */
package com.weltario.school.module.playlocalcache

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.weltario.school.entity.VideoLogoEntity
import com.lorvinix.basic.base.BaseViewModel

class PlayLocalCacheViewModel : BaseViewModel(), LifecycleObserver {
    val videoLogoLiveData: MutableLiveData<VideoLogoEntity> = MutableLiveData()

    fun requestVideoLogo() {}

}
