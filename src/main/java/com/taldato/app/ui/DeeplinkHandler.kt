/*
 * Intercepts Braze deep links. When the path is the root or search path and the link carries a
 * weburl parameter, it rebuilds the URI without that parameter and then executes the action. Any
 * other link runs unchanged.
 */
package com.taldato.app.ui

import android.content.Context
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.braze.ui.support.UriUtils

class DeeplinkHandler : BrazeDeeplinkHandler() {
    companion object {
        /**
         * matches() requires the whole path to fit, so only "/" or "/search/" qualify; "/search"
         * without the trailing slash does not.
         */
        private const val DEEP_LINK_PATH_PATTERN = "/|/search/"
        const val WEB_VIEW_URL_PARAMETER_NAME = "weburl"
    }

    override fun gotoUri(context: Context, uriAction: UriAction) {
        // Strip the web URL parameter from matching deep links, keeping all other query parameters
        if (uriAction.uri.path?.matches(DEEP_LINK_PATH_PATTERN.toRegex()) == true &&
            uriAction.uri.getQueryParameter(WEB_VIEW_URL_PARAMETER_NAME) != null
        ) {
            val allParameters = UriUtils.getQueryParameters(uriAction.uri)
            // clearQuery drops every parameter, so the others are re-appended from the list
            // captured just above.
            val builder = uriAction.uri.buildUpon().clearQuery()
            allParameters.forEach { (k, v) ->
                if (k != WEB_VIEW_URL_PARAMETER_NAME) {
                    builder.appendQueryParameter(k, v)
                }
            }
            uriAction.uri = builder.build()
        }
        uriAction.execute(context)
    }
}
