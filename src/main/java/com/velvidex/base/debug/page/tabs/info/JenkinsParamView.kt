/*
 * Shows build parameters on a debug page as a key/value list. initView inflates a list layout,
 * attaches a vertical LinearLayoutManager and an InfoAdapter, then fills the adapter from getData.
 * getData turns an embedded string, either plain or Base64, into a JSONObject and maps each entry
 * to one InfoData row. Any decode or parse failure gives an empty list instead of an exception.
 */
package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R
import com.velvidex.base.debug.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

class JenkinsParamView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity) {

    override fun initView() {
        // Without a live activity the method returns before mRootView is assigned, so the page has
        // no root view.
        val context = weakActivity.get() ?: return
        val inflater = LayoutInflater.from(context)
        val debugPluginListView = inflater.inflate(R.layout.debug_plugin_list, null)
        mRootView = debugPluginListView as ViewGroup
        val pluginListRecyclerView: RecyclerView? = mRootView?.findViewById(R.id.debug_plugin_list_layout)

        //定义一个布局
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        //给RecyclerVIew设置布局
        pluginListRecyclerView?.layoutManager = layoutManager
        //生成适配器
        val infoAdapter = InfoAdapter(context)
        // 110 dp is converted to pixels for the current screen density.
        infoAdapter.keyMinWidth = MScreen.dp2px(110)
        //给适配器设置数据
        infoAdapter.updateData(getData())
        //给RecyclerVIew设置适配器
        pluginListRecyclerView?.adapter = infoAdapter
    }

    override fun release() {

    }

    private fun getData(): ArrayList<InfoData> {
        val encodedParam = "eyJidWlsZFRpbWUiOiIyMDI2LTEwLTI4IDE2OjU2OjU3IiwiYnVpbGRVcmwiOiJodHRwOi8vMTcyLjE2LjIwMS43Mzo4MDgwL2plbmtpbnMvam9iL1x1NjViMFx1NjdiNlx1Njc4NFx1NGU5NFx1N2VjNFx1NjI1M1x1NTMwNS80NjY1LyIsImdpdEFwcCI6IkhFQUQoYTBkZmNhMykiLCJnaXRMaWJCIjoibWFpbigxYjU4NzYxKSIsImdpdExpYk1vZHVsZXMiOiJtYWluKGYwYzNmNzMpIiwiaW5pdEtzU2RrV2hlbkxvY2siOiIwIiwiYnVpbGRVc2VyIjoiZ3JvdXA1IiwidXNlQUxhdW5jaFRoZW1lIjoiZmFsc2UiLCJicmFuY2giOiJnNS9kaWFuZGlhbmxhaWppZXlhIiwicGFja2FnZVR5cGUiOiJ0b3VmYW5nIiwiYnVpbGRUeXBlIjoicmVsZWFzZSIsImNoYW5uZWxzIjoia3MiLCJ2ZXJzaW9uQ29kZSI6IjExNTAiLCJ2ZXJzaW9uTmFtZSI6IjEuMS41Iiwic3RyRGVzYyI6IiIsImp1bmtjb2RlIjoiZmFsc2UiLCJtYXJrZXRDaGFubmVsVUkiOiJkZWZhdWx0IiwibGliQUluY2x1ZGVTd2l0Y2giOiIwIiwiYWRTZGtUeXBlTmFtZSI6Ilx1ODFlYVx1NzgxNFNESyJ9"
        // 非JSON格式时按Base64解码
        var jenkinsParam = encodedParam
        // A leading brace marks raw JSON, which is used as it is. Otherwise the text is decoded
        // from Base64 as UTF-8. Invalid Base64 gives an empty string, which the parse below
        // rejects.
        if (!encodedParam.startsWith("{")) {
            jenkinsParam = encodedParam.decodeBase64()?.utf8() ?: ""
        }
        MLog.d("JenkinsParamView", "Jenkins打包参数: $jenkinsParam")
        val json = try {
            // Each char becomes one ISO-8859-1 byte and the bytes are read again as UTF-8. This
            // rebuilds text whose UTF-8 bytes were stored one per char, and plain ASCII comes out
            // unchanged.
            val convertCharset = String(jenkinsParam.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            MLog.d("JenkinsParamView", "转码后Jenkins打包参数: $convertCharset")
            JSONObject(convertCharset)
        } catch (e: Exception) {
            MLog.e("JenkinsParamView", "Jenkins参数异常, ${e.message}")
            JSONObject()
        }

        val dataList = arrayListOf<InfoData>()
        // Every key becomes one row, and optString renders non-string values as text. An empty
        // object gives an empty list.
        json.keys().forEach { key ->
            val value = json.optString(key)
            dataList.add(InfoData(key, value, 1))
        }

        return dataList
    }
}
