/*
 * OPPO push binding. It registers with the key and secret saved from the common config, keeps the
 * id under KEY_PUSH_ID and reports it to REGISTER_PUSH.
 */
package com.velvidex.base.business.push.oppo

import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.cache.PushKeyCache
import com.velvidex.base.business.push.VendorPush
import com.velvidex.base.business.store.MStoreKey
import stubs.PushService

object AppOppoPush : VendorPush(MStoreKey.KEY_PUSH_ID, NetUrl.REGISTER_PUSH) {

    override fun register() =
        PushService.register("oppo", PushKeyCache.getOppoPushAppKey(), PushKeyCache.getOppoPushAppSecret())
}
