/*
 * Compares the build flavor from IAppInfo with fixed names. The market check also excludes the
 * oppo channel.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object FlavorUtils {

    private fun flavor() = BaseApp.getAppInfo().flavor()

    fun isTouFangApp() = flavor() == "toufang"

    fun isShenHeApp() = flavor() == "shenhe"

    fun isClipApp() = flavor() == "clip"

    fun isMarketAppNonOppo() = flavor() == "market" && !ChannelUtils.isMarketOppo
}
