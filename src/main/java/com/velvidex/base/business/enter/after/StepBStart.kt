/*
 * Runs the second startup step. When the app lock flag is set, it reads device model parameters.
 * doStep always ends in doNextStep, so background music, guest registration and the push decision
 * run whether or not device info was read.
 */
package com.velvidex.base.business.enter.after

import android.app.Activity
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.cache.PushKeyCache
import com.velvidex.base.business.enter.base.AbsStepBase
import com.velvidex.base.business.enter.before.PhoneInfoUtils
import com.velvidex.base.business.push.PushManager
import com.velvidex.base.business.utlis.BgmUtils
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference

//第二步
class StepBStart(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    override fun doStep() {
        super.doStep()

        val isLock = AppCache.Lock.isLock()

        //如果是未加锁的情况，不读取机型参数数据
        if (isLock) {
            //读取机型参数
            val context = weakActivity.get()
            // Device parameters are read only when the activity is still alive and the market
            // channel is neither vivo nor Honor. Every other case goes to the error log below.
            if (context != null && !ChannelUtils.isMarketViVo && !ChannelUtils.isMarketHonor) {
                PhoneInfoUtils.init(context)
            } else {
                MLog.e("StepBStart", "context is null")
            }
        }

        doNextStep()
    }

    override fun doNextStep() {
        super.doNextStep()

        //初始化背景音乐
        BgmUtils.initAndPlay(weakActivity.get(), ShellConfigUtils.useBgm())

        //注册游客账号
        val registerGuest = StepRegisterGuest(weakActivity)
        registerGuest.doStep()

        //初始化推送key
        initializeOppoPushKey()
    }

    override fun getStepName(): String? {
        return StepBStart::class.simpleName
    }

    // 读取OPPO推送密钥，满足条件时初始化推送
    private fun initializeOppoPushKey() {
        val oppoPushAppKey = PushKeyCache.getOppoPushAppKey()
        val oppoPushSecret = PushKeyCache.getOppoPushAppSecret()

        // Both key and secret must be non-blank. For example, a stored key with an empty secret
        // gives false, so push then starts only on vivo or Xiaomi markets.
        val hasPushKey = oppoPushAppKey.isNotBlank() && oppoPushSecret.isNotBlank()

        // 密钥不写入日志，只记录是否存在
        MLog.d("AppOppoPush: initializeOppoPushKey ${if (oppoPushAppKey.isBlank()) "" else "***"}, OppoPushAppSecret: ${if (oppoPushSecret.isBlank()) "" else "***"}")

        // 注册推送服务
        val isViVo = ChannelUtils.isMarketViVo
        val isXiaomi = ChannelUtils.isMarketXiaomi
        // This only decides whether PushManager is called. PushManager then picks each vendor by
        // market channel, so OPPO keys alone start no OPPO registration on another market.
        if (hasPushKey || isViVo || isXiaomi) {
            PushManager.initPush()
        }
    }

}
