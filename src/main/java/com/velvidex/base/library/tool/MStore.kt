/*
 * Key-value store over a private shared preferences file, looked up again through BaseApp.app on
 * every call. Writes use apply, so they show in memory at once and reach disk later.
 */
package com.velvidex.base.library.tool

import android.content.Context
import com.velvidex.base.business.base.BaseApp

object MStore {

    private val sp get() = BaseApp.app.getSharedPreferences("m_store", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
