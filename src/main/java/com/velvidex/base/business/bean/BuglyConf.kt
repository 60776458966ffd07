/*
 * Value pair of a debug flag and an app id, compared by both fields.
 */
package com.velvidex.base.business.bean

data class BuglyConf(val isDebug: Boolean, val appId: String)
