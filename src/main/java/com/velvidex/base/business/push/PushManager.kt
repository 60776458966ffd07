/*
 * Sends push setup to vendor clients according to the market channel. initPush and reRegister
 * apply the same three independent checks, so OPPO, vivo and Xiaomi each start only on their own
 * market, and OPPO starts only until a push id is stored.
 */
package com.velvidex.base.business.push

import com.velvidex.base.business.push.oppo.AppOppoPush
import com.velvidex.base.business.push.vivo.AppVivoPush
import com.velvidex.base.business.push.xiaomi.AppXiaomiPush
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog

object PushManager : IAppPush {

    private const val TAG = "PushManager"

    override fun initPush() {
        MLog.d(TAG, "initPush called")

        val needRegister = isNeedRegister()
        if (needRegister) {
            AppOppoPush.initPush()
        }
        if (ChannelUtils.isMarketViVo) {
            AppVivoPush.initPush()
        }
        if (ChannelUtils.isMarketXiaomi) {
            AppXiaomiPush.initPush()
        }
    }

    override fun reRegister() {
        val needRegister = isNeedRegister()
        if (needRegister) {
            AppOppoPush.reRegister()
        }

        if (ChannelUtils.isMarketViVo) {
            AppVivoPush.reRegister()
        }
        if (ChannelUtils.isMarketXiaomi) {
            AppXiaomiPush.reRegister()
        }
    }

    // OPPO渠道且尚未保存pushId时需要注册
    private fun isNeedRegister(): Boolean {
        // The empty default makes a missing id count as blank, so OPPO registers on first run.
        // Once KEY_PUSH_ID holds a non-blank value, both initPush and reRegister skip OPPO.
        val oppoPushId = MStore.getString(MStoreKey.KEY_PUSH_ID, "")
        val isOppo = ChannelUtils.isMarketOppo
        val result = isOppo && oppoPushId.isBlank()

        MLog.d(TAG, "Checking needRegister: isOppo=${isOppo}, pushId=${oppoPushId}, result=$result")

        return result
    }
}
