/*
 * Startup step that registers the device as a guest. When no user id is stored, it posts the
 * default params to the register path and saves the returned userId. It does not chain to another
 * step.
 */
package com.velvidex.base.business.enter.after

import android.app.Activity
import com.velvidex.base.business.base.net.request.NetRequest
import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.base.AbsStepBase
import java.lang.ref.WeakReference

class StepRegisterGuest(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    override fun doStep() {
        super.doStep()
        if (AppCache.User.isLogin()) return
        // A null reply stores nothing. A reply without userId stores the empty string, which still
        // reads as logged out, so the next run tries again.
        NetRequest.post(NetUrl.USER_REGISTER) { user ->
            user?.optString("userId")?.let { AppCache.User.userId = it }
        }
    }

    override fun getStepName(): String? {
        return StepRegisterGuest::class.simpleName
    }
}
