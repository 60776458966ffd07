/*
 * Holds relative request paths as compile-time constants, grouped into common, push registration,
 * lock checks, account and real-name actions, and ad-video calls. Each path starts with "/" and
 * carries no host part.
 */
package com.velvidex.base.business.base.net.request

object NetUrl {
    const val COMMON = "/app/common"

    /**
     * There is one generic push-registration path plus separate paths for the "mi" and "vivo"
     * channels.
     */
    const val REGISTER_PUSH = "/push/message/saveRegisterId"
    const val REGISTER_PUSH_XIAOMI = "/push/message/mi/register"
    const val REGISTER_PUSH_VIVO = "/push/message/vivo/register"
    const val LOG_CONFIG = "/ay/ac/qr"

    const val LOCK_ONE = "/sf/mts"
    const val LOCK_TWO = "/sf/kalf"
    const val LOCK_GAME = "/xjt/stftk"
    const val LOCK_LOGIN = "/ntv/tfsi"

    /**
     * 微信绑定或登录
     */
    const val BIND_WECHAT = "/bp/user/bindOrLoginByWechat"

    /**
     * 注册
     */
    const val USER_REGISTER = "/bp/user/register"

    /**
     * 实名认证
     */
    const val REAL_NAME_AUTH = "/bp-extra-service/cert/match"

    /**
     * 实名
     */
    const val REAL_NAME = "/real/name"

    /**
     * 给应用上好评
     */
    const val GO_COMMENT = "/gpt/evt/android/plfg"

    //G1 看视频接口
    const val G1_LOOK_VIDEO = "/ad/lookVideo"

    //G5 看视频接口
    const val G5_LOOK_VIDEO = "/look/ad/video"

    /**
     * 注销
     */
    const val UNREGISTER_ACCOUNT = "/bp/user/cancelUser"
}
