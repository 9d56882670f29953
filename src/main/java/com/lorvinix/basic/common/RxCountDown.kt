/*
 * Counts down once per second on the Android main thread.
 */
package com.lorvinix.basic.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

object RxCountDown {
    /**
     * 通过 RXJava 实现倒计时功能
     * */
    fun countdown(time: Long): Flowable<Long> {
        // For time 3 it emits 3, 2, 1, 0, the first at once, then completes after those four
        // values.
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { aLong -> time - aLong }
            .take(time + 1)
    }
}
