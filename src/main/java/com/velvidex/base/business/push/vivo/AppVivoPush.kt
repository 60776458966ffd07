/*
 * vivo push binding. It registers by package name with an empty secret, keeps the id under
 * KEY_PUSH_ID_VIVO and reports it to REGISTER_PUSH_VIVO.
 */
package com.velvidex.base.business.push.vivo

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.push.VendorPush
import com.velvidex.base.business.store.MStoreKey
import stubs.PushService

object AppVivoPush : VendorPush(MStoreKey.KEY_PUSH_ID_VIVO, NetUrl.REGISTER_PUSH_VIVO) {

    override fun register() = PushService.register("vivo", BaseApp.app.packageName, "")
}
