/*
 * Stand-in for Firebase Analytics (firebase-analytics), which needs Google Play services and a
 * Firebase project, which this host lacks (under Robolectric the real one collects nothing).
 * It only records the calls in memory (the current user id, the logged events with their
 * parameters); nothing is sent. The app instance id is made once per process.
 * Only the members the app calls are here.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and the parameters it was logged with. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    var currentUserId: String? = null
        private set

    val loggedEvents: MutableList<LoggedEvent> = mutableListOf()

    private val instanceId = UUID.randomUUID().toString().replace("-", "")

    val appInstanceId: Task<String>
        get() = Tasks.forResult(instanceId)

    fun setUserId(id: String?) {
        currentUserId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(LoggedEvent(name, params))
    }

    /** The SDK's parameter and event names that the app passes. */
    object Param { const val ITEM_ID = "item_id"; const val SCREEN_NAME = "screen_name" }
    object Event { const val SCREEN_VIEW = "screen_view"; const val SELECT_CONTENT = "select_content" }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
