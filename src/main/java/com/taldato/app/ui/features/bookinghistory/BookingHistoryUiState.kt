package com.taldato.app.ui.features.bookinghistory

import com.taldato.app.model.LoginStatus

/**
 * Built without arguments, loginStatus starts as LoginStatus.Processing. isLoading is true while
 * the web login session is checked.
 */
data class BookingHistoryUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val isLoading: Boolean = false,
)
