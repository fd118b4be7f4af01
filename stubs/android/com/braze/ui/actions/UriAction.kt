/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * A link to open: execute starts an ACTION_VIEW intent for the uri on the device; no network.
 * Reason: the real SDK sends data to Braze's servers.
 */
package com.braze.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

open class UriAction(var uri: Uri) {
    open fun execute(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
