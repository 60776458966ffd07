/*
 * Gathers device details for reporting. init stores brand, model and screen dpi in modelParams,
 * which MParams merges into every default request body. The hit functions log installed package
 * names and whether one named package is present.
 */
package com.velvidex.base.business.enter.before

import android.content.Context
import android.os.Build
import com.velvidex.base.library.tool.stat.MStatNew
import org.json.JSONObject

object PhoneInfoUtils {

    var modelParams = JSONObject()
        private set

    fun hitInstalledApps(context: Context) {
        MStatNew.hit("installed_apps", "apps" to context.packageManager.getInstalledPackages(0).map { it.packageName })
    }

    fun checkAndHitWxState(context: Context) {
        // getPackageInfo throws when the package is absent, so a successful runCatching is the
        // installed flag.
        MStatNew.hit("wx_state", "installed" to runCatching { context.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess)
    }

    fun init(context: Context) {
        modelParams = JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL).put("dpi", context.resources.displayMetrics.densityDpi)
    }
}
