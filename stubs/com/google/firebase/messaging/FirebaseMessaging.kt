// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging):
// an FCM token needs Google Play services on the phone and its maker's servers, neither of which is
// here. The token is this install's own: made once, then kept on the device.
package com.google.firebase.messaging

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.Executors

class FirebaseMessaging private constructor(private val store: SharedPreferences) {
    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun getInstance() = FirebaseMessaging(FirebaseApp.getInstance().applicationContext
            .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE))
    }

    val token: Task<String>
        get() = Tasks.call(executor) {
            store.getString("token", null) ?: UUID.randomUUID().toString().also {
                store.edit().putString("token", it).apply()
            }
        }
}
