/*
 * Deep-link option that matches the app-scheme URI carrying the site address as its weburl value.
 */
package com.taldato.app.ui.features.top

import androidx.navigation.NavDeepLinkDslBuilder

object WebUrlDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
            builder.uriPattern = "exampleapp://www.app.example/?weburl=https://www.app.example"
    }
}
