/*
 * Persistent app state over MStore. Each property reads or writes its own key on every access, so
 * nothing is held in memory except lockTwo, which lasts only for the process.
 */
package com.velvidex.base.business.cache

import com.velvidex.base.library.tool.MStore

object AppCache {

    object Group {
        val data = GroupData()
    }

    class GroupData {
        var customerId: String
            get() = MStore.getString("key_group_customer_id", "")
            set(value) = MStore.putString("key_group_customer_id", value)
    }

    object User {
        var userId: String
            get() = MStore.getString("key_user_id", "")
            set(value) = MStore.putString("key_user_id", value)

        /**
         * A blank id, or one never set (which defaults to empty), counts as logged out.
         */
        fun isLogin(): Boolean = userId.isNotBlank()
    }

    object Lock {
        var lockOne: Boolean
            get() = MStore.getBoolean("key_lock_one", false)
            set(value) = MStore.putBoolean("key_lock_one", value)

        var lockTwo = false

        fun isLock(): Boolean = lockOne || lockTwo
    }
}
