package com.taldato.app.ui.features.campaign

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taldato.app.ui.components.Label1

// Section header item for the campaign list.
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Label1(
        text = "キャンペーン・特集",
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}
