/*
 * Device ids for reporting: the OAID from its provider, and ANDROID_ID, which becomes empty when
 * the system returns null.
 */
package com.velvidex.base.library.tool

import android.provider.Settings
import com.velvidex.base.business.base.BaseApp
import stubs.OaidProvider

object MDevice {

    fun getOaid(): String = OaidProvider.getOaid(BaseApp.app)

    fun getAndroidId(): String =
        Settings.Secure.getString(BaseApp.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
