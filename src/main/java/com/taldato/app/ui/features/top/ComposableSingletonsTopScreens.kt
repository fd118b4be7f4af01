/*
 * Holds ready-made composable lambdas for the top screen: an empty placeholder, a back-navigation
 * icon and the inner content of a destination search button. Each sits in an internal mutable var,
 * so any code in the module can reassign it. The search content is a RowScope extension, so it can
 * only be invoked where a RowScope receiver is available.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.ui.components.IconText
import com.taldato.app.ui.features.theme.CorporateColor

/**
 * Draws nothing; fits any composable slot that must be filled yet stay empty.
 */
internal var `lambda-1`: @Composable () -> Unit = {
}

// Back navigation icon
internal var `lambda-2`: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_outline_chevron_left_normal),
        contentDescription = "Back",
        modifier = Modifier.size(16.dp)
    )
}

// Content of the destination search button
internal var `lambda-3`: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Icon and prompt text are sized small for a compact bar, and the text takes the same
        // corporate color the theme uses as primary.
        IconText(
            leftIcon = R.drawable.ic_outline_magnifyingglass_normal,
            text = "\u884c\u304d\u5148\u306f\u3069\u3061\u3089\u3067\u3059\u304b\uff1f",
            iconSize = 16.dp,
            fontSize = 14.sp,
            textColor = CorporateColor.light
        )
    }
}
