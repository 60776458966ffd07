/*
 * Reports whether USB debugging is on, both at registration and whenever the global setting
 * changes. Each activity gets its own observer, kept in a map so releaseCheckAdb can unregister
 * it.
 */
package com.velvidex.base.business.enter.before

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings.Global
import com.velvidex.base.library.tool.stat.MStatNew
import java.util.WeakHashMap

object CheckAdbMode {

    /**
     * Weak keys let a finished activity be collected, but its observer stays registered unless
     * releaseCheckAdb runs first.
     */
    private val observers = WeakHashMap<Activity, ContentObserver>()

    fun initCheckAdb(activity: Activity) {
        val resolver = activity.contentResolver
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // An absent setting reads as 0, so only a stored 1 counts as enabled.
                MStatNew.hit("adb_mode", "enabled" to (Global.getInt(resolver, Global.ADB_ENABLED, 0) == 1))
            }
        }
        // Called directly so the current state is reported at once, not only on the first change.
        observer.onChange(false)
        resolver.registerContentObserver(Global.getUriFor(Global.ADB_ENABLED), false, observer)
        observers[activity] = observer
    }

    fun releaseCheckAdb(activity: Activity) {
        observers.remove(activity)?.let { activity.contentResolver.unregisterContentObserver(it) }
    }
}
