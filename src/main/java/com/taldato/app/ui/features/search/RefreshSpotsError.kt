/*
 * Turns a failure while reloading spots into a user message: a ClientException gives the 400
 * message, any other throwable the 500 one, and tag loading is marked finished.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.R
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.asoviewapp.infrastructure.ClientException
import kotlinx.coroutines.flow.update

/**
 * エラーメッセージの作成
 */
internal suspend fun SearchViewModel.refreshSpotsError(e: Throwable) {
	val errorMessage = if (e is ClientException) {
		ErrorMessage.of(R.string.error_message_400)
	} else {
		ErrorMessage.of(R.string.error_message_500)
	}
	_uiState.update {
		it.copy(
			isTagLoading = false,
			errorMessage = errorMessage
		)
	}
}
