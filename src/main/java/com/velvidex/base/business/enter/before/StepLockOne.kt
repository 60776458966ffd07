/*
 * Startup step that refreshes the common config, then the lock flag, from the server. It reports
 * the combined lock state to an optional listener and then hands on to StepBStart. The second post
 * starts inside the first one's main-thread callback, so the two run strictly in order. The chain
 * continues even when either request fails.
 */
package com.velvidex.base.business.enter.before

import android.app.Activity
import com.velvidex.base.business.base.net.request.NetRequest
import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.after.StepBStart
import com.velvidex.base.business.enter.base.AbsStepBase
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.base.library.tool.MStore
import java.lang.ref.WeakReference

class StepLockOne(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    private var lockListener: MCallBackResult<Boolean>? = null

    /**
     * Returns this so it can be chained before doStep. It must be set before the lock reply
     * arrives to be told.
     */
    fun setLockListener(listener: MCallBackResult<Boolean>) = apply { lockListener = listener }

    override fun doStep() {
        super.doStep()
        NetRequest.post(NetUrl.COMMON) { common ->
            // 请求失败时沿用已保存的配置
            if (common != null) {
                // optString gives the empty string for a missing field, so a reply without it
                // clears the stored value rather than keeping it.
                AppCache.Group.data.customerId = common.optString("customerId")
                // The store keys double as the JSON field names in the reply.
                listOf(MStoreKey.KEY_OPPO_APP_KEY, MStoreKey.KEY_OPPO_PUSH_SECRET, MStoreKey.KEY_XIAOMI_APP_ID, MStoreKey.KEY_XIAOMI_APP_KEY)
                    .forEach { MStore.putString(it, common.optString(it)) }
            }
            NetRequest.post(NetUrl.LOCK_ONE) { lock ->
                if (lock != null) AppCache.Lock.lockOne = lock.optBoolean("lock")
                // isLock also counts the in-memory lockTwo. After a failed lock request, the
                // lockOne saved earlier is used.
                lockListener?.onResult(AppCache.Lock.isLock())
                // Reached on every path, so StepBStart runs whatever the server answered.
                doNextStep()
            }
        }
    }

    override fun doNextStep() {
        super.doNextStep()
        StepBStart(weakActivity).doStep()
    }

    override fun getStepName(): String? {
        return StepLockOne::class.simpleName
    }
}
