package com.velvidex.base.business.store

/**
 * The string values are the persisted MStore keys. Changing a value makes data saved under the old
 * value unreachable.
 */
object MStoreKey {

    const val APP_FIRST_OPEN = "app_first_open" // 是否第一次打开App

    const val KEY_OPEN_APP_TIMES = "key_open_app_times" // 打开app次数
    const val KEY_OPEN_COMMENT = "has_show_open_comment" // 是否已打开应用评分

    const val KEY_HAS_SHOW_REAL_NAME_TOAST = "has_show_real_name_toast" // 是否显示过未实名认证提示

    /**
     * PushManager reads this key to decide whether OPPO still needs registering. A blank value
     * means unregistered.
     */
    const val KEY_PUSH_ID = "key_push_id"               // oppo pushId
    const val KEY_PUSH_ID_VIVO = "key_push_id_vivo"     // vivo pushId
    const val KEY_PUSH_ID_XIAOMI = "key_push_id_xiaomi" // xiaomi pushId

    const val KEY_OPPO_APP_KEY = "key_oppo_app_key" // oppo app key
    const val KEY_OPPO_PUSH_SECRET = "key_oppo_push_secret" // oppo push secret

    const val KEY_XIAOMI_APP_ID = "key_xiaomi_app_id" // xiaomi app id
    const val KEY_XIAOMI_APP_KEY = "key_xiaomi_app_key" // xiaomi app key

    // 开发模式，相关存储key
    const val KEY_DEBUG_CHANNEL_SET = "key_debug_channel_set"

    const val KEY_DEBUG_SHOW_MANUAL_SWITCH = "key_debug_show_manual_switch" // 强制显示广告手动开关
    const val KEY_DEBUG_AD_SKIP = "key_debug_ad_skip" // 是否跳过广告
    const val KEY_DEBUG_AD_SKIP_ECPM = "key_debug_ad_skip_ecpm" // 跳过广告的ecpm
    const val KEY_DEBUG_LOG_SWITCH = "key_debug_log_switch" // 是否打开日志
    const val KEY_DEBUG_NET_SWITCH = "key_debug_net_switch" // 是否打开请求网络接口 调试用

    const val KEY_DEBUG_APP_VERSION_CODE = "key_debug_app_version_code" // 指定版本code
    const val KEY_DEBUG_APP_VERSION_NAME = "key_debug_app_version_name" // 指定版本name

    // 广告插屏跳过次数
    const val KEY_AD_INSERT_SKIP_NUM = "key_ad_insert_skip_num"

    // 指定域名后缀
    const val KEY_HOST_SUFFIX = "key_host_suffix"

}
