/*
 * Parsed on the first shellInfo call; later calls get the same object.
 */
package com.velvidex.config

import com.velvidex.base.business.base.BaseApp
import org.json.JSONObject

object ShellConfig {

    // assets/shell_config.json
    private val info by lazy { JSONObject(BaseApp.app.assets.open("shell_config.json").bufferedReader().use { it.readText() }) }

    fun shellInfo() = info
}
