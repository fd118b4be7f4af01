/*
 * Shows the viewed-history login prompt as a lazy list item, padded 24dp horizontally and 12dp
 * vertically, and forwards taps to onClickLogin.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldato.app.ui.features.login.ViewedHistoryLogin

internal class PlanListLoginItem(
    private val onClickLogin: () -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        ViewedHistoryLogin(
            onClickLogin = onClickLogin,
            modifier = Modifier.padding(
                start = 24.dp,
                top = 12.dp,
                end = 24.dp,
                bottom = 12.dp,
            )
        )
    }
}
