// Stand-in for the phone's OAID provider: issues an id once per device and keeps it.
package stubs

import android.content.Context
import java.util.UUID

object OaidProvider {

    fun getOaid(context: Context): String {
        val store = context.getSharedPreferences("stub_oaid_provider", Context.MODE_PRIVATE)
        return store.getString("oaid", null)
            ?: UUID.randomUUID().toString().also { store.edit().putString("oaid", it).apply() }
    }
}
