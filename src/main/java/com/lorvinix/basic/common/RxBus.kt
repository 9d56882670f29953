/*
 * Acts as an event bus: posts go into one shared subject, and subscribers receive only later
 * events of the type they request.
 */
package com.lorvinix.basic.common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxBus {
    companion object {
        val defaultInstance by lazy { RxBus() }

        @JvmName("defaultInstanceOf")
        fun getDefaultInstance(): RxBus = defaultInstance
    }

    private val bus = PublishSubject.create<Any>()

    fun post(o: Any) {
        bus.onNext(o)
    }

    // 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> {
        // ofType also passes subclasses and implementations of eventType.
        return bus.ofType(eventType)
    }
}
