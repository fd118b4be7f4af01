/*
 * Back-arrow icon button that hands each tap to the caller's onClickBack callback.
 */
package com.taldato.app.ui.features.top

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.taldato.app.R

@Composable
fun AnnouncementBackButton(
    onClickBack: () -> Unit
) {
    IconButton(
        onClick = onClickBack
    ) {
        // A null contentDescription leaves the icon with no spoken label for accessibility
        // services.
        Icon(
            painter = painterResource(id = R.drawable.icon_arrow_back_black),
            contentDescription = null
        )
    }
}
