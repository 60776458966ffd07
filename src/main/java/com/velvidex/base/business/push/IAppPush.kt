/*
 * Push registration contract, implemented by VendorPush: a first registration and a later refresh.
 */
package com.velvidex.base.business.push

interface IAppPush {
    fun initPush()
    fun reRegister()
}
