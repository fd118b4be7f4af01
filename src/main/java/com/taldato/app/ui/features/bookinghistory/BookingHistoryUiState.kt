package com.taldato.app.ui.features.bookinghistory

import com.taldato.app.model.LoginStatus

/**
 * Built without arguments, loginStatus starts as LoginStatus.Processing.
 */
data class BookingHistoryUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
)
