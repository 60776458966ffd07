/*
 * Builds the JSON body for server requests. with() starts an empty object, and putDefault() fills
 * it with the app's identity fields from BaseApp's IAppInfo and the device fields PhoneInfoUtils
 * gathered. Each with() call yields a fresh object, so bodies are never shared between requests.
 */
package com.velvidex.b.base

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.enter.before.PhoneInfoUtils
import org.json.JSONObject

class MParams private constructor() {

    val params = JSONObject()

    fun putDefault(): MParams {
        // Needs BaseApp.onCreate to have run, since getAppInfo reads the lateinit app.
        val info = BaseApp.getAppInfo()
        params.put("pkgId", info.pkgId())
            .put("appId", info.appId())
            .put("channel", info.channel())
            .put("appVersion", info.appVersion())
            .put("appVersionCode", info.appVersionCode())
            .put("oaid", info.oaid())
            .put("androidId", info.androidId())
            .put("os", info.os())
        // Copies whatever PhoneInfoUtils.init stored. Before init runs, modelParams is empty and
        // no device keys are added, and a device key that matches an earlier name overwrites it.
        PhoneInfoUtils.modelParams.keys().forEach { params.put(it, PhoneInfoUtils.modelParams.get(it)) }
        return this
    }

    companion object {
        fun with() = MParams()
    }
}
