/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * Reads a uri's query parameters on the device; no network. Reason: the real SDK sends data to
 * Braze's servers.
 */
package com.braze.ui.support

import android.net.Uri

object UriUtils {
    /** Each query parameter name with its first value. */
    @JvmStatic
    fun getQueryParameters(uri: Uri): Map<String, String> =
        uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
}
