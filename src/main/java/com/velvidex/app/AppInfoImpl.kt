/*
 * Supplies the app's identity and runtime values through IAppInfo. Most values are fixed
 * constants: ids, names, flavor, group and keys. The rest are looked up on every call from
 * ChannelUtils, MStore, MDevice, AppCache and ShellConfig. Because login and lock flags are read
 * from AppCache each time, callers always see the current cache state.
 */
package com.velvidex.app

import com.velvidex.b.base.MParams
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.bean.BuglyConf
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.GroupUtils
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MStore
import com.velvidex.config.ShellConfig
import org.json.JSONObject

class AppInfoImpl : IAppInfo {

    override fun pkgId(): String = "1863"
    override fun appId(): String = "2258"
    override fun channel(): String {
        return ChannelUtils.getChannel()
    }

    override fun companyName(): String = "Example Co., Ltd."
    override fun appName(): String = "点点来解压"
    override fun product(): String = "ddljy"
    override fun applicationId(): String = "com.hndk.ddljy"
    override fun gameType(): String = "cocos"

    override fun publicKeyG1(): String = ""
    override fun jsKeyG10(): String = ""
    override fun flavor(): String = "toufang"
    override fun wxAppId(): String = "YOUR_WX_APP_ID"
    /**
     * require throws IllegalArgumentException with the given message when the id is empty;
     * otherwise it returns a BuglyConf built from false and the id.
     */
    override fun buglyConf(): BuglyConf {
        val bugglyID = "YOUR_BUGLY_APP_ID"
        require(bugglyID.isNotEmpty()) { "bugly id 未配置" }
        return BuglyConf(false, bugglyID)
    }

    override fun isDebug(): Boolean = false
    /**
     * A value stored under the debug version-name key overrides the built-in "1.1.5"; the version
     * code below follows the same pattern with 1150.
     */
    override fun appVersion(): String = MStore.getString(MStoreKey.KEY_DEBUG_APP_VERSION_NAME, "1.1.5")
    override fun appVersionCode(): Int = MStore.getInt(MStoreKey.KEY_DEBUG_APP_VERSION_CODE, 1150)

    override fun adSdkVersion(): String = "20.0.0.1.0.20"
    override fun showPrivacyConfirm(): Boolean = false

    override fun oaid(): String = MDevice.getOaid()
    /**
     * Returns the same OAID as oaid(), so the device id and the OAID are always identical.
     */
    override fun deviceId(): String {
        return MDevice.getOaid()
    }

    override fun androidId(): String = MDevice.getAndroidId()
    /**
     * A blank customer id, whether empty or whitespace only, becomes "0". For example, "  " yields
     * "0" and "123" is returned unchanged.
     */
    override fun keFuId(): String {
        val customerId = AppCache.Group.data.customerId
        return if (customerId.isBlank()) {
            "0"
        } else {
            customerId
        }
    }

    override fun os(): String = "android"
    override fun isLogin(): Boolean = AppCache.User.isLogin()
    override fun isLockOne(): Boolean = AppCache.Lock.lockOne
    override fun isLockTwo(): Boolean = AppCache.Lock.lockTwo
    override fun isLock(): Boolean = AppCache.Lock.isLock()
    override fun containA(): Boolean = false
    override fun getAppShellConfig(): JSONObject = ShellConfig.shellInfo()
    override fun getJsPrams(): JSONObject = MParams.with().putDefault().params
    override fun group(): String = "g5"

    override fun marketChannelUi(): String = "default"

    /**
     * The conditions short-circuit from left to right, so the shell config is read only when the
     * debug and group checks are all false. A missing "showGuestBtn" key counts as false. The
     * config is reached through BaseApp's registered app info rather than this instance.
     */
    override fun showGuestLoginButton(): Boolean {
        // 调试模式显示
        return BaseApp.isDebug() || FlavorUtils.isShenHeApp()
                // G5 集团剪辑包显示
                || (GroupUtils.isG5() && FlavorUtils.isClipApp())
                // 其余由壳配置控制
                || BaseApp.getAppInfo().appShellConfig.optBoolean("showGuestBtn", false)
    }

    override fun getOppoKey(): String {
        return "0"
    }

    override fun getOppoSecret(): String {
        return "0"
    }

}
