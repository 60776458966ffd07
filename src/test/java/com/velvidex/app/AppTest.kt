/*
 * Robolectric tests that start the app against a local AppServer and check its startup flow,
 * stored state and debug page. settle pumps the main looper so callbacks from the request threads
 * can run. The lines MStatNew logs serve as evidence of what happened. Each test picks the channel
 * by storing a debug channel, which ChannelUtils prefers over the manifest.
 */
package com.velvidex.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.base.net.request.NetUrl
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.before.*
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.push.PushManager
import com.velvidex.base.business.store.MStoreKey
import com.velvidex.base.debug.page.DebugActivity
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.MStore
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubs.AppServer

// Runs the main looper until done() holds, for at most 5 s.
fun settle(done: () -> Boolean = { false }) {
    // The sleep gives request threads time to post their callbacks. With the default done, all 100
    // rounds run.
    for (i in 1..100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

fun count(text: String) = ShadowLog.getLogs().count { text in it.msg }

fun channel(channel: String) = MStore.putString(MStoreKey.KEY_DEBUG_CHANNEL_SET, channel)

// The app with another flavor and shell config.
class VariantApp : BaseApp() {
    var flavor = "toufang"
    var shellConfig = JSONObject()

    // Delegates every call to AppInfoImpl except flavor and shell config, which read the mutable
    // fields on each call so a test can change them between launches.
    override fun createAppInfo() = object : IAppInfo by AppInfoImpl() {
        override fun flavor() = flavor
        override fun getAppShellConfig() = shellConfig
    }
}

// The start: launches the app through its manifest, with -Duri and -Dchannel, and prints what it did.
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Locks only vivo and serves an empty common config. The server binds a fixed port, so it
        // must be stopped before another one starts.
        val server = AppServer(JSONObject(), setOf("vivo"))
        System.getProperty("channel")?.let(::channel)
        val app = BaseApp.app
        // Finds the launcher activity from the manifest instead of naming it, and attaches the uri
        // property as data when set.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(System.getProperty("uri")?.let(Uri::parse))
        val main = buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        settle()
        server.stop()
        ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}") }
        val splash = listOf(R.id.view_a_bg, R.id.view_b_bg).map { main.findViewById<View>(it).isShown }
        val pushIds = listOf(MStoreKey.KEY_PUSH_ID, MStoreKey.KEY_PUSH_ID_VIVO, MStoreKey.KEY_PUSH_ID_XIAOMI).map { MStore.getString(it, "") }
        println("finished=${main.isFinishing} splash A,B=$splash lock=${AppCache.Lock.isLock()} login=${AppCache.User.isLogin()} push ids=$pushIds")
        val rows = buildActivity(DebugActivity::class.java).setup().get().findViewById<RecyclerView>(com.velvidex.base.R.id.debug_plugin_list_layout)
        println("debug page rows: ${rows.adapter!!.itemCount}")
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Serves customerId 7 and OPPO key k in the common config and locks only xiaomi. stopServer
     * shuts it down after each test.
     */
    private val server = AppServer(JSONObject().put("customerId", "7").put(MStoreKey.KEY_OPPO_APP_KEY, "k"), setOf("xiaomi"))

    @After
    fun stopServer() = server.stop()

    /**
     * Treats one more app_performance line than before the launch as the sign that startup
     * finished.
     */
    private fun launch(uri: String? = null): MainActivity {
        val reports = count("app_performance")
        val activity = buildActivity(MainActivity::class.java, Intent().setData(uri?.let(Uri::parse))).setup().get()
        settle { count("app_performance") > reports }
        return activity
    }

    private fun MainActivity.showsA() = findViewById<View>(R.id.view_a_bg).isShown

    @Test
    fun launchRunsBothStepsEndsOnSplashAndRegistersGuestOnce() {
        channel("xiaomi")
        val activity = launch()
        settle { AppCache.User.isLogin() && server.pushIds.isNotEmpty() }
        // Expects exactly one each of the entry hit with channel icon and empty regId and source,
        // open_app, and app_performance.
        assertEquals(3, count("app_entry channel=icon regId= source=") + count("open_app") + count("app_performance"))
        assertTrue(activity.findViewById<View>(R.id.view_b_bg).isShown && !activity.showsA() && PhoneInfoUtils.modelParams.has("model"))
        assertEquals(MStore.getString(MStoreKey.KEY_PUSH_ID_XIAOMI, ""), server.pushIds[NetUrl.REGISTER_PUSH_XIAOMI])
        launch()
        settle()
        // The second launch finds the stored user id, so the server saw exactly one guest
        // registration.
        assertEquals(1, server.guests.get())
    }

    @Test
    fun lockStepAnswersFromServerThenFromStoreWhenServerIsDown() {
        channel("xiaomi")
        // The first pass gets the lock and config from the server, where xiaomi is locked. After
        // the stop, the second pass must give the same answers from what the first one stored.
        repeat(2) {
            var locked: Boolean? = null
            StepLockOne(WeakReference(buildActivity(Activity::class.java).get())).setLockListener { locked = it }.doStep()
            settle { locked != null }
            assertTrue(locked!! && AppCache.Group.data.customerId == "7" && MStore.getString(MStoreKey.KEY_OPPO_APP_KEY, "") == "k")
            server.stop()
        }
    }

    @Test
    fun pushRegistersByChannelOnceAndPushOpenCarriesTheIdOrFinishesOverAPage() {
        PushManager.initPush()
        channel("oppo")
        PushManager.initPush()
        val oppoId = MStore.getString(MStoreKey.KEY_PUSH_ID, "")
        MStore.putString(MStoreKey.KEY_OPPO_APP_KEY, "k2")
        PushManager.initPush()
        settle { server.pushIds.isNotEmpty() }
        // Only the second call's oppo id may reach the server, so neither the unset channel nor
        // the changed key may report another id.
        assertEquals(mapOf(NetUrl.REGISTER_PUSH to oppoId), server.pushIds)
        assertFalse(launch("v://m?channel=oppo&source=push").isFinishing)
        // A push launch logs the entry with the oppo channel, the stored push id and source push.
        assertEquals(1, count("app_entry channel=oppo regId=$oppoId source=push"))
        // Opened from a push over a page of the app: finishes at once and does nothing else.
        assertTrue(launch("v://m?channel=oppo&source=push").isFinishing)
        assertEquals(1, count("open_app"))
    }

    @Test
    fun appInfoFollowsStoreAndCache() {
        val info = BaseApp.getAppInfo()
        // commit writes synchronously, so the overrides are visible to the next read.
        BaseApp.app.getSharedPreferences("m_store", 0).edit().putString(MStoreKey.KEY_DEBUG_APP_VERSION_NAME, "2")
            .putInt(MStoreKey.KEY_DEBUG_APP_VERSION_CODE, 2).commit()
        assertEquals("2" to 2, info.appVersion() to info.appVersionCode())
        assertEquals("0", info.keFuId())
        AppCache.Group.data.customerId = "9"
        AppCache.User.userId = "u"
        AppCache.Lock.lockOne = true
        assertTrue(info.keFuId() == "9" && info.isLogin() && info.isLock() && !info.showGuestLoginButton())
        // With no debug channel, the JS params carry ks; a debug channel replaces it.
        assertEquals("ks", info.getJsPrams().getString("channel"))
        channel("oppo")
        assertEquals("oppo", info.getJsPrams().getString("channel"))
    }

    @Test
    @Config(application = VariantApp::class)
    fun splashAndGuestButtonFollowFlavorChannelLockAndShellConfig() {
        // Stopped at once, so every request fails and launches rely on stored state.
        server.stop()
        val app = BaseApp.app as VariantApp
        fun splashA(flavor: String, shell: String, channel: String, locked: Boolean = true): Boolean {
            app.flavor = flavor
            app.shellConfig = JSONObject(shell)
            channel(channel)
            AppCache.Lock.lockOne = locked
            return launch().showsA()
        }
        // Market on vivo shows A only while locked, and not on oppo. configSplashBg shows A for
        // toufang, and forceUseGameBg hides it for market.
        assertTrue(splashA("market", "{}", "vivo"))
        assertFalse(splashA("market", "{}", "vivo", false))
        assertFalse(splashA("market", "{}", "oppo"))
        assertTrue(splashA("toufang", "{configSplashBg: true}", "vivo"))
        assertFalse(splashA("market", "{configSplashBg: true, forceUseGameBg: true}", "vivo"))
        assertFalse(BaseApp.getAppInfo().showGuestLoginButton())
        // Each of these flavor and shell pairs must turn the guest login button on.
        for ((flavor, shell) in listOf("shenhe" to "{}", "clip" to "{}", "market" to "{showGuestBtn: true}")) {
            app.flavor = flavor
            app.shellConfig = JSONObject(shell)
            assertTrue(BaseApp.getAppInfo().showGuestLoginButton())
        }
    }

    @Test
    fun debugPageShowsOneRowPerBuildParameter() {
        val list = buildActivity(DebugActivity::class.java).setup().get().findViewById<RecyclerView>(com.velvidex.base.R.id.debug_plugin_list_layout)
        assertTrue(list.adapter!!.itemCount > 5 && list.childCount > 0)
        val key = list.getChildAt(0).findViewById<TextView>(com.velvidex.base.R.id.debug_info_key)
        assertTrue(key.text.isNotEmpty() && key.minWidth == MScreen.dp2px(110))
    }
}
