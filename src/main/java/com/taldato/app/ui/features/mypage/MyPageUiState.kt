/*
 * Holds what the my-page screen renders: login state, member loading flag, profile, point figures,
 * unread count and an optional error. The defaults are processing, not logged in, with empty text
 * and zero points.
 */
package com.taldato.app.ui.features.mypage

import com.taldato.app.model.LoginStatus
import com.taldato.app.ui.components.ErrorMessage

data class MyPageUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val isMemberLoading: Boolean = false,
    val isLogin: Boolean = false,
    val profileImageUrl: String = "",
    val nickname: String = "",
    val totalPoint: Long = 0L,
    val futurePoint: Long = 0L,
    val expirationDate: String? = null,
    val expirationPoint: Long = 0L,
    val unreadMessageCount: Long = 0L,
    val errorMessage: ErrorMessage? = null,
)
