/*
 * Base for chained startup steps; doStep and doNextStep do nothing unless overridden.
 */
package com.velvidex.base.business.enter.base

import android.app.Activity
import java.lang.ref.WeakReference

abstract class AbsStepBase(protected val weakActivity: WeakReference<Activity>) {

    open fun doStep() {}

    open fun doNextStep() {}

    abstract fun getStepName(): String?
}
