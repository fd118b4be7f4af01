/*
 * The entry point sets up the application. The base class's onCreate runs Hilt injection first,
 * and then this class registers the app's deeplink handler with the Braze UI library.
 */
package com.taldato.app

import android.app.Application
import com.braze.ui.BrazeDeeplinkHandler
import com.taldato.app.ui.DeeplinkHandler
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class TaldatoApplication : Hilt_TaldatoApplication() {
    override fun onCreate() {
        super.onCreate()
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(DeeplinkHandler())
    }
}
