/*
 * Deep-link option that matches the same weburl URI with a trailing slash on the site address.
 */
package com.taldato.app.ui.features.top

import androidx.navigation.NavDeepLinkDslBuilder

object WebUrlSlashDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
            builder.uriPattern = "exampleapp://www.app.example/?weburl=https://www.app.example/"
    }
}
