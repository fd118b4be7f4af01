package com.taldato.app.ui.features.top

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

/**
 * Pattern without a trailing slash; the slash form is matched separately.
 */
object TopRouteDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
                        builder.uriPattern = Route.Top.pattern
                    }
}
