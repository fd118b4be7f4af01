/*
 * Rewrites an incoming action URI before it is handled further. A URI whose path matches a Route
 * path and that carries a weburl parameter has its query rebuilt without that parameter. The
 * result is then run through InAppMessageUriAction, which starts an intent array for the in-app
 * message channel and otherwise uses the parent's handling.
 */
package app.ui.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.appboy.enums.Channel

class UrlActionHandler : p6.b_2() {
    /**
     * Uses a full match against the alternation of all Route paths, so "/wishlist" matches but
     * "/wishlist/1" and "" do not. The regex is rebuilt on every call.
     */
    private val isKnownPath: (String) -> Boolean = { path ->
        val regex = Route.values().joinToString("|") { it.path }.toRegex()
        regex.matches(path)
    }

    // Removes the "weburl" query parameter from links that point to a known route.
    override fun c(context: Context, action: q6.c_2) {
        // A URI without a path becomes "", which matches no route and leaves the URI unchanged.
        val path = action.c.path.orEmpty()

        val uri = if (isKnownPath(path) && action.c.getQueryParameter("weburl") != null) {
            val params = f7.b_2.b(action.c)
            // clearQuery drops every parameter, and all except weburl are then appended back;
            // "?weburl=x&id=3" becomes "?id=3".
            action.c.buildUpon().clearQuery().apply {
                params.filter { it.key != "weburl" }
                    .forEach { (key, value) -> appendQueryParameter(key, value) }
            }.build()
        } else {
            action.c
        }

        action.c = uri
        InAppMessageUriAction(action).a(context)
    }

    class InAppMessageUriAction(action: q6.c_2) : q6.c_2(action) {
        // In-app message links are opened together with their configured back stack.
        override fun e(context: Context, uri: Uri, bundle: Bundle?) {
            // Every channel other than in-app message gets the parent's e unchanged.
            if (b != Channel.INAPP_MESSAGE) {
                super.e(context, uri, bundle)
                return
            }

            val configProvider = c6.d_2(context)
            val mainActivityIntent = b(context, uri, bundle)
            val intentArray = c(context, bundle, mainActivityIntent, configProvider)

            // startActivities launches the array with its last intent on top, so the earlier
            // intents form the back stack beneath it.
            context.startActivities(intentArray)
        }
    }
}
