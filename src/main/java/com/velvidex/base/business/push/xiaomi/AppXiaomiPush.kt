/*
 * Xiaomi push binding. It registers with the app id and key that StepLockOne saves from the common
 * config, which are empty until then, and keeps the id under KEY_PUSH_ID_XIAOMI for
 * REGISTER_PUSH_XIAOMI.
 */
package com.velvidex.base.business.push.xiaomi

import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.push.VendorPush
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.library.tool.MStore
import stubs.PushService

object AppXiaomiPush : VendorPush(MStoreKey.KEY_PUSH_ID_XIAOMI, NetUrl.REGISTER_PUSH_XIAOMI) {

    override fun register() = PushService.register(
        "xiaomi",
        MStore.getString(MStoreKey.KEY_XIAOMI_APP_ID, ""),
        MStore.getString(MStoreKey.KEY_XIAOMI_APP_KEY, "")
    )
}
