/*
 * Logging wrapper. Debug lines print only in debug builds or when the stored debug log switch is
 * on; error lines print in all cases.
 */
package com.velvidex.base.library.tool.log

import android.util.Log
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.library.tool.MStore

object MLog {

    fun d(msg: String) = d("MLog", msg)

    fun d(tag: String, msg: String) {
        if (BaseApp.isDebug() || MStore.getBoolean(MStoreKey.KEY_DEBUG_LOG_SWITCH, false)) Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
