/*
 * Each call starts its own thread, so concurrent posts run in parallel and their callbacks reach
 * the main thread in the order the replies finish. The default body is a fresh MParams with
 * defaults, built when post is called.
 */
package com.velvidex.base.business.base.net.request

import android.os.Handler
import android.os.Looper
import com.velvidex.b.base.MParams
import com.velvidex.base.R
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.base.library.tool.log.MLog
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONObject

// 以 JSON 提交参数，在主线程回调应答，失败时为 null
object NetRequest {

    fun post(path: String, body: JSONObject = MParams.with().putDefault().params, callback: MCallBackResult<JSONObject?>) {
        // Plain concatenation, so the separator between base_url and path must come from one of
        // them.
        val url = BaseApp.app.getString(R.string.base_url) + path
        thread {
            val result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Writing to the output stream turns the request into a POST.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                // An error status of 400 or more makes inputStream throw, and so does a reply that
                // is not a JSON object. Both end in the catch and yield null.
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                MLog.e("NetRequest", "$path failed: $e")
                null
            }
            // Posted on failure too, so every call gets exactly one callback.
            Handler(Looper.getMainLooper()).post { callback.onResult(result) }
        }
    }
}
