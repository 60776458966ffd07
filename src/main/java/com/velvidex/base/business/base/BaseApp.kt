/*
 * Application base that holds the app-wide singletons. On create it stores itself in the
 * companion's app, builds the IAppInfo once through createAppInfo, and tracks the most recently
 * resumed activity. The companion helpers read these fields, so they throw until onCreate has run.
 */
package com.velvidex.base.business.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.velvidex.base.business.info.IAppInfo
import java.lang.ref.WeakReference

abstract class BaseApp : Application() {

    private lateinit var appInfo: IAppInfo
    /**
     * Held weakly so the activity can still be collected. It is cleared only when that same
     * activity is destroyed, so after a pause it still points at the paused one.
     */
    private var topActivity: WeakReference<Activity>? = null

    abstract fun createAppInfo(): IAppInfo

    override fun onCreate() {
        super.onCreate()
        app = this
        appInfo = createAppInfo()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                // The destruction of any other activity leaves the reference alone.
                if (topActivity?.get() == activity) topActivity = null
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        lateinit var app: BaseApp

        fun getAppInfo(): IAppInfo = app.appInfo

        fun isDebug(): Boolean = app.appInfo.isDebug()

        /**
         * Null before any activity has resumed, and after the tracked one is destroyed or
         * collected.
         */
        fun getTopActivity(): Activity? = app.topActivity?.get()
    }
}
