/*
 * Fields follow the event name as key=value pairs separated by spaces. For example,
 * hitAppEntry("icon", "", "") logs app_entry channel=icon regId= source=, the line the tests
 * count.
 */
package com.velvidex.base.library.tool.stat

import android.util.Log

// 统计后台不在此处：每个事件连同字段写成一行日志
object MStatNew {

    fun hitAppEntry(channel: String, regId: String, source: String) =
        hit("app_entry", "channel" to channel, "regId" to regId, "source" to source)

    fun hitOpenApp() = hit("open_app")

    fun hit(event: String, vararg fields: Pair<String, Any>) {
        Log.i("MStatNew", "$event ${fields.joinToString(" ") { "${it.first}=${it.second}" }}")
    }
}
