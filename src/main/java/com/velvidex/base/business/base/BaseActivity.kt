/*
 * Template for screens. onCreate sets the layout from setLayoutId, then runs onInitView, then
 * makes the toolbar from setImmersionToolbar fit system windows. A null toolbar skips that last
 * step.
 */
package com.velvidex.base.business.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        onInitView()
        setImmersionToolbar()?.fitsSystemWindows = true
    }

    abstract fun setLayoutId(): Int

    open fun onInitView() {}

    abstract fun setImmersionToolbar(): Toolbar?
}
