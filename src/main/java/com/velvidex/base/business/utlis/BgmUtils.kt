/*
 * Starts looping background music at most once per process, on the application context so it
 * outlives the activity. If create returns null, a later call tries again.
 */
package com.velvidex.base.business.utlis

import android.app.Activity
import android.media.MediaPlayer
import com.velvidex.base.R

object BgmUtils {

    private var player: MediaPlayer? = null

    fun initAndPlay(activity: Activity?, use: Boolean) {
        if (!use || activity == null || activity.isFinishing || player != null) return
        player = MediaPlayer.create(activity.applicationContext, R.raw.bgm)?.apply {
            isLooping = true
            start()
        }
    }
}
