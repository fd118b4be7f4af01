/*
 * One my-page menu row: label, drawable icon, click action, badge count defaulting to zero.
 */
package com.taldato.app.ui.features.mypage

import androidx.annotation.DrawableRes

data class MenuItem(
    val text: String,
    @DrawableRes val icon: Int,
    val badgeCount: Long = 0,
    val onClick: () -> Unit,
)
