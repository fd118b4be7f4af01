/*
 * Copies each login status emitted by the flow into the search state, then reloads the whole
 * screen through refreshAll when the status is Login or Logout, and logs every value.
 */
package com.taldato.app.ui.features.search

import android.util.Log
import com.taldato.app.model.LoginStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoginStatusCollector(private val viewModel: SearchViewModel) :
	FlowCollector<LoginStatus> {
	override suspend fun emit(value: LoginStatus) {
		viewModel._uiState.update {
			it.copy(
				loginStatus = value
			)
		}
		when (value) {
			LoginStatus.Login,
			LoginStatus.Logout -> {
				viewModel.refreshAll()
			}
			else -> {
				// do nothing
			}
		}
		Log.i("SearchViewModel", "Change login status: $value")
	}
}
