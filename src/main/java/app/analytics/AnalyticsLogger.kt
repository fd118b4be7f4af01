/*
 * Turns typed parameter pairs into a Bundle and sends them through the SDK's own logEvent, and
 * logs screen views with the standard screen_view event.
 */
package app.analytics

import android.os.Bundle
import app.analytics.AnalyticsValue.*
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.logEvent(event: String, params: List<Pair<AnalyticsParam, AnalyticsValue>>) {
    val bundle = Bundle().apply {
        // Bundle keys are unique, so a later pair with the same key replaces an earlier one.
        params.forEach { (paramKey, paramValue) ->
            when(paramValue) {
                is StringValue -> putString(paramKey.label, paramValue.value)
                is IntValue -> putInt(paramKey.label, paramValue.value)
                is ItemsValue -> putParcelableArray(paramKey.label, paramValue.items.toTypedArray())
                // BundleValue carries no payload, so only the key is stored
                is BundleValue -> putBundle(paramKey.label, null)
            }
        }
    }
    // This calls the member logEvent(String, Bundle), not this extension, because a member
    // function wins over an extension.
    logEvent(event, bundle)
}

fun FirebaseAnalytics.logScreenView(screen: ScreenName) {
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.label)
    }
    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
}
