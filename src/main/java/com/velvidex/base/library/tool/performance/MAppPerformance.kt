/*
 * Reports the time since process start as startupMs, for example 1200 when called 1.2 s after the
 * process began.
 */
package com.velvidex.base.library.tool.performance

import android.os.Process
import android.os.SystemClock
import com.velvidex.base.library.tool.stat.MStatNew

object MAppPerformance {

    fun reportImmediately() =
        MStatNew.hit("app_performance", "startupMs" to SystemClock.uptimeMillis() - Process.getStartUptimeMillis())
}
