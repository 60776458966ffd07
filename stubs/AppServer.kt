// Stand-in for the app's server: serves the common config and locks the channels it is given,
// registers guests under new ids and records the push ids reported to it.
package stubs

import com.sun.net.httpserver.HttpServer
import com.velvidex.base.business.base.net.request.NetUrl
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class AppServer(common: JSONObject, lockedChannels: Set<String>) {

    val guests = AtomicInteger()
    val pushIds = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)

    init {
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.bufferedReader().readText())
            val answer = when (val path = exchange.requestURI.path) {
                NetUrl.COMMON -> common
                NetUrl.LOCK_ONE -> JSONObject().put("lock", request.optString("channel") in lockedChannels)
                NetUrl.USER_REGISTER -> JSONObject().put("userId", "guest-${guests.incrementAndGet()}")
                else -> JSONObject().also { pushIds[path] = request.getString("registerId") }
            }
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
