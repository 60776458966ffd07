// Stand-in for the OPPO, vivo and Xiaomi push services: registers an app by its keys and issues
// a registration id, the same one while the app stays registered.
package stubs

import java.util.UUID

object PushService {

    private val registered = HashMap<String, String>()

    @Synchronized
    fun register(vendor: String, appKey: String, appSecret: String): String =
        registered.getOrPut("$vendor/$appKey/$appSecret") { "$vendor-${UUID.randomUUID()}" }
}
