/*
 * Provides one reusable lazy-list item composable that only inserts blank spacing.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsPopularItemKt {
  internal val lambda1: @Composable LazyItemScope.() -> Unit =
      @Composable {
        // With no size given, padding alone sizes the Spacer, so 4dp per side makes an 8dp gap.
        Spacer(
          modifier = Modifier
            .padding(4.dp)
        )
      }
}
