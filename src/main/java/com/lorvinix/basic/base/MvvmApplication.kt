/*
 * Application base that initializes two Utils helpers at startup and records each activity in
 * ActivityManager from creation to destruction. It also offers one app-wide ViewModelProvider. The
 * store and provider are created lazily on first request. The provider uses the
 * AndroidViewModelFactory bound to this application, so its view models stay in this object's
 * store.
 */
package com.lorvinix.basic.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lorvinix.basic.common.ActivityManager
import com.lorvinix.basic.utils.Utils

/**
 * Base Application: registers itself with Utils (and blankj's Utils), keeps ActivityManager's
 * list of live activities, and holds the store of application-scoped view models.
 */
open class MvvmApplication : Application() {

    private val mAppViewModelStore by lazy { ViewModelStore() }

    /**
     * by lazy is synchronized by default, so concurrent first calls still share one provider and
     * one store.
     */
    private val mAppViewModelProvider by lazy {
        ViewModelProvider(mAppViewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        com.blankj.utilcode.util.Utils.init(this)
        // Only the created and destroyed events are used; they keep ActivityManager's list matched
        // to live activities.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityManager.addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                ActivityManager.removeActivity(activity)
            }
        })
    }

    /**
     * Provider of view models shared by the whole app (IViewModelProviderOfApplication).
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return mAppViewModelProvider
    }
}
