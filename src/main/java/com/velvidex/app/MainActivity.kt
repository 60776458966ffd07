/*
 * Launch screen that reads the channel and source from the intent's data URI and records the app
 * entry. It closes at once when a vendor push reopens an app that already has a page on top.
 * Otherwise it runs the device checks and the first lock step. StepLockOne reports a Boolean lock
 * result, which picks which splash view is shown and triggers an immediate performance report. The
 * ADB check started here is released in onDestroy.
 */
package com.velvidex.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.velvidex.base.business.base.BaseActivity
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.enter.before.CheckAdbMode
import com.velvidex.base.business.enter.before.PhoneInfoUtils
import com.velvidex.base.business.enter.before.StepLockOne
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.performance.MAppPerformance
import com.velvidex.base.library.tool.stat.MStatNew
import java.lang.ref.WeakReference

class MainActivity : BaseActivity() {

    /**
     * Both views are bound in onInitView, and refreshSplashUi reads them, so they must be assigned
     * by then or lateinit access throws. After a refresh exactly one of them is visible.
     */
    private lateinit var aSplash: View
    private lateinit var bSplash: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val channel = parsePushChannel(intent)
        val source = parsePushSource(intent)
        // The entry is recorded before the early-close check, so launches that close immediately
        // are still counted.
        MStatNew.hitAppEntry(channel, getPushRegId(channel), source)

        // 从厂商推送进入且已有页面在前台时，直接关闭
        val isNeedClosed = source == "push" && (channel == "oppo" || channel == "vivo" || channel == "mi") && BaseApp.getTopActivity() != null
        // For example, data "?channel=vivo&source=push" with a page on top finishes here. This
        // skips the device checks, the lock step and the splash refresh.
        if (isNeedClosed) {
            finish()
            return
        }

        PhoneInfoUtils.hitInstalledApps(this)
        PhoneInfoUtils.checkAndHitWxState(this)
        CheckAdbMode.initCheckAdb(this)

        MStatNew.hitOpenApp()
        val listener = object : MCallBackResult<Boolean> {
            override fun onResult(result: Boolean) {
                refreshSplashUi(result)
                MAppPerformance.reportImmediately()
            }
        }
        // The step holds the activity only through a WeakReference, so it does not keep a finished
        // activity from being collected.
        val stepLockOne = StepLockOne(WeakReference(this))
        stepLockOne.setLockListener(listener).doStep()
    }

    override fun onDestroy() {
        super.onDestroy()
        CheckAdbMode.releaseCheckAdb(this)
    }

    /**
     * The return inside apply exits the function. With no intent or no data the result is "icon".
     * If data is present but the "channel" parameter is missing or blank, the result is "other".
     * "?channel=mi" yields "mi".
     */
    private fun parsePushChannel(intent: Intent?): String {
        intent?.data?.apply {
            return (getQueryParameter("channel") ?: "other").takeIf { it.isNotBlank() } ?: "other"
        }
        return "icon"
    }

    /**
     * A missing or blank "source" parameter yields "", as does having no data at all.
     */
    private fun parsePushSource(intent: Intent?): String {
        intent?.data?.apply {
            return (getQueryParameter("source") ?: "").takeIf { it.isNotBlank() } ?: ""
        }
        return ""
    }

    /**
     * "oppo" uses the generic push-id key, while "mi" and "vivo" have their own keys. Any other
     * value, such as "icon" or "other", gives "".
     */
    private fun getPushRegId(channel: String): String {
        return when (channel) {
            "mi" -> MStore.getString(MStoreKey.KEY_PUSH_ID_XIAOMI, "")
            "oppo" -> MStore.getString(MStoreKey.KEY_PUSH_ID, "")
            "vivo" -> MStore.getString(MStoreKey.KEY_PUSH_ID_VIVO, "")
            else -> ""
        }
    }

    /**
     * Branch order sets precedence: the shell-config splash settings win first, then the toufang
     * flavor, then the oppo market channel. aSplash is shown only for a forced-off game background
     * or a non-oppo market app with isLock true. For example, a non-oppo market app with isLock
     * false falls through to bSplash.
     */
    private fun refreshSplashUi(isLock: Boolean) {
        val configSplashBg = ShellConfigUtils.configSplashBg()
        if (configSplashBg) {
            if (ShellConfigUtils.forceUseGameBg()) {
                aSplash.visibility = View.GONE
                bSplash.visibility = View.VISIBLE
            } else {
                aSplash.visibility = View.VISIBLE
                bSplash.visibility = View.GONE
            }
        } else if (FlavorUtils.isTouFangApp()) {
            aSplash.visibility = View.GONE
            bSplash.visibility = View.VISIBLE
        } else if (ChannelUtils.isMarketOppo) {
            aSplash.visibility = View.GONE
            bSplash.visibility = View.VISIBLE
        } else if (FlavorUtils.isMarketAppNonOppo() && isLock) {
            aSplash.visibility = View.VISIBLE
            bSplash.visibility = View.GONE
        } else {
            aSplash.visibility = View.GONE
            bSplash.visibility = View.VISIBLE
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun onInitView() {
        super.onInitView()
        aSplash = findViewById(R.id.view_a_bg)
        bSplash = findViewById(R.id.view_b_bg)
    }

    /**
     * Returning null supplies no toolbar to the base activity's immersion handling.
     */
    override fun setImmersionToolbar(): Toolbar? {
        return null
    }

}
