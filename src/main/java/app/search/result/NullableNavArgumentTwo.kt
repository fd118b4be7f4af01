/*
 * Marks a navigation argument as nullable when applied to its builder.
 */
package app.search.result

import androidx.navigation.NavArgumentBuilder

internal object NullableNavArgumentTwo : (NavArgumentBuilder) -> Unit {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.nullable = true
  }
}
