/*
 * Reads the OPPO push key and secret that StepLockOne saves from the common config. Both are empty
 * until that has succeeded once.
 */
package com.velvidex.base.business.cache

import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.library.tool.MStore

object PushKeyCache {

    fun getOppoPushAppKey(): String = MStore.getString(MStoreKey.KEY_OPPO_APP_KEY, "")

    fun getOppoPushAppSecret(): String = MStore.getString(MStoreKey.KEY_OPPO_PUSH_SECRET, "")
}
