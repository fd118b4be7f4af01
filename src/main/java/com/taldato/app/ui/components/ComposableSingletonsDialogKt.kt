/*
 * Provides one reusable composable that renders a hardcoded OK label, not a string resource.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDialogKt {
  /**
   * The RowScope receiver fits a Row-based content slot.
   */
  internal val lambda1: @Composable RowScope.() -> Unit =
      @Composable {
        Text(
          text = "OK"
        )
      }
}
