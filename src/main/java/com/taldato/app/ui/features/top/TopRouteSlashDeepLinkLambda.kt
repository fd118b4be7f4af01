/*
 * Deep-link option that matches the top deep-link pattern followed by a trailing slash.
 */
package com.taldato.app.ui.features.top

import androidx.navigation.NavDeepLinkDslBuilder

object TopRouteSlashDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
                        builder.uriPattern = "$TOP_DEEP_LINK_PATTERN/"
                    }
}
