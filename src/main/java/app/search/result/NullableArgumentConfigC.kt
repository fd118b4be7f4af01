/*
 * Navigation argument builder block that marks the configured argument as nullable.
 */
package app.search.result

import androidx.navigation.NavArgumentBuilder

internal val NullableArgumentConfigC: NavArgumentBuilder.() -> Unit = {
    nullable = true
}
