/*
 * Single-method callback, so Kotlin callers can pass a lambda for it.
 */
package com.velvidex.base.library.callback

fun interface MCallBackResult<T> {
    fun onResult(result: T)
}
