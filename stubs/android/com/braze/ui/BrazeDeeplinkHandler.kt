/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * It keeps the registered deep-link handler in memory and opens a link as a plain Android
 * intent; no network. Reason: the real SDK sends data to Braze's servers.
 */
package com.braze.ui

import android.content.Context
import com.braze.ui.actions.UriAction

open class BrazeDeeplinkHandler : IBrazeDeeplinkHandler {
    override fun gotoUri(context: Context, uriAction: UriAction) {
        uriAction.execute(context)
    }

    companion object {
        private var handler: IBrazeDeeplinkHandler = BrazeDeeplinkHandler()

        @JvmStatic
        fun getInstance(): IBrazeDeeplinkHandler = handler

        @JvmStatic
        fun setBrazeDeeplinkHandler(brazeDeeplinkHandler: IBrazeDeeplinkHandler?) {
            handler = brazeDeeplinkHandler ?: BrazeDeeplinkHandler()
        }
    }
}
