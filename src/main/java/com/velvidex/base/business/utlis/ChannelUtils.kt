/*
 * Resolves the distribution channel and answers which vendor market it names.
 */
package com.velvidex.base.business.utlis

import android.content.pm.PackageManager
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.library.tool.MStore

object ChannelUtils {

    // 调试设置的渠道优先
    fun getChannel(): String {
        val debugChannel = MStore.getString(MStoreKey.KEY_DEBUG_CHANNEL_SET, "")
        if (debugChannel.isNotBlank()) return debugChannel
        val app = BaseApp.app
        // Otherwise it reads the CHANNEL entry in the manifest meta-data, or returns empty when
        // absent. Nothing is cached, so every call queries the package manager.
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        return meta?.getString("CHANNEL") ?: ""
    }

    /**
     * Each check re-reads the channel, so a debug channel set later takes effect at once.
     */
    val isMarketOppo get() = getChannel() == "oppo"
    val isMarketViVo get() = getChannel() == "vivo"
    val isMarketHonor get() = getChannel() == "honor"
    val isMarketXiaomi get() = getChannel() == "xiaomi"
}
