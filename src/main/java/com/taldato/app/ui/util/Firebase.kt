/*
 * Supplies a remembered FirebaseAnalytics instance and logs screen_view events named by
 * TrackScreen; TrackScreenView obtains that instance, then logs once per distinct screen value.
 */
package com.taldato.app.ui.util

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.taldato.app.model.Auth
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun rememberAnalytics(): FirebaseAnalytics {
    val context = LocalContext.current
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    // Runs after each successful recomposition and re-reads login state, so a member number that
    // becomes known later is still set; a null number leaves the user ID as it was.
    SideEffect {
        val memberNumber = Auth(context).loginState.memberNumber
        if (memberNumber != null) {
            analytics.setUserId(memberNumber)
        }
    }
    return analytics
}

@Composable
fun TrackScreenView(screen: TrackScreen) {
    val analytics = rememberAnalytics()
    // Keyed on screen, so recomposing with the same screen logs nothing new, while a different
    // screen restarts the effect and logs again.
    LaunchedEffect(screen) {
        analytics.trackScreenView(screen)
    }
}

fun FirebaseAnalytics.trackScreenView(screen: TrackScreen) {
    val bundle = Bundle()
    bundle.putString("screen_name", screen.screenName)
    logEvent("screen_view", bundle)
}
