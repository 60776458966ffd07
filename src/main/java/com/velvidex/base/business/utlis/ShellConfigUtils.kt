/*
 * Reads boolean switches from the app's shell config. A missing key, or a value that is not a
 * boolean, reads as false.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object ShellConfigUtils {

    private fun config(key: String) = BaseApp.getAppInfo().appShellConfig.optBoolean(key, false)

    fun configSplashBg() = config("configSplashBg")

    fun forceUseGameBg() = config("forceUseGameBg")

    fun useBgm() = config("useBgm")
}
