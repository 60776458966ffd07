/*
 * Subclasses supply only register(). initPush always registers anew, while reRegister reuses the
 * stored id.
 */
package com.velvidex.base.business.push

import com.velvidex.b.base.MParams
import com.velvidex.base.business.base.net.request.NetRequest
import com.velvidex.base.library.tool.MStore

// 厂商推送：注册得到的 id 存在 idKey 下，并上报到 reportUrl
abstract class VendorPush(private val idKey: String, private val reportUrl: String) : IAppPush {

    protected abstract fun register(): String

    override fun initPush() {
        val regId = register()
        MStore.putString(idKey, regId)
        report(regId)
    }

    override fun reRegister() {
        val regId = MStore.getString(idKey, "")
        // A blank stored id, including an empty one returned by register, triggers a fresh
        // registration.
        if (regId.isBlank()) initPush() else report(regId)
    }

    private fun report(regId: String) {
        // The reply is ignored, so a failed report is not retried here.
        NetRequest.post(reportUrl, MParams.with().putDefault().params.put("registerId", regId)) {}
    }
}
