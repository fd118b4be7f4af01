/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * The deep-link handler interface that the app's handler is registered under; it only works on
 * the device, with no network. Reason: the real SDK sends data to Braze's servers.
 */
package com.braze.ui

import android.content.Context
import com.braze.ui.actions.UriAction

interface IBrazeDeeplinkHandler {
    fun gotoUri(context: Context, uriAction: UriAction)
}
