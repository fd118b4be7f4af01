/*
 * Holds two prebuilt composable lambdas, each drawing a 16dp vector icon from a drawable resource.
 * As object vals, they are built once, and the same instance is returned on every access.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.taldato.app.R
import com.taldato.app.ui.features.theme.LabelColor

object ComposableSingletonsCounterKt {
  // Minus icon shown inside the counter's decrement button.
  internal val lambda1: @Composable RowScope.() -> Unit =
      @Composable {
        // A null contentDescription makes accessibility services treat the icon as decorative; the
        // tint is fixed to LabelColor.Light.secondary rather than chosen per theme here.
        Icon(
          imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_minus),
          contentDescription = null,
          modifier = Modifier.size(16.dp),
          tint = LabelColor.Light.secondary
        )
      }
  // Plus icon shown inside the counter's increment button.
  internal val lambda2: @Composable RowScope.() -> Unit =
      @Composable {
        // Same size and tint as lambda1, so both glyphs match.
        Icon(
          imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_plus),
          contentDescription = null,
          modifier = Modifier.size(16.dp),
          tint = LabelColor.Light.secondary
        )
      }
}
