package com.taldato.app.ui.features.top

import androidx.navigation.NavDeepLinkDslBuilder
import com.taldato.app.BuildConfig

/**
 * The app's top deep link (scheme and site host, any prefix before the host).
 */
const val TOP_DEEP_LINK_PATTERN = "${BuildConfig.APP_URL_SCHEME}://.*www.leisure.example"

/**
 * Pattern without a trailing slash; the slash form is matched separately.
 */
object TopRouteDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
                        builder.uriPattern = TOP_DEEP_LINK_PATTERN
                    }
}
